/*
 * Gathers a list of number formats. count comes from the inherited parseLong, and each id 1578
 * child is cast to NumberFormat and appended to numberFormats in arrival order. Other children go
 * to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class NumberFormats
  extends XmlElement2
{
  /**
   * Stays null until the first id 1578 child arrives. Its size need not match count, since nothing
   * here compares the two.
   */
  public List numberFormats;
  /**
   * Stays null when the count attribute is absent.
   */
  public Long count;
  
  public NumberFormats(int paramInt, ParseContext paramParseContext)
  {
    super(paramInt, paramParseContext);
  }
  
  @Override
  public final void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
  {
    String str = paramAttributes.getValue("count");
    if (str != null) {
      count = parseLong(str);
    }
    super.startElement(paramString1, paramString2, paramString3, paramAttributes);
  }
  
  @Override
  public final void attachChild(int paramInt, ParseContext paramParseContext, ElementHandler paramElementHandler)
  {
    NumberFormat localNumberFormat;
    switch (paramInt)
    {
    case 28: 
      switch (paramParseContext.getElementId())
      {
      case 1578: 
        // A handler of any other type under id 1578 makes this cast throw ClassCastException; a
        // matched child returns before super.attachChild.
        localNumberFormat = (NumberFormat)paramElementHandler;
        if (numberFormats == null) {
          numberFormats = new ArrayList();
        }
        numberFormats.add(localNumberFormat);
        return;
      }
      break;
    }
    super.attachChild(paramInt, paramParseContext, paramElementHandler);
  }
}
