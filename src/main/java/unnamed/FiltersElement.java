/*
 * Converts the blank flag and calendarType when the element starts. Under tag 28 it sorts children
 * into two lists: DateGroupItem handlers for rule 838 and ValueElement handlers for rule 1074. Any
 * other child goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class FiltersElement extends XmlElement2
{
  /**
   * DateGroupItem children from rule 838, in attachment order; null until the first one arrives.
   */
  private List items;
  /**
   * ValueElement children from rule 1074, in attachment order; null until the first one arrives.
   */
  private List values;

  public FiltersElement(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    String ____blank = attributes.getValue("blank");
    if (____blank != null)
      NodeFactory.toBooleanObject(____blank);

    String ____calendarType = attributes.getValue("calendarType");
    if (____calendarType != null) {
      // Converted only when present, after the blank flag and before super.startElement.
      CalendarType.parseCalendarType(____calendarType);
    }
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    if (tagValue == 28) {
      switch (elemCtx.lastRule())
      {
      case 838:
        // Each case casts to its own type, so a handler of another class throws
        // ClassCastException.
        DateGroupItem item = (DateGroupItem)handler;

        if (this.items == null)
          this.items = new ArrayList();
        this.items.add(item);
        return;
      case 1074:
        ValueElement element2 = (ValueElement)handler;

        if (this.values == null)
          this.values = new ArrayList();
        this.values.add(element2);
        return;
      default:
      }
    }
    super.attachChild(tagValue, elemCtx, handler);
  }
}
