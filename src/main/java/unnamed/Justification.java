package unnamed;

import org.xml.sax.Attributes;

/**
 * Reads the {@code val} attribute of a WordprocessingML element as a {@code JustificationType} value.
 */
public final class Justification extends XmlElement2 {
  /**
   * Null when val is absent; otherwise it holds whatever JustificationType.fromXmlValue returns for
   * the raw string, and a later call without val keeps it.
   */
  public JustificationType jc;

  public Justification(int aid, ParseContext pc) {
    super(aid, pc);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    String value;

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    if (value != null) {
      this.jc = JustificationType.fromXmlValue(value);
    }

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tid, ParseContext pc, ElementHandler child) {

    super.attachChild(tid, pc, child);
  }
}
