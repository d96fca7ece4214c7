/*
 * Handles one ignored-error element. Nine flags go through NodeFactory.toBooleanObject, and sqref
 * is split into separate cell references that are kept in a private list. All children pass to
 * XmlElement2 unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class IgnoredError
  extends XmlElement2
{
  /**
   * Stays null when there is no sqref. Otherwise it holds one entry per token, in document order.
   */
  private List sqrefs;
  
  public IgnoredError(int paramInt, ParseContext paramParseContext)
  {
    super(paramInt, paramParseContext);
  }
  
  @Override
  public final void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
  {
    String str = paramAttributes.getValue("calculatedColumn");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("emptyCellReference");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("evalError");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("formula");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("formulaRange");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("listDataValidation");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("numberStoredAsText");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("sqref");
    if (str != null)
    {
      // cell references are separated by commas and/or whitespace
      String[] arrayOfString = str.split("([,]|\\s)+");
      // For example, "A1:B2 C3,D4" splits into "A1:B2", "C3" and "D4", so three entries are added.
      // A run of mixed separators such as ", " counts as one split point, and trailing separators
      // add nothing. A leading separator yields an empty first token, and that token is added too.
      int i = 0;
      while (i < arrayOfString.length)
      {
        String str2 = arrayOfString[i];
        // The list is created lazily inside the loop. A sqref made only of separators, such as
        // ",", splits to an empty array and leaves the list null.
        if (sqrefs == null) {
          sqrefs = new ArrayList();
        }
        sqrefs.add(str2);
        
        i++;
      }
    }
    str = paramAttributes.getValue("twoDigitTextYear");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("unlockedFormula");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    super.startElement(paramString1, paramString2, paramString3, paramAttributes);
  }
  
  @Override
  public final void attachChild(int paramInt, ParseContext paramParseContext, ElementHandler paramElementHandler)
  {
    super.attachChild(paramInt, paramParseContext, paramElementHandler);
  }
}
