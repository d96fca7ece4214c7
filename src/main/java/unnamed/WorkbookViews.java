/*
 * Collects WorkbookView children for rule 792 under tag 28, in attachment order, and passes every
 * other child to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class WorkbookViews extends XmlElement2
{
  /**
   * Null until the first rule-792 child arrives.
   */
  private List workbookViews;

  public WorkbookViews(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    if (tagValue == 28) {
      switch (elemCtx.lastRule()) {
      case 792:
        // A handler that is not a WorkbookView throws ClassCastException here.
        WorkbookView view = (WorkbookView)handler;
        if (this.workbookViews == null)
          this.workbookViews = new ArrayList();
        this.workbookViews.add(view);
        return;
      default:
      }
    }
    super.attachChild(tagValue, elemCtx, handler);
  }
}
