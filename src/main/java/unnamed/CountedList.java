/*
 * Keeps the count attribute of the element and a list of its ContentList children. The count is
 * parsed when the element starts, and children are appended as the parser attaches them under tag
 * 28 with rule 1124.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class CountedList extends XmlElement2
{
  /**
   * Null when the count attribute is absent; otherwise it holds what the inherited parseLong
   * returns for the text.
   */
  public Long count;
  public List items;

  public CountedList(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    String ____count = attributes.getValue("count");
    if (____count != null) {
      this.count = parseLong(____count);
    }
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    if (tagValue == 28) {
      switch (elemCtx.lastRule()) {
      case 1124:
        ContentList list = (ContentList)handler;
        if (this.items == null)
          this.items = new ArrayList();
        this.items.add(list);
        return;
      default:
      }
    }
    super.attachChild(tagValue, elemCtx, handler);
  }
}
