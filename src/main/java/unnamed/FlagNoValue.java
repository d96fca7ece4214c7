package unnamed;

import org.xml.sax.Attributes;

/**
 * Element whose {@code val} attribute is read but not kept.
 */
public final class FlagNoValue extends XmlElement2 {
  public FlagNoValue(int aid, ParseContext pc) {
    super(aid, pc);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

    super.startElement(uri, localName, qName, attributes);
  }

  /**
   * This class adds nothing to child handling. Each child reaches XmlElement2.attachChild as is,
   * and no attribute is stored.
   */
  @Override
  public final void attachChild(int tid, ParseContext pc, ElementHandler child) {

    super.attachChild(tid, pc, child);
  }
}
