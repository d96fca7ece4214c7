/*
 * Gathers SheetElement children that arrive with event type 28 and element id 1973 into a public
 * list created on the first one; everything else goes to the base attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemList extends XmlElement2 {
  public ItemList(final int eventType, final ParseContext context) {
    super(eventType, context);
  }

  /**
   * Null until the first matching child; later children are appended in arrival order.
   */
  public List items;
  @Override
  public final void attachChild(final int eventType, final ParseContext context,
      final ElementHandler child) {
    switch (eventType) {
    case 28:
      switch (context.getElementId()) {
      case 1973:
        // A child of any other type throws ClassCastException here.
        final SheetElement item = (SheetElement) child;
        if (items == null)
          items = new ArrayList();
        items.add(item);
        return;
      default:
        break;
      }
      break;
    }
    super.attachChild(eventType, context, child);
  }
}
