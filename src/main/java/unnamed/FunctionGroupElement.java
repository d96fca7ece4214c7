/*
 * Reads the name attribute as raw text when the element starts, and passes every child to
 * XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class FunctionGroupElement extends XmlElement2
{
  public FunctionGroupElement(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    String ____name = attributes.getValue("name");

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    super.attachChild(tagValue, elemCtx, handler);
  }
}
