/*
 * Keeps uri 35 id 428 children as NamedValueHandler items in a lazily created list. It drops id
 * 1724, which createChild builds as a WordStringElement, and passes other children to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CustomXmlProperties extends XmlElement2 {

  private List items;

  public CustomXmlProperties(int token, ParseContext options) {
    super(token, options);
  }

  @Override public final void attachChild(int uri, ParseContext context, ElementHandler child) {
    switch (uri) {
      case 35: switch (context.getElementId()) {
        case 428:
          // Throws ClassCastException if the handler for id 428 is not a NamedValueHandler.
          NamedValueHandler item = (NamedValueHandler) child;
          if (this.items == null) this.items = new ArrayList();
          this.items.add(item);
          return;
        // The WordStringElement that createChild makes for 1724 is not stored here.
        case 1724:
          return;
      } break;
    }
    super.attachChild(uri, context, child);
  }

  @Override public final ElementHandler createChild(int uri, ParseContext context) {
    switch (uri) {
      case 35: switch (context.getElementId()) {
        case 1724:
          return new WordStringElement(uri, context);
      } break;
    }
    return super.createChild(uri, context);
  }
}
