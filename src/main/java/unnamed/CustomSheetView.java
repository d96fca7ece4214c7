/*
 * Reads a custom view's attributes when the element starts: guid as raw text, scale as a number,
 * state as a visibility value and zoomToFit as a flag. Under tag 28, three child rules are
 * swallowed and the rest go to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CustomSheetView extends XmlElement2
{
  public CustomSheetView(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    String ____guid = attributes.getValue("guid");

    String ____scale = attributes.getValue("scale");
    // scale, state and zoomToFit are each converted only when present. All three conversions run
    // before super.startElement.
    if (____scale != null)
      parseLong(____scale);

    String ____state = attributes.getValue("state");
    if (____state != null)
      SheetVisibility.parse(____state);

    String ____zoomToFit = attributes.getValue("zoomToFit");
    if (____zoomToFit != null)
      NodeFactory.toBooleanObject(____zoomToFit);

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    if (tagValue == 28)
      switch (elemCtx.lastRule())
      {
      // Rules 1227, 1659 and 1661 return without calling super, so XmlElement2 never sees those
      // children.
      case 1227:
      case 1659:
      case 1661:
        return;
      default:
      }
    super.attachChild(tagValue, elemCtx, handler);
  }
}
