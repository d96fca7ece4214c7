/*
 * Serialises one ContactData into the XML that ContactXmlHandler reads back. The output is a
 * header, a root ContactData element with a fixed default namespace, Name, Photo, then one wrapper
 * element per section with one child per entry, and finally Notes. Each entry's child element is
 * named by looking up its byte type code in the matching *_TYPES array, and entries whose code is
 * at or past the array length are skipped. The contact is held in a field only during
 * writeContact, and every private write method reads it from there.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ContactXmlWriter extends XmlWriter
{
  /**
   * Indexed by PhoneEntry.type; the order must match the codes addTelephone assigns, or phones
   * would be read back with a different type.
   */
  private static final String[] TELEPHONE_TYPES = new String[] {
    "Work" ,
    "Home",
    "Mobile",
    "Work_Fax",
    "Home_Fax",
    "Pager",
    "Main",
    "Other",
    "Custom",
  };
  /**
   * Indexed by EmailEntry.type, in the same order as addEmail's codes.
   */
  private static final String[] EMAIL_TYPES = new String[] {
    "Work",
    "Home",
    "Other",
    "Custom",
  };
  /**
   * Indexed by the address type for both plain and structured addresses.
   */
  private static final String[] ADDRESS_TYPES = new String[] {
    "Work",
    "Home",
    "Other",
    "Custom",
  };
  private static final String[] ORGANISATION_TYPES = new String[] {
    "Work",
    "Other",
    "Custom",
  };
  /**
   * Indexed by ImEntry.type; the names double as element names, for example SKYPE_TALK for code 6.
   */
  private static final String[] IM_TYPES = new String[] {
    "AIM",
    "GOOGLE_TALK",
    "ICQ_TALK",
    "JABBER_TALK",
    "MSN_TALK",
    "QQ_TALK",
    "SKYPE_TALK",
    "YAHOO_TALK",
    "Custom",
  };
  /**
   * Custom comes first, so its code is 0, as addNickname expects.
   */
  private static final String[] NICKNAME_TYPES = new String[] {
    "Custom",
    "Default",
    "Other",
    "Maiden",
    "Short",
    "Initials",
  };
  /**
   * Home and Work sit at 3 and 4 here, matching addWebsite.
   */
  private static final String[] WEBSITE_TYPES = new String[] {
    "Homepage",
    "Blog",
    "Profile",
    "Home",
    "Work",
    "ftp",
    "Other",
    "Custom",
  };
  /**
   * Order matches addEvent's codes: Custom 0, Anniversary 1, Other 2, Birthday 3.
   */
  private static final String[] EVENT_TYPES = new String[] {
    "Custom",
    "Anniversary",
    "Other",
    "Birthday",
  };

  private ContactData contactData;

  public ContactXmlWriter(OutputStream out)
  {
    super(out, new HashMap());
  }

  /**
   * Steps run in a fixed order: header, root start tag, fields, root end tag. If a step throws,
   * the field is not cleared and the root element stays open in the output written so far.
   */
  public final void writeContact(ContactData contactData) throws IOException
  {
    this.contactData = contactData;

    writeHeader();

    writeRootStart();

    writeContactFields();

    writeRootEnd();

    this.contactData = null;
  }

  /**
   * Writes the root start tag as a raw string carrying the namespace declaration; the handler
   * matches elements only by local name.
   */
  private void writeRootStart() throws IOException
  {
    StringBuffer sb = new StringBuffer();
    sb.append('<').append("ContactData").append(' ');
    sb.append("xmlns").append("=\"").append("http://vendor.example/pim/contacts").append('"');
    sb.append('>');
    write(sb.toString());
  }

  private void writeContactFields() throws IOException
  {
    // Name is written with its value attribute even when contactData.name is null.
    writeTextElement("Name", "value", contactData.name);
    writePhoto("Photo", contactData.photo);
    writeTelephones();
    writeEmails();
    writeAddresses();
    writeOrganisations();
    writeInstantMessages();
    writeNicknames();
    writeWebsites();
    writeEvents();
    writeNamedTextElement("Notes", "value", contactData.notes);
 }

  /**
   * The Telephone wrapper is written even when there are no phones, so an empty contact still has
   * an empty Telephone section. Each phone becomes an element named by its type with a value
   * attribute; for example, type 2 writes an element named Mobile.
   */
  private void writeTelephones() throws IOException
  {
    XmlElement telephones = new XmlElement(null, null, "Telephone", null);
    writeStartTag(telephones, false);
    for (int i = 0; i < contactData.phones.size(); i++) {
      PhoneEntry phone = (PhoneEntry)contactData.phones.get(i);
      if (phone.type >=  TELEPHONE_TYPES.length) continue;

      List atts = new ArrayList();
      atts.add(new XmlAttribute(null, "value", phone.number));
      XmlElement tel = new XmlElement(null, null, TELEPHONE_TYPES[phone.type], atts);
      writeElement(tel);
    }
    writeEndTag(telephones);
  }

  /**
   * Same pattern as writeTelephones, with the address stored in the value attribute.
   */
  private void writeEmails() throws IOException
  {
    XmlElement emails = new XmlElement(null, null, "Email", null);
    writeStartTag(emails, false);
    for (int i = 0; i < contactData.emails.size(); i++) {
      EmailEntry email = (EmailEntry)contactData.emails.get(i);
      if (email.type >=  EMAIL_TYPES.length) continue;

      List atts = new ArrayList();
      atts.add(new XmlAttribute(null, "value", email.value));
      XmlElement mail = new XmlElement(null, null, EMAIL_TYPES[email.type], atts);
      writeElement(mail);
    }
    writeEndTag(emails);
  }

  /**
   * Structured addresses write only their non-null fields, as value1 to value7, the numbering
   * addAddress reads back; plain addresses write a single value attribute. A structured address
   * with every field null gets no attributes, and because the handler treats a missing value as
   * structured, it is read back as an all-null structured entry.
   */
  private void writeAddresses() throws IOException
  {
    XmlElement addresses = new XmlElement(null, null, "Address", null);
    writeStartTag(addresses, false);
    for (int i = 0; i < contactData.addresses.size(); i++) {
      AddressEntry address = (AddressEntry)contactData.addresses.get(i);
      if (address.type >=  ADDRESS_TYPES.length) continue;

      List atts = new ArrayList();
      if (address instanceof StructuredAddress) {
        StructuredAddress entry = (StructuredAddress)address;
        if (entry.poBox != null) {
          atts.add(new XmlAttribute(null, "value1", entry.poBox));
        }
        if (entry.extendedAddress != null) {
          atts.add(new XmlAttribute(null, "value2", entry.extendedAddress));
        }
        if (entry.street != null) {
          atts.add(new XmlAttribute(null, "value3", entry.street));
        }
        if (entry.locality != null) {
          atts.add(new XmlAttribute(null, "value4", entry.locality));
        }
        if (entry.region != null) {
          atts.add(new XmlAttribute(null, "value5", entry.region));
        }
        if (entry.postalCode != null) {
          atts.add(new XmlAttribute(null, "value6", entry.postalCode));
        }
        if (entry.value != null) {
          atts.add(new XmlAttribute(null, "value7", entry.value));
        }
      }
      else {
        atts.add(new XmlAttribute(null, "value", address.value));
      }
      XmlElement mail = new XmlElement(null, null, ADDRESS_TYPES[address.type], atts);
      writeElement(mail);
    }
    writeEndTag(addresses);
  }

  /**
   * Company and title are each left out when null, which the handler reads back as null.
   */
  private void writeOrganisations() throws IOException
  {
    XmlElement orgs = new XmlElement(null, null, "Organisation", null);
    writeStartTag(orgs, false);
    for (int i = 0; i < contactData.orgs.size(); i++) {
      OrgEntry organisation = (OrgEntry)contactData.orgs.get(i);
      if (organisation.type >=  ORGANISATION_TYPES.length) continue;

      List atts = new ArrayList();
      if (organisation.company != null) {
        atts.add(new XmlAttribute(null, "value", organisation.company));
      }
      if (organisation.title != null) {
        atts.add(new XmlAttribute(null, "value1", organisation.title));
      }
      XmlElement org = new XmlElement(null, null, ORGANISATION_TYPES[organisation.type], atts);
      writeElement(org);
    }
    writeEndTag(orgs);
  }

  /**
   * Each IM's name goes into the value attribute.
   */
  private void writeInstantMessages() throws IOException
  {
    XmlElement ims = new XmlElement(null, null, "InstantMessage", null);
    writeStartTag(ims, false);
    for (int i = 0; i < contactData.ims.size(); i++) {
      ImEntry im = (ImEntry)contactData.ims.get(i);
      if (im.type >=  IM_TYPES.length) continue;

      List atts = new ArrayList();
      atts.add(new XmlAttribute(null, "value", im.name));
      XmlElement im2 = new XmlElement(null, null, IM_TYPES[im.type], atts);
      writeElement(im2);
    }
    writeEndTag(ims);
  }

  /**
   * Each nickname's name goes into the value attribute.
   */
  private void writeNicknames() throws IOException
  {
    XmlElement nicknames = new XmlElement(null, null, "nickname", null);
    writeStartTag(nicknames, false);
    for (int i = 0; i < contactData.nicknames.size(); i++) {
      NicknameEntry nickname = (NicknameEntry)contactData.nicknames.get(i);
      if (nickname.type >= NICKNAME_TYPES.length) continue;

      List atts = new ArrayList();
      atts.add(new XmlAttribute(null, "value", nickname.name));
      XmlElement nick = new XmlElement(null, null, NICKNAME_TYPES[nickname.type], atts);
      writeElement(nick);
    }
    writeEndTag(nicknames);
  }

  /**
   * Each website's url goes into the value attribute.
   */
  private void writeWebsites() throws IOException
  {
    XmlElement websites = new XmlElement(null, null, "website", null);
    writeStartTag(websites, false);
    for (int i = 0; i < contactData.websites.size(); i++) {
      WebsiteEntry website = (WebsiteEntry)contactData.websites.get(i);
      if (website.type >= WEBSITE_TYPES.length) continue;

      List atts = new ArrayList();
      atts.add(new XmlAttribute(null, "value", website.url));
      XmlElement website2 = new XmlElement(null, null, WEBSITE_TYPES[website.type], atts);
      writeElement(website2);
    }
    writeEndTag(websites);
  }

  /**
   * Events come from the birthdays list; each entry's type picks the element name and its date
   * string goes into value.
   */
  private void writeEvents() throws IOException
  {
    XmlElement events = new XmlElement(null, null, "event", null);
    writeStartTag(events, false);
    for (int i = 0; i < contactData.birthdays.size(); i++) {
      BirthdayEntry event = (BirthdayEntry)contactData.birthdays.get(i);
      if (event.type >= EVENT_TYPES.length) continue;

      List atts = new ArrayList();
      atts.add(new XmlAttribute(null, "value", event.date));
      XmlElement event2 = new XmlElement(null, null, EVENT_TYPES[event.type], atts);
      writeElement(event2);
    }
    writeEndTag(events);
  }

  /**
   * Writes one element with a single attribute, which is added even when the value is null; it
   * does the same as writeNamedTextElement.
   */
  private void writeTextElement(String name, String entryName, String entry) throws IOException
  {
      List atts = new ArrayList();

      // add required entryName entry attribute
      atts.add(new XmlAttribute(null, entryName, entry));

      // write the element
      XmlElement element = new XmlElement(null, null, name, atts);
      writeElement(element);
  }

  /**
   * Used for Notes; same output shape as writeTextElement.
   */
  private void writeNamedTextElement(String elementName, String attName, String name) throws IOException
  {
      List atts = new ArrayList();

      // add required value attribute
      atts.add(new XmlAttribute(null, attName, name));

      // write the element
      XmlElement element = new XmlElement(null, null, elementName, atts);
      writeElement(element);
  }

  /**
   * When image is null, no Photo element is written. Otherwise stream 0 of the image is read
   * fully, Base64-encoded in memory and set as the element's data, with data="base64" so the
   * handler decodes it.
   */
  private void writePhoto(String name, ImageData image) throws IOException
  {
    if (image != null) {
      InputStream in = image.getStream(0);
      List atts = new ArrayList();

      // mark the content as base64 data
      atts.add(new XmlAttribute(null, "data", "base64"));

      // write the element
      XmlElement element = new XmlElement(null, null, name, atts);
      ByteArrayOutputStream base64Out = new ByteArrayOutputStream();
      encodeBase64Stream(in, base64Out);
      base64Out.close();
      element.data = new ByteArrayInputStream(base64Out.toByteArray());

      writeElement(element);
    }
  }

  private void writeRootEnd() throws IOException
  {
    StringBuffer sb = new StringBuffer();
    sb.append('<').append('/').append("ContactData").append('>');
    write(sb.toString());
  }

  /**
   * Reads the whole input into memory in 8192-byte chunks, then encodes it in one
   * Base64Util.encode call given the complete array and its length. A zero-length read is skipped,
   * and only a negative result from read ends the loop. The encoded string is converted back to
   * bytes with the platform default charset.
   */
  private static void encodeBase64Stream(InputStream data, OutputStream out) throws IOException
  {
    byte[] bytes = new byte[8192];
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    int numRead = data.read(bytes);
    while (numRead >= 0) {
      if (numRead > 0) {
        bout.write(bytes, 0, numRead);
      }
      numRead = data.read(bytes);
    }
    bytes = bout.toByteArray();
    byte[] encoded = Base64Util.encode(bytes, bytes.length).getBytes();
    out.write(encoded, 0, encoded.length);
  }

}
