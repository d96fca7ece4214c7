/*
 * Checks an item element's attributes in a fixed order, ending with a floating-point v, and then
 * forwards the start event to XmlElement2. In attachChild it keeps id 2275 children as CellElement
 * and id 2419 children as CellValueHandler. Each kind goes into its own lazily created list, and
 * all other children pass to the parent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Same attributes and child lists as MissingItemElement, plus a floating-point v attribute.
 */
public final class NumberItemElement
  extends XmlElement2
{
  /**
   * Holds CellValueHandler children with id 2419, in arrival order; null until the first one
   * arrives.
   */
  private List rowElements;
  /**
   * Holds CellElement children with id 2275, in arrival order; null until the first one arrives.
   */
  private List cellElements;
  
  public NumberItemElement(int paramInt, ParseContext paramParseContext)
  {
    super(paramInt, paramParseContext);
  }
  
  @Override
  public final void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
  {
    String str = paramAttributes.getValue("b");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("bc");
    if (str != null) {
      // bc and fc go through the inherited parseHex, while cp and in go through parseLong.
      parseHex(str);
    }
    // c is text, so it gets no null check or conversion.
    str = paramAttributes.getValue("c");
    
    str = paramAttributes.getValue("cp");
    if (str != null) {
      parseLong(str);
    }
    str = paramAttributes.getValue("f");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("fc");
    if (str != null) {
      parseHex(str);
    }
    str = paramAttributes.getValue("i");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("in");
    if (str != null) {
      parseLong(str);
    }
    str = paramAttributes.getValue("st");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("u");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    str = paramAttributes.getValue("un");
    if (str != null) {
      NodeFactory.toBooleanObject(str);
    }
    // Double.parseDouble accepts "1.5", "-2" and "1E3" (giving 1000.0) but throws
    // NumberFormatException on "abc". ItemIndexElement, by contrast, requires an integer v.
    str = paramAttributes.getValue("v");
    if (str != null) {
      Double.parseDouble(str);
    }
    // v is checked last, so a bad v throws only after every other attribute has passed, and before
    // the parent sees the start event.
    super.startElement(paramString1, paramString2, paramString3, paramAttributes);
  }
  
  @Override
  public final void attachChild(int paramInt, ParseContext paramParseContext, ElementHandler paramElementHandler)
  {
    CellElement localCellElement;
    switch (paramInt)
    {
    case 28: 
      switch (paramParseContext.getElementId())
      {
      // Each matched id returns early and skips super.attachChild. A handler of the wrong type for
      // its id throws ClassCastException at the cast.
      case 2275: 
        localCellElement = (CellElement)paramElementHandler;
        if (cellElements == null) {
          cellElements = new ArrayList();
        }
        cellElements.add(localCellElement);
        return;
      case 2419: 
        CellValueHandler localCellValueHandler = (CellValueHandler)paramElementHandler;
        if (rowElements == null) {
          rowElements = new ArrayList();
        }
        rowElements.add(localCellValueHandler);
        return;
      }
      break;
    }
    super.attachChild(paramInt, paramParseContext, paramElementHandler);
  }
}
