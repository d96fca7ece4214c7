/*
 * Checks the v attribute as a decimal long and then discards it. The element itself and its
 * children go unchanged to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ItemIndexElement
  extends XmlElement2
{
  public ItemIndexElement(int paramInt, ParseContext paramParseContext)
  {
    super(paramInt, paramParseContext);
  }
  
  @Override
  public final void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
  {
    // v must be a decimal integer: "42" parses, while "1.5" or "1E3" throws NumberFormatException.
    String str = paramAttributes.getValue("v");
    if (str != null) {
      // The result is not kept; values past the long range, such as 9223372036854775808, also
      // throw here.
      Long.parseLong(str);
    }
    super.startElement(paramString1, paramString2, paramString3, paramAttributes);
  }
  
  @Override
  public final void attachChild(int paramInt, ParseContext paramParseContext, ElementHandler paramElementHandler)
  {
    super.attachChild(paramInt, paramParseContext, paramElementHandler);
  }
}
