package unnamed;

import org.xml.sax.Attributes;

/**
 * Element whose {@code val} attribute is read but not kept.
 */
public final class LanguageIdElement extends XmlElement2 {
  public LanguageIdElement(int aid, ParseContext pc) {
    super(aid, pc);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

    super.startElement(uri, localName, qName, attributes);
  }

  /**
   * There is no child handling of its own: every child goes unchanged to XmlElement2.attachChild,
   * and the class keeps no state.
   */
  @Override
  public final void attachChild(int tid, ParseContext pc, ElementHandler child) {

    super.attachChild(tid, pc, child);
  }
}
