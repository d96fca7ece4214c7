package unnamed;

import org.xml.sax.Attributes;

public final class EmbeddedObject
  extends XmlElement2
{
  public String id;

  public EmbeddedObject(int paramInt, ParseContext paramParseContext)
  {
    super(paramInt, paramParseContext);
  }
  
  @Override
  public final void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
  {
    // Neither value is converted here. The relationship id is found only when namespace-aware
    // parsing supplies its URI; it stays null otherwise.
    id = paramAttributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
    String str = paramAttributes.getValue("progId");
    super.startElement(paramString1, paramString2, paramString3, paramAttributes);
  }
  
  @Override
  public final void attachChild(int paramInt, ParseContext paramParseContext, ElementHandler paramElementHandler)
  {
    // Children with id 1621 under code 28 are consumed here and never reach the superclass.
    switch (paramInt)
    {
    case 28: 
      switch (paramParseContext.getElementId())
      {
      case 1621: 
        return;
      }
      break;
    }
    super.attachChild(paramInt, paramParseContext, paramElementHandler);
  }
}
