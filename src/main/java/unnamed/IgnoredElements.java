/*
 * Discards uri 35 children with ids 934 and 939 before XmlElement2 sees them. Every other child,
 * including those ids under another uri, goes to the base class.
 */
package unnamed;

/** This node ignores specific children */
public final class IgnoredElements extends XmlElement2 {

  public IgnoredElements(int token, ParseContext options) {
    super(token, options);
  }

  @Override public final void attachChild(int uri, ParseContext context, ElementHandler child) {
    switch (uri) {
      case 35: switch (context.getElementId()) {
        case 934:
        case 939:
          return;
      } break;
    }
    super.attachChild(uri, context, child);
  }
}
