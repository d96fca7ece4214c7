/*
 * Handles a line numbering element. startElement converts countBy and start with parseBigInteger,
 * distance with EmuLength and restart with SectionBreakType.fromXmlValue, keeps none of the
 * results, then calls XmlElement2.startElement. Children go unchanged to XmlElement2.attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Parses the line numbering attributes ({@code countBy}, {@code distance}, {@code restart}, {@code start}) of a
 * WordprocessingML element without keeping them.
 */
public final class LineNumbers extends XmlElement2 {
  public LineNumbers(int aid, ParseContext pc) {
    super(aid, pc);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    String value;

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "countBy");
    if (value != null) {
      parseBigInteger(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "distance");
    if (value != null) {
      new EmuLength(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "restart");
    if (value != null) {
      // restart is read through SectionBreakType.fromXmlValue, and the returned value is dropped.
      SectionBreakType.fromXmlValue(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "start");
    if (value != null) {
      parseBigInteger(value);
    }

    // Every attribute is handled before the superclass call, so a conversion that throws stops
    // that call from running.
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tid, ParseContext pc, ElementHandler child) {

    super.attachChild(tid, pc, child);
  }
}
