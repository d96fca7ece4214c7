package unnamed;

import org.xml.sax.Attributes;

/**
 * Parses the {@code val} attribute of a WordprocessingML element as a {@code MailDestination} value without keeping it.
 */
public final class MailMergeDestinationElement extends XmlElement2 {
  public MailMergeDestinationElement(int aid, ParseContext pc) {
    super(aid, pc);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    String value;

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    if (value != null) {
      // The MailDestination result is dropped. An absent val skips the call, and this class stores
      // nothing either way.
      MailDestination.fromXmlValue(value);
    }

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tid, ParseContext pc, ElementHandler child) {

    super.attachChild(tid, pc, child);
  }
}
