/*
 * Handles a WordprocessingML element whose val attribute, when present, is run through parseHex
 * with the result dropped. It then calls XmlElement2.startElement, and every child goes unchanged
 * to XmlElement2.attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Parses the {@code val} attribute of a WordprocessingML element as hex without keeping it.
 */
public final class HexNumberElement extends XmlElement2 {
  public HexNumberElement(int aid, ParseContext pc) {
    super(aid, pc);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    String value;

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    if (value != null) {
      parseHex(value);
    }

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tid, ParseContext pc, ElementHandler child) {

    super.attachChild(tid, pc, child);
  }
}
