/*
 * Reads the advise, icon and preferPic attributes through NodeFactory.toBooleanObject and the name
 * attribute as plain text, keeping none of the results, then passes the element on to the base
 * handler; child elements also go straight to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Child handler that ObjectLinkList collects under id 1620; it stores nothing itself.
 */
public final class OleItemElement
  extends XmlElement2
{
  public OleItemElement(int paramInt, ParseContext paramParseContext)
  {
    super(paramInt, paramParseContext);
  }
  
  @Override
  public final void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
  {
    // Each flag is converted only when present, and the converted value is discarded rather than
    // stored.
    String str = paramAttributes.getValue("advise");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("icon");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    // name is read without conversion, unlike the boolean flags around it.
    str = paramAttributes.getValue("name");
    
    str = paramAttributes.getValue("preferPic");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    // The base handler runs only after all four attributes have been read.
    super.startElement(paramString1, paramString2, paramString3, paramAttributes);
  }
  
  @Override
  public final void attachChild(int paramInt, ParseContext paramParseContext, ElementHandler paramElementHandler)
  {
    super.attachChild(paramInt, paramParseContext, paramElementHandler);
  }
}
