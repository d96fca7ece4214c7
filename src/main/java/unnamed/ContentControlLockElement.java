package unnamed;

import org.xml.sax.Attributes;

/**
 * Parses the {@code val} attribute of a WordprocessingML element as a {@code LockType} value without keeping it.
 */
public final class ContentControlLockElement extends XmlElement2 {
  public ContentControlLockElement(int aid, ParseContext pc) {
    super(aid, pc);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    String value;

    // The LockType result is discarded, and no field exists to hold it. An absent val skips the
    // call entirely.
    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    if (value != null) {
      LockType.fromXmlValue(value);
    }

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tid, ParseContext pc, ElementHandler child) {

    super.attachChild(tid, pc, child);
  }
}
