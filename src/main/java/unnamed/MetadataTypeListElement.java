package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Collects MetadataTypeElement child handlers in the order they are attached.
 */
public final class MetadataTypeListElement
  extends XmlElement2
{
  /**
   * Stays null until the first matching child arrives, so readers must treat null as no children.
   */
  private List revisionFlags;
  
  public MetadataTypeListElement(int paramInt, ParseContext paramParseContext)
  {
    super(paramInt, paramParseContext);
  }
  
  @Override
  public final void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
  {
    String str = paramAttributes.getValue("count");
    if (str != null) {
      parseLong(str);
    }
    super.startElement(paramString1, paramString2, paramString3, paramAttributes);
  }
  
  @Override
  public final void attachChild(int paramInt, ParseContext paramParseContext, ElementHandler paramElementHandler)
  {
    MetadataTypeElement localProtectionFlags;
    switch (paramInt)
    {
    case 28: 
      switch (paramParseContext.getElementId())
      {
      case 1494: 
        // The cast assumes id 1494 is bound to a MetadataTypeElement handler; any other type throws
        // ClassCastException. Matched children return early and never reach super.attachChild.
        localProtectionFlags = (MetadataTypeElement)paramElementHandler;
        if (revisionFlags == null) {
          revisionFlags = new ArrayList();
        }
        revisionFlags.add(localProtectionFlags);
        return;
      }
      break;
    }
    super.attachChild(paramInt, paramParseContext, paramElementHandler);
  }
}
