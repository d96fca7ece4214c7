/*
 * Reads a metadata-type element's attributes in startElement. Twenty-six flags, from delete and
 * adjust through the paste and split groups, each pass through NodeFactory.toBooleanObject.
 * minSupportedVersion is parsed with Long.parseLong, and name is read as raw text. The class
 * declares no fields and adds no child handling; MetadataTypeListElement collects instances of
 * this class as id 1494 children.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class MetadataTypeElement
  extends XmlElement2
{
  public MetadataTypeElement(int paramInt, ParseContext paramParseContext)
  {
    super(paramInt, paramParseContext);
  }
  
  @Override
  public final void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
  {
    // Every flag follows the same pattern: a missing attribute is skipped, and a present one is
    // handed to NodeFactory.toBooleanObject.
    String str = paramAttributes.getValue("delete");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("adjust");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    // str and str2 are both plain locals reused for each lookup, so the change of variable has no
    // effect on behaviour.
    String str2 = paramAttributes.getValue("assign");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("cellMeta");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("clearAll");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("clearComments");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("clearContents");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("clearFormats");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("coerce");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("copy");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("edit");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("ghostCol");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("ghostRow");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("merge");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    // This calls Long.parseLong directly rather than the inherited parseLong. "3" gives 3, while
    // "abc", "1.5" or a value past the long range such as "9223372036854775808" throws
    // NumberFormatException.
    str2 = paramAttributes.getValue("minSupportedVersion");
    if (str2 != null) {
      Long.parseLong(str2);
    }
    // name is text, so it is read without a null check or conversion.
    str2 = paramAttributes.getValue("name");
    
    str2 = paramAttributes.getValue("pasteAll");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("pasteBorders");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("pasteColWidths");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("pasteComments");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("pasteDataValidation");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("pasteFormats");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("pasteFormulas");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("pasteNumberFormats");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("pasteValues");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("rowColShift");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("splitAll");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    str2 = paramAttributes.getValue("splitFirst");
    if (str2 != null) {
      NodeFactory.toBooleanObject(str2);
    }
    // All attribute checks finish before super.startElement, so a conversion that throws keeps the
    // parent from ever seeing the start event.
    super.startElement(paramString1, paramString2, paramString3, paramAttributes);
  }
  
  @Override
  public final void attachChild(int paramInt, ParseContext paramParseContext, ElementHandler paramElementHandler)
  {
    // No child ids are intercepted here; every child goes to XmlElement2.
    super.attachChild(paramInt, paramParseContext, paramElementHandler);
  }
}
