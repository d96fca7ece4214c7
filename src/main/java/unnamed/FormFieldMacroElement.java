package unnamed;

import org.xml.sax.Attributes;

/**
 * Element whose {@code val} attribute is read but not kept.
 */
public final class FormFieldMacroElement extends XmlElement2 {
  public FormFieldMacroElement(int aid, ParseContext pc) {
    super(aid, pc);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

    super.startElement(uri, localName, qName, attributes);
  }

  /**
   * There is no child handling of its own; every child is forwarded unchanged to
   * XmlElement2.attachChild, and no state is kept.
   */
  @Override
  public final void attachChild(int tid, ParseContext pc, ElementHandler child) {

    super.attachChild(tid, pc, child);
  }
}
