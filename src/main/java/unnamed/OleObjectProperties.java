/*
 * Reads an OLE object element's attributes and keeps only shapeId in a field. autoLoad goes
 * through NodeFactory.toBooleanObject, dvAspect and oleUpdate go through their own fromXmlValue
 * converters, and the relationship id, link and progId are read as text. attachChild consumes id
 * 1606 children of kind 28 and passes the rest to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class OleObjectProperties
  extends XmlElement2
{
  /**
   * Stays 0 when shapeId is absent, so an absent shapeId cannot be told apart from an explicit
   * "0".
   */
  public long shapeId;
  
  public OleObjectProperties(int paramInt, ParseContext paramParseContext)
  {
    super(paramInt, paramParseContext);
  }
  
  @Override
  public final void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
  {
    String str = paramAttributes.getValue("autoLoad");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("dvAspect");
    if (str != null) {
      DvAspectParser.fromXmlValue(str);
    }
    str = paramAttributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
    
    str = paramAttributes.getValue("link");
    
    str = paramAttributes.getValue("oleUpdate");
    if (str != null) {
      OleUpdateMode.fromXmlValue(str);
    }
    str = paramAttributes.getValue("progId");
    
    // Long.parseLong turns "1025" into 1025, while "x" throws NumberFormatException and stops
    // startElement before super.startElement runs.
    str = paramAttributes.getValue("shapeId");
    if (str != null) {
      shapeId = Long.parseLong(str);
    }
    super.startElement(paramString1, paramString2, paramString3, paramAttributes);
  }
  
  @Override
  public final void attachChild(int paramInt, ParseContext paramParseContext, ElementHandler paramElementHandler)
  {
    switch (paramInt)
    {
    case 28: 
      switch (paramParseContext.getElementId())
      {
      // An id 1606 child is consumed here and never reaches super.attachChild.
      case 1606: 
        return;
      }
      break;
    }
    super.attachChild(paramInt, paramParseContext, paramElementHandler);
  }
}
