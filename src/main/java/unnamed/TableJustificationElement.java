/*
 * Keeps the AlignmentType that AlignmentType.fromXmlValue returns for the val attribute, then
 * defers to XmlElement2.startElement; children go straight to XmlElement2.attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Reads the {@code val} attribute of a WordprocessingML element as an {@code AlignmentType} value.
 */
public final class TableJustificationElement extends XmlElement2 {
  /**
   * Null until a val attribute is seen; a later startElement without val leaves the earlier value
   * in place.
   */
  public AlignmentType alignment;

  public TableJustificationElement(int aid, ParseContext pc) {
    super(aid, pc);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    String value;

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    if (value != null) {
      this.alignment = AlignmentType.fromXmlValue(value);
    }

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tid, ParseContext pc, ElementHandler child) {

    super.attachChild(tid, pc, child);
  }
}
