/*
 * Parse element that keeps, in order, the child handlers attached under tag 20 while the context
 * tag is 44 or 115; every other child goes to the XmlElement2 handling.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ChildrenElement extends XmlElement2
{
  /**
   * Created with the first collected child, so it stays null for an element that has none.
   */
  private List children;

  public ChildrenElement(int elementTag, ParseContext context) {
    super(elementTag, context);
  }

  private void addChild(XmlElement2 child) {
    if (children == null)
      children = new ArrayList();
    children.add(child);
  }

  @Override
  public final void attachChild(int tag, ParseContext context, ElementHandler childHandler)
  {
    // collect child elements of the known kinds, everything else goes to the base class
    if (tag == 20) {
      switch (context.getTag()) {
      case 44:
        addChild((XmlElement2)childHandler);
        return;
      case 115:
        addChild((XmlElement2)childHandler);
        return;
      }
    }
    super.attachChild(tag, context, childHandler);
  }
}
