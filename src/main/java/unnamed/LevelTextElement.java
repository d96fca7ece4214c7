package unnamed;

import org.xml.sax.Attributes;

/**
 * Reads the {@code val} attribute of a WordprocessingML element as a string; a {@code null} attribute is only parsed.
 */
public final class LevelTextElement extends XmlElement2 {
  /**
   * Holds the raw val string without validation; null while val is absent.
   */
  public String fill;

  public LevelTextElement(int aid, ParseContext pc) {
    super(aid, pc);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    String value;

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "null");
    if (value != null) {
      new OnOffAttribute(value);
    }

    // Any string, including an empty one, is stored as given; only a missing attribute leaves fill
    // unchanged.
    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    if (value != null) {
      this.fill = value;
    }

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tid, ParseContext pc, ElementHandler child) {

    super.attachChild(tid, pc, child);
  }
}
