/*
 * Converts the val attribute through ChangeLevel.fromXmlValue when the element starts, and passes
 * every child to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class EnumValue extends XmlElement2
{
  public EnumValue(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    String ____val = attributes.getValue("val");
    // Converted only when present, before super.startElement. Nothing is stored on the instance.
    if (____val != null) {
      ChangeLevel.fromXmlValue(____val);
    }
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    super.attachChild(tagValue, elemCtx, handler);
  }
}
