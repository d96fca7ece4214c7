/*
 * Converts the count attribute when the element starts, and collects ConditionalFormatRule
 * children for rule 1139 under tag 28. Any other child goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class PivotTableFormatsElement extends XmlElement2
{
  /**
   * Null until the first rule-1139 child arrives; then holds handlers in attachment order.
   */
  private List rules;

  public PivotTableFormatsElement(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    String ____count = attributes.getValue("count");
    if (____count != null) {
      // Converted only when present. The count is not stored, and nothing compares it with the
      // number of collected rules.
      parseLong(____count);
    }
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    if (tagValue == 28) {
      switch (elemCtx.lastRule()) {
      case 1139:
        // A handler that is not a ConditionalFormatRule throws ClassCastException here.
        ConditionalFormatRule rule = (ConditionalFormatRule)handler;
        if (this.rules == null)
          this.rules = new ArrayList();
        this.rules.add(rule);
        return;
      default:
      }
    }
    super.attachChild(tagValue, elemCtx, handler);
  }
}
