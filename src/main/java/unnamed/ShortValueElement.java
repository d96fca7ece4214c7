/*
 * Parse element that reads an optional val attribute as a Short before the base class handles the
 * start tag; shortValue stays null when the attribute is absent. Child attachment is left to
 * XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ShortValueElement extends XmlElement2
{
  public Short shortValue;

  public ShortValueElement(int elementTag, ParseContext context)
  {
    super(elementTag, context);
  }

  @Override
  public final void startElement(String namespace, String localName, String rawName, Attributes attributes)
  {
    String valAttr = attributes.getValue("val");
    if (valAttr != null)
      shortValue = parseShort(valAttr);
    super.startElement(namespace, localName, rawName, attributes);
  }

  @Override
  public final void attachChild(int tag, ParseContext context, ElementHandler childHandler)
  {
    super.attachChild(tag, context, childHandler);
  }
}
