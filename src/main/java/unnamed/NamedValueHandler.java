/*
 * Reads the name, uri and val attributes from the main WordprocessingML namespace in that order,
 * then passes the element to the superclass. The handler declares no fields and adds nothing to
 * child attachment.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class NamedValueHandler extends XmlElement2 {
  public NamedValueHandler(int tableId, ParseContext fs) {
    super(tableId, fs);
  }

  @Override
  public final void attachChild(int tableId, ParseContext fs, ElementHandler r0) {
    super.attachChild(tableId, fs, r0);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");
    attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri");
    attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    super.startElement(uri, localName, qName, attributes);
  }
}
