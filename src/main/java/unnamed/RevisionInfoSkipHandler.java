package unnamed;

/**
 * Handler that ignores child elements with tag 2209.
 */
public final class RevisionInfoSkipHandler extends RevisionInfoParser {
  
  public RevisionInfoSkipHandler(int event, ParseContext context) {
    super(event, context);
  }

  /**
   * Tag 2209 in table 35 returns here, so RevisionInfoParser never sees it. All other events pass
   * through unchanged.
   */
  @Override
  public final void attachChild(int event, ParseContext context, ElementHandler handler) {
    if (event == 35) {
      switch (context.getTag()) {
        case 2209:
          // Intentionally skip this element
          return;
        default:
          break;
      }
    }
    super.attachChild(event, context, handler);
  }
}
