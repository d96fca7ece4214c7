/*
 * Reads an iconId number through the inherited parseLong and an iconSet name as raw text, then
 * passes the start event and all children to XmlElement2 unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class IconSetProperties
  extends XmlElement2
{
  public IconSetProperties(int paramInt, ParseContext paramParseContext)
  {
    super(paramInt, paramParseContext);
  }
  
  @Override
  public final void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
  {
    String str = paramAttributes.getValue("iconId");
    if (str != null) {
      parseLong(str);
    }
    // iconSet is a name rather than a number, so it is read without conversion.
    str = paramAttributes.getValue("iconSet");
    
    super.startElement(paramString1, paramString2, paramString3, paramAttributes);
  }
  
  @Override
  public final void attachChild(int paramInt, ParseContext paramParseContext, ElementHandler paramElementHandler)
  {
    super.attachChild(paramInt, paramParseContext, paramElementHandler);
  }
}
