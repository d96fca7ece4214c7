package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects sheet entries in the order they are attached.
 */
public final class Sheets extends XmlElement2
{
  /**
   * Null until the first sheet arrives.
   */
  private List sheets;

  public Sheets(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    if (tagValue == 28) {
      switch (elemCtx.lastRule())
      {
      case 788:
        // The cast holds only if rule 788 produces a CustomPropertyElement handler.
        CustomPropertyElement sheet = (CustomPropertyElement)handler;
        if (this.sheets == null)
          this.sheets = new ArrayList();
        this.sheets.add(sheet);
        return;
      default:
      }
    }
    super.attachChild(tagValue, elemCtx, handler);
  }
}
