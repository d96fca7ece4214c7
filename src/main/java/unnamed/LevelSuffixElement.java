package unnamed;

import org.xml.sax.Attributes;

/**
 * Reads the {@code val} attribute of a WordprocessingML element as a {@code NumberSuffix} value.
 */
public final class LevelSuffixElement extends XmlElement2 {
  /**
   * Null when val is absent; never cleared by a later call without val.
   */
  public NumberSuffix suffix;

  public LevelSuffixElement(int aid, ParseContext pc) {
    super(aid, pc);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    String value;

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    if (value != null) {
      this.suffix = NumberSuffix.fromXmlValue(value);
    }

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tid, ParseContext pc, ElementHandler child) {

    super.attachChild(tid, pc, child);
  }
}
