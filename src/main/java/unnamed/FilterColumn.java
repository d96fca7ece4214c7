/*
 * Converts a filter column's colId and two button flags when the element starts. Under tag 28,
 * seven child rules return early; any other child goes to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class FilterColumn extends XmlElement2
{
  public FilterColumn(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    String ____colId = attributes.getValue("colId");
    // Long.parseLong throws NumberFormatException for text such as "", "1.5" or anything above
    // 9223372036854775807, which stops startElement before super.startElement runs.
    if (____colId != null)
      Long.parseLong(____colId);

    String ____hiddenButton = attributes.getValue("hiddenButton");
    if (____hiddenButton != null)
      NodeFactory.toBooleanObject(____hiddenButton);

    String ____showButton = attributes.getValue("showButton");
    if (____showButton != null)
      NodeFactory.toBooleanObject(____showButton);

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    if (tagValue == 28)
      switch (elemCtx.lastRule())
      {
      // Rules 702, 787, 974, 1036, 1076, 1273 and 2270 are swallowed, so XmlElement2 never
      // receives them.
      case 702:
      case 787:
      case 974:
      case 1036:
      case 1076:
      case 1273:
      case 2270:
        return;
      default:
      }
    super.attachChild(tagValue, elemCtx, handler);
  }
}
