/*
 * Keeps one element's val attribute as a Byte, filled in startElement through the inherited
 * parseByte before the event goes on to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ByteValue
  extends XmlElement2
{
  /**
   * Stays null when the element has no val attribute, so a reader must check for null before
   * unboxing.
   */
  public Byte value;
  
  public ByteValue(int paramInt, ParseContext paramParseContext)
  {
    super(paramInt, paramParseContext);
  }
  
  @Override
  public final void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
  {
    String str = paramAttributes.getValue("val");
    if (str != null) {
      value = parseByte(str);
    }
    super.startElement(paramString1, paramString2, paramString3, paramAttributes);
  }
  
  @Override
  public final void attachChild(int paramInt, ParseContext paramParseContext, ElementHandler paramElementHandler)
  {
    // Adds no child handling of its own, so every child goes straight to XmlElement2.
    super.attachChild(paramInt, paramParseContext, paramElementHandler);
  }
}
