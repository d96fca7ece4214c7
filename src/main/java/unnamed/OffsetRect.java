/*
 * Adds no fields of its own. Apart from its attribute lookups, startElement and attachChild both
 * end in the XmlElement2 implementations, so an instance holds only what the superclass records.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class OffsetRect
  extends XmlElement2
{
  public OffsetRect(int namespaceIndex, ParseContext context) { super(namespaceIndex, context); }

  @Override
  public final void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
  {
    // the b, l, r and t attributes are read but not kept
    attrs.getValue("b");
    attrs.getValue("l");
    attrs.getValue("r");
    attrs.getValue("t");

    super.startElement(namespaceURI, localName, qName, attrs);
  }

  @Override
  public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child) {
    super.attachChild(namespaceIndex, context, child);
  }
}
