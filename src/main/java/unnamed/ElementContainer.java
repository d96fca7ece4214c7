/*
 * Builds and collects child handlers for one element. For event type 28, createChild makes a plain
 * XmlElement2 for id 455 and an ItemIndexElement for id 2419. attachChild appends children with
 * ids 455, 810, 975, 1442, 1528, 1903 and 2419 to a private list created on first use, and ids
 * outside these lists go to the base class methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ElementContainer extends XmlElement2 {
  public ElementContainer(final int eventType, final ParseContext context) {
    super(eventType, context);
  }

  /**
   * Null until the first accepted child, then holds children in arrival order.
   */
  private List children;

  private void addElement(final XmlElement2 element) {
    if (children == null)
      children = new ArrayList();
    children.add(element);
  }

  @Override
  public final void attachChild(final int eventType, final ParseContext context,
      final ElementHandler child) {
    switch (eventType) {
    case 28:
      switch (context.getElementId()) {
      case 455:
        // Each accepted child is cast to XmlElement2, which throws ClassCastException for any
        // other handler type.
        addElement((XmlElement2) child);
        return;
      case 810:
        addElement((XmlElement2) child);
        return;
      case 975:
        addElement((XmlElement2) child);
        return;
      case 1442:
        addElement((XmlElement2) child);
        return;
      case 1528:
        addElement((XmlElement2) child);
        return;
      case 1903:
        addElement((XmlElement2) child);
        return;
      case 2419:
        addElement((XmlElement2) child);
        return;
      default:
        break;
      }
      break;
    }
    super.attachChild(eventType, context, child);
  }

  @Override
  public final ElementHandler createChild(final int eventType, final ParseContext context) {
    switch (eventType) {
    case 28:
      switch (context.getElementId()) {
      case 455:
        // Ids 810 through 1903 have no case here, so their handlers come from the base createChild
        // and must still be XmlElement2 for the cast in attachChild to succeed.
        return new XmlElement2(eventType, context);
      case 2419:
        return new ItemIndexElement(eventType, context);
      default:
        break;
      }
      break;
    }
    return super.createChild(eventType, context);
  }

}
