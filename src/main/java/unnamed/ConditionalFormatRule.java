/*
 * Converts the action and dxfId attributes when the element starts, then lets XmlElement2 handle
 * the event. Under tag 28, two child rules are swallowed and the rest go to the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ConditionalFormatRule extends XmlElement2
{
  public ConditionalFormatRule(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    String ____action = attributes.getValue("action");
    // Each attribute is converted only when present, and both conversions run before
    // super.startElement. Neither result is kept on the instance.
    if (____action != null) {
      ActionType.fromXmlValue(____action);
    }

    String ____dxfId = attributes.getValue("dxfId");
    if (____dxfId != null) {
      parseLong(____dxfId);
    }

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    if (tagValue == 28)
      switch (elemCtx.lastRule())
      {
      case 1036:
      // Rules 1036 and 1706 return early, so XmlElement2 never receives those children.
      case 1706:
        return;
      default:
      }
    super.attachChild(tagValue, elemCtx, handler);
  }
}
