/*
 * Collects CustomSheetView children in attachment order, taking rule 790 under tag 28. Every other
 * child goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CustomSheetViews extends XmlElement2
{
  /**
   * Null until the first rule-790 child arrives.
   */
  private List customSheetViews;

  public CustomSheetViews(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    if (tagValue == 28) {
      switch (elemCtx.lastRule())
      {
      case 790:
        // A handler of any other class throws ClassCastException here.
        CustomSheetView view = (CustomSheetView)handler;
        if (this.customSheetViews == null)
          this.customSheetViews = new ArrayList();
        this.customSheetViews.add(view);
        return;
      default:
      }
    }
    super.attachChild(tagValue, elemCtx, handler);
  }
}
