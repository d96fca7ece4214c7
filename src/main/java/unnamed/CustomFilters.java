/*
 * Reads the and attribute when the element starts and collects CustomFilter children in attachment
 * order. Under tag 28, rule 786 goes to the list; any other child goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class CustomFilters extends XmlElement2
{
  /**
   * Null until the first rule-786 child arrives, so an element without CustomFilter children
   * leaves it null.
   */
  private List customFilters;

  public CustomFilters(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    String ____and = attributes.getValue("and");
    // The and flag is converted only when present, before super.startElement runs.
    if (____and != null)
      NodeFactory.toBooleanObject(____and);

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    if (tagValue == 28) {
      switch (elemCtx.lastRule()) {
      case 786:
        // A handler that is not a CustomFilter throws ClassCastException here.
        CustomFilter filter = (CustomFilter)handler;
        if (this.customFilters == null)
          this.customFilters = new ArrayList();
        this.customFilters.add(filter);
        return;
      default:
      }
    }
    super.attachChild(tagValue, elemCtx, handler);
  }
}
