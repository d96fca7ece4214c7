/*
 * Collects OleItemElement children with element id 1620 into a private list in arrival order. It
 * reads no attributes and passes every other child to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ObjectLinkList
  extends XmlElement2
{
  /**
   * Null until the first OleItemElement child arrives.
   */
  private List objectLinks;
  
  public ObjectLinkList(int paramInt, ParseContext paramParseContext)
  {
    super(paramInt, paramParseContext);
  }
  
  @Override
  public final void attachChild(int paramInt, ParseContext paramParseContext, ElementHandler paramElementHandler)
  {
    OleItemElement localControlProperties;
    switch (paramInt)
    {
    case 28: 
      switch (paramParseContext.getElementId())
      {
      case 1620: 
        // Id 1620 must be bound to an OleItemElement, or this cast throws ClassCastException; a
        // matched child returns before super.attachChild.
        localControlProperties = (OleItemElement)paramElementHandler;
        if (objectLinks == null) {
          objectLinks = new ArrayList();
        }
        objectLinks.add(localControlProperties);
        return;
      }
      break;
    }
    super.attachChild(paramInt, paramParseContext, paramElementHandler);
  }
}
