/*
 * Reads the val attribute as raw text when the element starts, and passes every child to
 * XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ValueElement extends XmlElement2
{
  public ValueElement(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    String ____val = attributes.getValue("val");

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    super.attachChild(tagValue, elemCtx, handler);
  }
}
