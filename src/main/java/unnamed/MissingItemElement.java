/*
 * Reads an item element's attributes and collects two kinds of child. The flags b, f, i, st, u and
 * un go through NodeFactory.toBooleanObject, bc and fc through the inherited parseHex, and cp and
 * in through the inherited parseLong; c is read as raw text. attachChild files id 2275 children as
 * CellElement and id 2419 children as CellValueHandler, each in its own private list in arrival
 * order. Everything else goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class MissingItemElement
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
  
  public MissingItemElement(int paramInt, ParseContext paramParseContext)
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
    // bc and fc use the inherited parseHex rather than parseLong.
    str = paramAttributes.getValue("bc");
    if (str != null) {
      parseHex(str);
    }
    // c is text, so it is read without a null check or conversion.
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
      // Both matched ids return early, so neither reaches super.attachChild. A handler of the
      // wrong type for its id fails the cast with ClassCastException.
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
