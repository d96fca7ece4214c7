/*
 * Holds the children of one list element in a lazily created list and passes every other child to
 * XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DivListElement extends XmlElement2 {

  /**
   * Stays null until a uri 35 id 894 child is attached; its entries are DivElement instances.
   */
  private List items;

  public DivListElement(int token, ParseContext options) {
    super(token, options);
  }

  /**
   * Only 894 is kept, cast to DivElement. Other children fall to the base class.
   */
  @Override public final void attachChild(int uri, ParseContext context, ElementHandler child) {
    switch (uri) {
      case 35: switch (context.getElementId()) {
        case 894:
          DivElement item = (DivElement) child;
          if (this.items == null) this.items = new ArrayList();
          this.items.add(item);
          return;
      } break;
    }
    super.attachChild(uri, context, child);
  }
}
