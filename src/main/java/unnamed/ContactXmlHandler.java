/*
 * SAX handler that fills a caller-supplied ContactData from the XML that ContactXmlWriter
 * produces. A section start tag such as Telephone or Email sets currentSection, and each element
 * inside the section is passed to the matching add method, which uses the element's own name as
 * the entry type. The section's end tag resets the mode to 0. Photo text is gathered across
 * characters calls and Base64-decoded when the Photo element ends. Every attribute is looked up by
 * local name.
 */
package unnamed;


import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class ContactXmlHandler extends DefaultHandler
{
  /**
   * The target object; its lists (phones, emails, addresses and the rest) must already exist,
   * because the add methods append to them without creating them.
   */
  private final ContactData contactData;

  //determines whether we're reading phones, emails, etc.
  //0 none, 1 phone, 2 email, 3 address, 4 organisation, 5 IM, 6 nickname, 7 website, 8 event
  int currentSection;
  /**
   * Non-null only between a base64 Photo start tag and its end tag; while it is set, all character
   * data is appended, whichever element it belongs to.
   */
  StringBuffer photoBuffer;

  public ContactXmlHandler(ContactData contactData)
  {
    this.contactData = contactData;
    currentSection = 0;
  }

  @Override
  public final void startElement(String uri, String localName, String name,
                           Attributes atts)
  {
    //We only need the localName
    if (localName.compareTo("Name") == 0) {
      // Name and Notes take their value attribute directly, so a missing attribute stores null.
      contactData.name = getAttribute(atts, "value");
    }
    else if (localName.compareTo("Notes") == 0) {
      contactData.notes = getAttribute(atts, "value");
    }
    else if (localName.compareTo("Photo") == 0) {
      //Check whether the data is derived with base64.
      String data = getAttribute(atts, "data");
      // A Photo without data="base64" leaves photoBuffer null, so its text is ignored and no photo
      // is set.
      if (data != null && data.compareTo("base64") == 0) {
        //Start to read the photo data.
        photoBuffer = new StringBuffer();
      }
    }
    else if (localName.compareTo("Telephone") == 0) {
      // Section tags only switch the mode and are not nested; a section opened inside another
      // replaces it.
      currentSection = 1;
    }
    else if (localName.compareTo("Email") == 0) {
      currentSection = 2;
    }
    else if (localName.compareTo("Address") == 0) {
      currentSection = 3;
    }
    else if (localName.compareTo("Organisation") == 0) {
      currentSection = 4;
    }
    else if (localName.compareTo("InstantMessage") == 0) {
      currentSection = 5;
    }
    else if (localName.compareTo("nickname") == 0) {
      currentSection = 6;
    }
    else if (localName.compareTo("website") == 0) {
      currentSection = 7;
    }
    else if (localName.compareTo("event") == 0) {
      currentSection = 8;
    }
    else {
      // Any other element is an entry whose element name is its type; for example, an element
      // named Mobile inside Telephone becomes a phone of type 2. Outside a section (mode 0) the
      // element is ignored.
      switch (currentSection) {
        case 1:
          addTelephone(localName, atts);
          break;
        case 2:
          addEmail(localName, atts);
          break;
        case 3:
          addAddress(localName, atts);
          break;
        case 4:
          addOrganisation(localName, atts);
          break;
        case 5:
          addInstantMessage(localName, atts);
          break;
        case 6:
          addNickname(localName, atts);
          break;
        case 7:
          addWebsite(localName, atts);
          break;
        case 8:
          addEvent(localName, atts);
          break;
      }
    }
  }

  @Override
  public final void characters(char[] ch, int start, int length)
  {
    if (photoBuffer != null) {
      //Expand the current buffer for the photo.
      photoBuffer.append(ch, start, length);
    }
  }

  @Override
  public final void endElement(String uri, String localName, String name)
  {
    //We only need the localName
    if (localName.compareTo("Photo") == 0) {
      if (photoBuffer != null) {
        // The buffer is cleared afterwards, so later text is not added to it.
        //Executing Base64 decoding for the photo data.
        byte[] data = Base64Util.decode(photoBuffer.toString());
        // The decoded photo replaces any photo set earlier.
        contactData.photo = ImageData.fromSource(new ByteArraySource(data));
        photoBuffer = null;
      }
    }
    else if (localName.compareTo("Telephone") == 0
                || localName.compareTo("Email") == 0
                || localName.compareTo("Address") == 0
                || localName.compareTo("Organisation") == 0
                || localName.compareTo("InstantMessage") == 0
                || localName.compareTo("nickname") == 0
                || localName.compareTo("website") == 0
                || localName.compareTo("event") == 0)
    {
      // Closing a section returns to mode 0, so entry elements after it are ignored until another
      // section starts.
      currentSection = 0;
    }
  }

  /**
   * Codes follow the order of ContactXmlWriter.TELEPHONE_TYPES, so types survive a write and read
   * round trip; for example Home_Fax is 4. An unknown name stays -1 and adds nothing, and a
   * missing value attribute gives a null number.
   */
  private void addTelephone(String type, Attributes atts)
  {
    int phoneType = -1;
    if (type.compareTo("Work") == 0) {
      phoneType = 0;
    }
    else if (type.compareTo("Home") == 0) {
      phoneType = 1;
    }
    else if (type.compareTo("Mobile") == 0) {
      phoneType = 2;
    }
    else if (type.compareTo("Work_Fax") == 0) {
      phoneType = 3;
    }
    else if (type.compareTo("Home_Fax") == 0) {
      phoneType = 4;
    }
    else if (type.compareTo("Pager") == 0) {
      phoneType = 5;
    }
    else if (type.compareTo("Main") == 0) {
      phoneType = 6;
    }
    else if (type.compareTo("Other") == 0) {
      phoneType = 7;
    }
    else if (type.compareTo("Custom") == 0) {
      phoneType = 8;
    }

    if (phoneType >= 0) {
      PhoneEntry entry = new PhoneEntry();
      entry.number = getAttribute(atts, "value");
      entry.type = (byte)phoneType;
      contactData.phones.add(entry);
    }
  }

  /**
   * Codes match EMAIL_TYPES: Work 0, Home 1, Other 2, Custom 3.
   */
  private void addEmail(String type, Attributes atts)
  {
    int emailType = -1;
    if (type.compareTo("Work") == 0) {
      emailType = 0;
    }
    else if (type.compareTo("Home") == 0) {
      emailType = 1;
    }
    else if (type.compareTo("Other") == 0) {
      emailType = 2;
    }
    else if (type.compareTo("Custom") == 0) {
      emailType = 3;
    }

    if (emailType >= 0) {
      EmailEntry entry = new EmailEntry();
      entry.value = getAttribute(atts, "value");
      entry.type = (byte)emailType;
      contactData.emails.add(entry);
    }
  }

  /**
   * Codes match ADDRESS_TYPES. A value attribute marks a plain-text address; without one, the
   * entry is read as structured, with value1 to value7 filling PO box, extended address, street,
   * locality, region, postal code and value, the same numbering writeAddresses emits.
   */
  private void addAddress(String type, Attributes atts)
  {
    int addressType = -1;
    if (type.compareTo("Work") == 0) {
      addressType = 0;
    }
    else if (type.compareTo("Home") == 0) {
      addressType = 1;
    }
    else if (type.compareTo("Other") == 0) {
      addressType = 2;
    }
    else if (type.compareTo("Custom") == 0) {
      addressType = 3;
    }

    if (addressType >= 0) {
      String value = getAttribute(atts, "value"); //plain text
      // An address with neither value nor any valueN attribute still becomes a structured entry
      // whose fields are all null.
      if (value == null) {
        StructuredAddress address = new StructuredAddress();
        address.poBox = getAttribute(atts, "value1");
        address.extendedAddress = getAttribute(atts, "value2");
        address.street = getAttribute(atts, "value3");
        address.locality = getAttribute(atts, "value4");
        address.region = getAttribute(atts, "value5");
        address.postalCode = getAttribute(atts, "value6");
        address.value = getAttribute(atts, "value7");
        address.type = (byte)addressType;
        contactData.addresses.add(address);
      }
      else {
        AddressEntry entry = new AddressEntry();
        entry.value = value;
        entry.type = (byte)addressType;
        contactData.addresses.add(entry);
      }
    }
  }

  /**
   * Codes follow IM_TYPES; for example SKYPE_TALK is 6. The value attribute is stored as the IM
   * name.
   */
  private void addInstantMessage(String type, Attributes atts)
  {
    int imType = -1;
    if (type.compareTo("AIM") == 0) {
      imType = 0;
    }
    else if (type.compareTo("GOOGLE_TALK") == 0) {
      imType = 1;
    }
    else if (type.compareTo("ICQ_TALK") == 0) {
      imType = 2;
    }
    else if (type.compareTo("JABBER_TALK") == 0) {
      imType = 3;
    }
    else if (type.compareTo("MSN_TALK") == 0) {
      imType = 4;
    }
    else if (type.compareTo("QQ_TALK") == 0) {
      imType = 5;
    }
    else if (type.compareTo("SKYPE_TALK") == 0) {
      imType = 6;
    }
    else if (type.compareTo("YAHOO_TALK") == 0) {
      imType = 7;
    }
    else if (type.compareTo("Custom") == 0) {
      imType = 8;
    }

    if (imType >= 0) {
      ImEntry entry = new ImEntry();
      entry.name = getAttribute(atts, "value");
      entry.type = (byte)imType;
      contactData.ims.add(entry);
    }
  }

  /**
   * The value attribute is the company and value1 is the title, matching writeOrganisations;
   * either can be null.
   */
  private void addOrganisation(String type, Attributes atts)
  {
    int orgType = -1;
    if (type.compareTo("Work") == 0) {
      orgType = 0;
    }
    else if (type.compareTo("Other") == 0) {
      orgType = 1;
    }
    else if (type.compareTo("Custom") == 0) {
      orgType = 2;
    }

    if (orgType >= 0) {
      OrgEntry entry = new OrgEntry();
      entry.company = getAttribute(atts, "value");
      entry.title = getAttribute(atts, "value1");
      entry.type = (byte)orgType;
      contactData.orgs.add(entry);
    }
  }

  /**
   * Here Custom is 0 rather than last, matching the order of NICKNAME_TYPES.
   */
  private void addNickname(String type, Attributes atts)
  {
    int nicknameType = -1;
    if (type.compareTo("Custom") == 0) {
      nicknameType = 0;
    }
    else if (type.compareTo("Default") == 0) {
      nicknameType = 1;
    }
    else if (type.compareTo("Other") == 0) {
      nicknameType = 2;
    }
    else if (type.compareTo("Maiden") == 0) {
      nicknameType = 3;
    }
    else if (type.compareTo("Short") == 0) {
      nicknameType = 4;
    }
    else if (type.compareTo("Initials") == 0) {
      nicknameType = 5;
    }

    if (nicknameType >= 0) {
      NicknameEntry entry = new NicknameEntry();
      entry.name = getAttribute(atts, "value");
      entry.type = (byte)nicknameType;
      contactData.nicknames.add(entry);
    }
  }

  /**
   * Home and Work have codes 3 and 4 in this section, unlike in the other sections; the codes
   * follow WEBSITE_TYPES.
   */
  private void addWebsite(String type, Attributes atts)
  {
    int websiteType = -1;
    if (type.compareTo("Homepage") == 0) {
      websiteType = 0;
    }
    else if (type.compareTo("Blog") == 0) {
      websiteType = 1;
    }
    else if (type.compareTo("Profile") == 0) {
      websiteType = 2;
    }
    else if (type.compareTo("Home") == 0) {
      websiteType = 3;
    }
    else if (type.compareTo("Work") == 0) {
      websiteType = 4;
    }
    else if (type.compareTo("ftp") == 0) {
      websiteType = 5;
    }
    else if (type.compareTo("Other") == 0) {
      websiteType = 6;
    }
    else if (type.compareTo("Custom") == 0) {
      websiteType = 7;
    }

    if (websiteType >= 0) {
      WebsiteEntry entry = new WebsiteEntry();
      entry.url = getAttribute(atts, "value");
      entry.type = (byte)websiteType;
      contactData.websites.add(entry);
    }
  }

  /**
   * Every event, whatever its kind, is stored as a BirthdayEntry with the raw value string as its
   * date. The codes are not assigned in the order tested (Custom 0, Anniversary 1, Other 2,
   * Birthday 3) so that they line up with EVENT_TYPES.
   */
  private void addEvent(String type, Attributes atts)
  {
    int birthdayType = -1;
    if (type.compareTo("Anniversary") == 0) {
      birthdayType = 1;
    }
    else if (type.compareTo("Other") == 0) {
      birthdayType = 2;
    }
    else if (type.compareTo("Birthday") == 0) {
      birthdayType = 3;
    }
    else if (type.compareTo("Custom") == 0) {
      birthdayType = 0;
    }

    if (birthdayType >= 0) {
      BirthdayEntry entry = new BirthdayEntry();
      entry.date = getAttribute(atts, "value");
      entry.type = (byte)birthdayType;
      contactData.birthdays.add(entry);
    }
  }

  /**
   * Scans the attributes in order and returns the value of the first one whose local name matches,
   * or null if none matches; every attribute read in this handler goes through it.
   */
  private static String getAttribute(Attributes atts, String name)
  {
    String value = null;
    int numAtts = atts.getLength();
    for (int i = 0; i < numAtts; i++) {
      if (atts.getLocalName(i).compareTo(name) == 0) {
        value = atts.getValue(i);
        break;
      }
    }
    return value;
  }
}
