/*
 * Reads a sheet view's attributes when the element starts and sorts its children when they are
 * attached. One local variable is reused for each attribute lookup, so each value is converted
 * right after its own lookup. Only tabSelected is kept on the instance. Under tag 28, children are
 * matched by element id rather than by rule: two ids are dropped, two are collected into separate
 * lists, and everything else goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

// Worksheet view properties
public final class SheetView extends XmlElement2 {
  public SheetView(final int eventType, final ParseContext context) {
    super(eventType, context);
  }

  /**
   * SelectionElement children from element id 1719, in attachment order; null until the first one.
   */
  private List selections;
  /**
   * Null when tabSelected is absent; otherwise whatever NodeFactory.toBooleanObject returns for
   * the text.
   */
  public Boolean tabSelected;
  // Pivottable selection
  private List pivotSelections;
  @Override
  public final void startElement(final String uri, final String localName,
      final String qName, final Attributes attributes) {
    // Each conversion runs only when its attribute is present, and all of them run before
    // super.startElement.
    String value = attributes.getValue("colorId");
    if (value != null)
      parseLong(value);
    value = attributes.getValue("defaultGridColor");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("rightToLeft");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("showFormulas");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("showGridLines");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("showOutlineSymbols");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("showRowColHeaders");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("showRuler");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("showWhiteSpace");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("showZeros");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("tabSelected");
    if (value != null)
      tabSelected = NodeFactory.toBooleanObject(value);
    value = attributes.getValue("topLeftCell");
    value = attributes.getValue("view");
    if (value != null)
      ViewType.parse(value);
    value = attributes.getValue("windowProtection");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("workbookViewId");
    // workbookViewId uses Long.parseLong, which throws NumberFormatException for text such as ""
    // or "2.0". The zoom values below use the inherited parseLong instead.
    if (value != null)
      Long.parseLong(value);
    value = attributes.getValue("zoomScale");
    if (value != null)
      parseLong(value);
    value = attributes.getValue("zoomScaleNormal");
    if (value != null)
      parseLong(value);
    value = attributes.getValue("zoomScalePageLayoutView");
    if (value != null)
      parseLong(value);
    value = attributes.getValue("zoomScaleSheetLayoutView");
    if (value != null)
      parseLong(value);
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(final int eventType, final ParseContext context,
      final ElementHandler child) {
    // Any event type other than 28 falls straight through to super.attachChild.
    switch (eventType) {
    case 28:
      // The dispatch key here is context.getElementId(), not lastRule() as in the other element
      // handlers.
      switch (context.getElementId()) {
      // Ids 1036 and 1663 return without calling super, so XmlElement2 never sees those children.
      case 1036:
        return;
      case 1663:
        return;
      case 1719:
        // A handler of another class throws ClassCastException, and the same holds for the
        // pivot-selection cast below.
        final SelectionElement selection = (SelectionElement) child;
        if (selections == null)
          selections = new ArrayList();
        selections.add(selection);
        return;
      case 1950:
        final SheetViewSelection pivotSelection = (SheetViewSelection) child;
        if (pivotSelections == null)
          pivotSelections = new ArrayList();
        pivotSelections.add(pivotSelection);
        return;
      default:
        break;
      }
      // Reached for unmatched element ids, which then go to XmlElement2.
      break;
    }
    super.attachChild(eventType, context, child);
  }
}
