/*
 * Reads an icon-set rule in startElement: iconSet as raw text, and the three flags percent,
 * reverse and showValue through NodeFactory.toBooleanObject. In attachChild it gathers
 * CfValueHandler children with element id 639 into a private list in arrival order. Every other
 * child goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class IconSetRule
  extends XmlElement2
{
  /**
   * Stays null until the first id 639 child arrives, so a rule with no such children leaves it
   * null rather than empty.
   */
  private List iconValues;
  
  public IconSetRule(int paramInt, ParseContext paramParseContext)
  {
    super(paramInt, paramParseContext);
  }
  
  @Override
  public final void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
  {
    String str = paramAttributes.getValue("iconSet");
    
    str = paramAttributes.getValue("percent");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("reverse");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("showValue");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    super.startElement(paramString1, paramString2, paramString3, paramAttributes);
  }
  
  @Override
  public final void attachChild(int paramInt, ParseContext paramParseContext, ElementHandler paramElementHandler)
  {
    CfValueHandler localCfValueHandler;
    switch (paramInt)
    {
    case 28: 
      switch (paramParseContext.getElementId())
      {
      case 639: 
        // Id 639 must map to a CfValueHandler, or this cast fails with ClassCastException; a
        // matched child returns early and skips super.attachChild.
        localCfValueHandler = (CfValueHandler)paramElementHandler;
        if (iconValues == null) {
          iconValues = new ArrayList();
        }
        iconValues.add(localCfValueHandler);
        return;
      }
      break;
    }
    super.attachChild(paramInt, paramParseContext, paramElementHandler);
  }
}
