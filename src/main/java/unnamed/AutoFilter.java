/*
 * Handles one element during SAX parsing. startElement reads the ref attribute and then passes the
 * event to XmlElement2. attachChild sorts children by tag value and grammar rule: under tag 28 it
 * collects FilterColumn children, drops two other rules, and hands everything else to the
 * superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class AutoFilter extends XmlElement2
{
  /**
   * Stays null until the first rule-1075 child arrives, then holds FilterColumn handlers in the
   * order they are attached.
   */
  private List filterColumns;

  public AutoFilter(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    String ____ref = attributes.getValue("ref");

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    if (tagValue == 28) {
      switch (elemCtx.lastRule())
      {
      case 1036:
      // Returning here means XmlElement2.attachChild never sees children of rules 1036 and 2056.
      case 2056:
        return;
      case 1075:
        FilterColumn column = (FilterColumn)handler;
        if (this.filterColumns == null)
          this.filterColumns = new ArrayList();
        this.filterColumns.add(column);
        return;
      default:
      }
    }
    super.attachChild(tagValue, elemCtx, handler);
  }
}
