/*
 * Both creates and collects CustomSheetViewElement children for rule 790 under tag 28. createChild
 * builds each child handler, and attachChild later receives that same handler and appends it to
 * the list. Because one class produces the handler and the other casts it, the types of the two
 * rule-790 branches must stay in step.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CustomSheetViewsElement extends XmlElement2
{
  /**
   * Null until the first CustomSheetViewElement is attached.
   */
  private List sheetViewList;

  public CustomSheetViewsElement(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    if (tagValue == 28) {
      switch (elemCtx.lastRule()) {
      case 790:
        // The cast relies on createChild having built this handler for rule 790. A handler of
        // another class throws ClassCastException.
        CustomSheetViewElement view = (CustomSheetViewElement)handler;
        if (this.sheetViewList == null)
          this.sheetViewList = new ArrayList();
        this.sheetViewList.add(view);
        return;
      default:
      }
    }
    super.attachChild(tagValue, elemCtx, handler);
  }

  @Override
  public final ElementHandler createChild(int tagValue, ParseContext elemCtx)
  {
    if (tagValue == 28) {
      switch (elemCtx.lastRule()) {
      // The new handler gets the same tag value and parse context that createChild received.
      case 790:
        return new CustomSheetViewElement(tagValue, elemCtx);
      default:
      }
    }

    // Any tag or rule not handled here is built by XmlElement2.
    return super.createChild(tagValue, elemCtx);
  }
}
