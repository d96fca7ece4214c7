/*
 * Reads three attributes of an anchor element in startElement, then hands the start event to
 * XmlElement2. The moveWithCells and sizeWithCells flags go through NodeFactory.toBooleanObject,
 * and z-order goes through the inherited parseLong. The class declares no fields, and in
 * attachChild it consumes two kinds of child instead of passing them up.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class AnchorProperties
  extends XmlElement2
{
  public AnchorProperties(int paramInt, ParseContext paramParseContext)
  {
    super(paramInt, paramParseContext);
  }
  
  @Override
  public final void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
  {
    String str = paramAttributes.getValue("moveWithCells");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("sizeWithCells");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("z-order");
    if (str != null) {
      parseLong(str);
    }
    // The attributes are handled before super.startElement, so if any conversion throws, the
    // parent never sees the start event.
    super.startElement(paramString1, paramString2, paramString3, paramAttributes);
  }
  
  @Override
  public final void attachChild(int paramInt, ParseContext paramParseContext, ElementHandler paramElementHandler)
  {
    switch (paramInt)
    {
    // For child kind 7, element ids 1154 and 2268 return early and never reach super.attachChild;
    // any other id, or any other kind, falls through to the parent.
    case 7: 
      switch (paramParseContext.getElementId())
      {
      case 1154: 
        return;
      case 2268: 
        return;
      }
      break;
    }
    super.attachChild(paramInt, paramParseContext, paramElementHandler);
  }
}
