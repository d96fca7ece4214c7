/*
 * Collects child handlers into a public list that is created on the first accepted child.
 * attachChild accepts a child only when the event type is 28 and the context's element id is one
 * of fifteen listed ids. Such children are cast to XmlElement2 and appended in arrival order, and
 * every other combination goes to the base attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ChildList extends XmlElement2 {
  public ChildList(final int eventType, final ParseContext context) {
    super(eventType, context);
  }

  /**
   * Stays null until the first accepted child arrives, so readers must treat null as an empty
   * list.
   */
  public List children;

  /**
   * Creates the list on first use; the same handler added twice appears twice.
   */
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
        // The cast throws ClassCastException if the handler built for this id is not an
        // XmlElement2.
        addElement((XmlElement2) child);
        // Returning here keeps the accepted child from also reaching the base attachChild.
        return;
      case 647:
        addElement((XmlElement2) child);
        return;
      case 701:
        addElement((XmlElement2) child);
        return;
      case 726:
        addElement((XmlElement2) child);
        return;
      case 1037:
        addElement((XmlElement2) child);
        return;
      case 1053:
        addElement((XmlElement2) child);
        return;
      case 1267:
        addElement((XmlElement2) child);
        return;
      case 1638:
        addElement((XmlElement2) child);
        return;
      case 1795:
        addElement((XmlElement2) child);
        return;
      case 1934:
        addElement((XmlElement2) child);
        return;
      case 1964:
        addElement((XmlElement2) child);
        return;
      case 2116:
        addElement((XmlElement2) child);
        return;
      case 2168:
        addElement((XmlElement2) child);
        return;
      case 2306:
        addElement((XmlElement2) child);
        return;
      case 2361:
        addElement((XmlElement2) child);
        return;
      default:
        break;
      }
      break;
    }
    // Reached for any other event type or an unlisted id, for example event type 28 with id 810.
    super.attachChild(eventType, context, child);
  }

}
