/*
 * Reads an entry's i and r numbers through the inherited parseLong and its t attribute through
 * DataTypeParser.fromXmlValue, then forwards the start event. attachChild casts id 2419 children
 * to CellValueHandler and appends them to a private list in arrival order. Other children go to
 * XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class RowColEntry
  extends XmlElement2
{
  /**
   * Stays null until the first id 2419 child arrives.
   */
  private List rowElements;
  
  public RowColEntry(int paramInt, ParseContext paramParseContext)
  {
    super(paramInt, paramParseContext);
  }
  
  @Override
  public final void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
  {
    String str = paramAttributes.getValue("i");
    if (str != null) {
      parseLong(str);
    }
    str = paramAttributes.getValue("r");
    if (str != null) {
      parseLong(str);
    }
    str = paramAttributes.getValue("t");
    if (str != null) {
      DataTypeParser.fromXmlValue(str);
    }
    // If any converter throws, the parent never sees the start event.
    super.startElement(paramString1, paramString2, paramString3, paramAttributes);
  }
  
  @Override
  public final void attachChild(int paramInt, ParseContext paramParseContext, ElementHandler paramElementHandler)
  {
    CellValueHandler localCellValueHandler;
    switch (paramInt)
    {
    case 28: 
      switch (paramParseContext.getElementId())
      {
      case 2419: 
        // Another handler type under id 2419 throws ClassCastException here; a matched child
        // returns early and skips super.attachChild.
        localCellValueHandler = (CellValueHandler)paramElementHandler;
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
