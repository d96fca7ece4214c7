package unnamed;

import java.util.ArrayList;
import java.util.List;

// Sheet views container
public final class SheetViewsElement extends XmlElement2 {
  public SheetViewsElement(final int eventType, final ParseContext context) {
    super(eventType, context);
  }

  /**
   * Null until the first sheet view is attached; after that it holds the views in document order.
   */
  public List sheetViews;
  @Override
  public final void attachChild(final int eventType, final ParseContext context,
      final ElementHandler child) {
    switch (eventType) {
    case 28:
      switch (context.getElementId()) {
      case 1036:
        return;
      case 1984: // Sheet view
        final SheetView sheetView = (SheetView) child;
        if (sheetViews == null)
          sheetViews = new ArrayList();
        sheetViews.add(sheetView);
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
      // Building SheetView here keeps the cast in attachChild from failing, so the two id lists
      // must stay in step.
      case 1984: // Sheet view
        return new SheetView(eventType, context);
      default:
        break;
      }
      break;
    }
    return super.createChild(eventType, context);
  }
}
