package unnamed;

import org.xml.sax.Attributes;

/**
 * Reads the {@code val} attribute of a WordprocessingML element as a string; the {@code lang} attribute is read but not kept.
 */
public final class LangVal extends XmlElement2 {
  /**
   * Null until a val attribute is seen; a later call without val keeps the earlier string.
   */
  public String value;

  public LangVal(int aid, ParseContext pc) {
    super(aid, pc);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    // This local shadows the field of the same name, so the field must be written through
    // this.value.
    String value;

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lang");    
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
