/*
 * Drops uri 35 children with ids 549, 1356, 1860 and 2269 without storing them or calling
 * XmlElement2. Other children go to the base class.
 */
package unnamed;

/** This node ignores specific children */
public final class IgnoredChildren extends XmlElement2 {

  public IgnoredChildren(int token, ParseContext options) {
    super(token, options);
  }

  @Override public final void attachChild(int uri, ParseContext context, ElementHandler child) {
    switch (uri) {
      case 35: switch (context.getElementId()) {
        case 549:
        case 1356:
        case 1860:
        case 2269:
          return;
      } break;
    }
    super.attachChild(uri, context, child);
  }
}
