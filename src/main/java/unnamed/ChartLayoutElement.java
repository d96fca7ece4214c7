/*
 * Keeps the single ManualLayoutElement child of this element. For tag value 1, rule 1036 is
 * dropped and any other child goes to XmlElement2.
 */
package unnamed;

public final class ChartLayoutElement extends XmlElement2
{
  public ManualLayoutElement child;

  public ChartLayoutElement(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    if (tagValue == 1) {
      switch (elemCtx.lastRule()) {
      case 1036:
        return;
      case 1454:
        // A later rule-1454 child replaces the earlier one, so only the last is kept.
        this.child = ((ManualLayoutElement)handler);
        return;
      default:
      }
    }
    super.attachChild(tagValue, elemCtx, handler);
  }
}
