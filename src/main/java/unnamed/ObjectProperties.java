/*
 * Checks an object-properties element's attributes in startElement. Nine flags, from autoFill
 * through uiObject, go through NodeFactory.toBooleanObject, while altText, the relationship id and
 * macro are read as text. The class declares no fields. attachChild consumes id 402 children of
 * kind 28 without passing them up and sends all others to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ObjectProperties
  extends XmlElement2
{
  public ObjectProperties(int paramInt, ParseContext paramParseContext)
  {
    super(paramInt, paramParseContext);
  }
  
  @Override
  public final void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
  {
    // altText, the relationship id and macro are text attributes, so they get no null check or
    // conversion.
    String str = paramAttributes.getValue("altText");
    str = paramAttributes.getValue("autoFill");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("autoLine");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("autoPict");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("dde");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("defaultSize");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("disabled");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    // The relationship id is looked up by namespace URI and local name. It matches only when the
    // parser reports namespaces, so an unprefixed "id" attribute does not match.
    str = paramAttributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
    
    str = paramAttributes.getValue("locked");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("macro");
    
    str = paramAttributes.getValue("print");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("uiObject");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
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
      // Id 402 returns early, so that child is consumed here and never reaches super.attachChild.
      case 402: 
        return;
      }
      break;
    }
    super.attachChild(paramInt, paramParseContext, paramElementHandler);
  }
}
