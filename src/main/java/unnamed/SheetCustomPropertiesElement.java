package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the customPr entries in the order they are attached.
 */
public final class SheetCustomPropertiesElement extends XmlElement2
{
  /**
   * Null until the first entry arrives.
   */
  private List properties;

  public SheetCustomPropertiesElement(int tag, ParseContext lastAttr)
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
        CustomPropertyElement property = (CustomPropertyElement)handler;
        if (this.properties == null)
          this.properties = new ArrayList();
        this.properties.add(property);
        return;
      default:
      }
    }
    super.attachChild(tagValue, elemCtx, handler);
  }
}
