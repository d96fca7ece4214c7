/*
 * Stores the three language attributes of a WordprocessingML element as raw strings, without
 * parsing or checking them, then defers to XmlElement2.startElement; children are passed on
 * unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Reads the {@code val}, {@code eastAsia} and {@code bidi} language attributes of a WordprocessingML element.
 */
public final class Lang extends XmlElement2 {
  public String bidi;

  public String eastAsia;
  /**
   * Holds the val attribute. The local variable of the same name in startElement shadows this
   * field, so the assignment there must use this.value.
   */
  public String value;

  public Lang(int aid, ParseContext pc) {
    super(aid, pc);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    String value;

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bidi");
    if (value != null) {
      this.bidi = value;
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "eastAsia");
    if (value != null) {
      this.eastAsia = value;
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    if (value != null) {
      this.value = value;
    }

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tid, ParseContext pc, ElementHandler child) {

    super.attachChild(tid, pc, child);
  }
}
