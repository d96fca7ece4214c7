/*
 * Reads a relationship id, looked up by namespace URI and local name, and a plain name attribute.
 * It then defers to XmlElement2 for the element event and for all children.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CustomPropertyElement extends XmlElement2
{
  public CustomPropertyElement(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    // The namespaced lookup matches on URI plus local name. An id bound to this URI is found under
    // any prefix, while an unprefixed id attribute is not.
    String ___namespace_1__id = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");

    String ____name = attributes.getValue("name");

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    super.attachChild(tagValue, elemCtx, handler);
  }
}
