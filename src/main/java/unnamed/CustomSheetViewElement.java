/*
 * Parses a custom sheet view element of a SpreadsheetML worksheet. startElement converts each
 * known attribute by its kind and then hands the element to XmlElement2. The two child hooks
 * decide what happens to children under tag 28: those whose last rule is in the attach list are
 * kept away from the superclass, and rule 1661 alone gets a WorksheetPageSetup from createChild.
 * Every other child is made and attached by the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CustomSheetViewElement extends XmlElement2
{
  public CustomSheetViewElement(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    // Attributes are read one at a time by name. An absent one gives null and is skipped, so an
    // element with none of them still reaches the superclass call at the end.
    String ____colorId = attributes.getValue("colorId");
    if (____colorId != null)
      parseLong(____colorId);

    String ____filter = attributes.getValue("filter");
    // Flag attributes go through NodeFactory.toBooleanObject, and the numeric ones (colorId,
    // scale) through parseLong.
    if (____filter != null)
      NodeFactory.toBooleanObject(____filter);

    String ____filterUnique = attributes.getValue("filterUnique");
    if (____filterUnique != null)
      NodeFactory.toBooleanObject(____filterUnique);

    String ____fitToPage = attributes.getValue("fitToPage");
    if (____fitToPage != null)
      NodeFactory.toBooleanObject(____fitToPage);

    // guid is read as text with no conversion, as is topLeftCell below.
    String ____guid = attributes.getValue("guid");

    String ____hiddenColumns = attributes.getValue("hiddenColumns");
    if (____hiddenColumns != null)
      NodeFactory.toBooleanObject(____hiddenColumns);

    String ____hiddenRows = attributes.getValue("hiddenRows");
    if (____hiddenRows != null)
      NodeFactory.toBooleanObject(____hiddenRows);

    String ____outlineSymbols = attributes.getValue("outlineSymbols");
    if (____outlineSymbols != null)
      NodeFactory.toBooleanObject(____outlineSymbols);

    String ____printArea = attributes.getValue("printArea");
    if (____printArea != null)
      NodeFactory.toBooleanObject(____printArea);

    String ____scale = attributes.getValue("scale");
    if (____scale != null)
      parseLong(____scale);

    String ____showAutoFilter = attributes.getValue("showAutoFilter");
    if (____showAutoFilter != null)
      NodeFactory.toBooleanObject(____showAutoFilter);

    String ____showFormulas = attributes.getValue("showFormulas");
    if (____showFormulas != null)
      NodeFactory.toBooleanObject(____showFormulas);

    String ____showGridLines = attributes.getValue("showGridLines");
    if (____showGridLines != null)
      NodeFactory.toBooleanObject(____showGridLines);

    String ____showPageBreaks = attributes.getValue("showPageBreaks");
    if (____showPageBreaks != null)
      NodeFactory.toBooleanObject(____showPageBreaks);

    String ____showRowCol = attributes.getValue("showRowCol");
    if (____showRowCol != null)
      NodeFactory.toBooleanObject(____showRowCol);

    String ____showRuler = attributes.getValue("showRuler");
    if (____showRuler != null)
      NodeFactory.toBooleanObject(____showRuler);

    String ____state = attributes.getValue("state");
    // state and view are the only attributes passed to SheetVisibility.parse and ViewType.parse
    // rather than the boolean or number converters.
    if (____state != null)
      SheetVisibility.parse(____state);

    String ____topLeftCell = attributes.getValue("topLeftCell");

    String ____view = attributes.getValue("view");
    if (____view != null)
      ViewType.parse(____view);

    String ____zeroValues = attributes.getValue("zeroValues");
    if (____zeroValues != null)
      NodeFactory.toBooleanObject(____zeroValues);

    // The superclass runs only after every attribute is handled, so a conversion that throws keeps
    // the superclass from seeing the element.
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    // Only tag 28 is filtered. For it, a child whose last rule is in this list is dropped here,
    // because the method returns before super.attachChild. Any other tag, or a rule not listed,
    // falls through to the superclass.
    if (tagValue == 28)
      switch (elemCtx.lastRule())
      {
      case 440:
      case 694:
      case 1036:
      case 1227:
      case 1659:
      case 1661:
      case 1663:
      case 1752:
      case 1879:
      case 1950:
        return;
      default:
      }
    super.attachChild(tagValue, elemCtx, handler);
  }

  @Override
  public final ElementHandler createChild(int tagValue, ParseContext elemCtx)
  {
    // Only rule 1661 gets a page setup (WorksheetPageSetup), and every other tag and rule pair
    // uses the superclass factory. Rule 1661 is also in the attach list above, so the child created here is not passed
    // upward on attach.
    if (tagValue == 28) {
      switch (elemCtx.lastRule())
      {
      case 1661:
        return new WorksheetPageSetup(tagValue, elemCtx);
      default:
      }
    }

    return super.createChild(tagValue, elemCtx);
  }
}
