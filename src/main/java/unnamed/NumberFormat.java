/*
 * Stores one number format's numFmtId and formatCode from its start tag, then defers to
 * XmlElement2. NumberFormats collects these objects as id 1578 children.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class NumberFormat
  extends XmlElement2
{
  /**
   * Stays 0 when numFmtId is absent, so an absent id cannot be told apart from an explicit "0".
   */
  public long numFmtId;
  public String formatCode;
  
  public NumberFormat(int paramInt, ParseContext paramParseContext)
  {
    super(paramInt, paramParseContext);
  }
  
  @Override
  public final void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
  {
    String str = paramAttributes.getValue("formatCode");
    if (str != null) {
      formatCode = str;
    }
    // Long.parseLong turns "164" into 164 and throws NumberFormatException on text such as "x1",
    // before super.startElement runs.
    str = paramAttributes.getValue("numFmtId");
    if (str != null) {
      numFmtId = Long.parseLong(str);
    }
    super.startElement(paramString1, paramString2, paramString3, paramAttributes);
  }
  
  @Override
  public final void attachChild(int paramInt, ParseContext paramParseContext, ElementHandler paramElementHandler)
  {
    super.attachChild(paramInt, paramParseContext, paramElementHandler);
  }
}
