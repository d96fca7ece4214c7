/*
 * Both createChild and attachChild test the same pair, event 35 with tag 2211. createChild returns
 * a TableBaseHandler for it, and attachChild returns early, so changing the tag in one method
 * needs the same change in the other. Everything else is passed to RevisionInfoParser in both
 * methods.
 */
package unnamed;

/**
 * Handler that creates a TableBaseHandler for child elements with tag 2211
 * and ignores them once attached.
 */
public final class RevisionInfoCreatorHandler extends RevisionInfoParser {

  public RevisionInfoCreatorHandler(int event, ParseContext context) {
    super(event, context);
  }

  @Override
  public final void attachChild(int event, ParseContext context, ElementHandler handler) {
    if (event == 35) {
      switch (context.getTag()) {
        case 2211:
          return;
        default:
          break;
      }
    }
    super.attachChild(event, context, handler);
  }

  @Override
  public final ElementHandler createChild(int event, ParseContext context) {
    if (event == 35) {
      switch (context.getTag()) {
        case 2211:
          return new TableBaseHandler(event, context);
        default:
          break;
      }
    }
    return super.createChild(event, context);
  }
}
