/*
 * Checks the attributes of a connection-properties element in startElement. Seven flags pass
 * through NodeFactory.toBooleanObject, rowDrillCount goes through the inherited parseLong, and
 * localConnection is read with no conversion. The class declares no fields, and after the
 * attributes it forwards the start event and all children unchanged to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ConnectionProperties
  extends XmlElement2
{
  public ConnectionProperties(int paramInt, ParseContext paramParseContext)
  {
    super(paramInt, paramParseContext);
  }
  
  @Override
  public final void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
  {
    String str = paramAttributes.getValue("local");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    // localConnection is free text, so it gets no null check or conversion.
    str = paramAttributes.getValue("localConnection");
    
    str = paramAttributes.getValue("localRefresh");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    // rowDrillCount is the only numeric attribute here and the only one that uses parseLong.
    str = paramAttributes.getValue("rowDrillCount");
    if (str != null) {
      parseLong(str);
    }
    str = paramAttributes.getValue("sendLocale");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("serverFill");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("serverFont");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("serverFontColor");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("serverNumberFormat");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    // The attributes are handled before super.startElement, so a conversion that throws stops the
    // event before the parent sees it.
    super.startElement(paramString1, paramString2, paramString3, paramAttributes);
  }
  
  @Override
  public final void attachChild(int paramInt, ParseContext paramParseContext, ElementHandler paramElementHandler)
  {
    super.attachChild(paramInt, paramParseContext, paramElementHandler);
  }
}
