/*
 * Gathers a group element's children. The namespace-7 child with id 1204 becomes transform, and
 * children with ids 807, 1177, 2060, 1202 and 1694 are appended to children in arrival order. Id
 * 1593 is dropped, and everything else goes to super.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DrawingGroupShape
  extends XmlElement2
{
  public GroupShapePropertiesElement transform;
  /**
   * Raw list, created on the first added child, so a group with no kept children leaves it null
   * rather than empty.
   */
  public List children;

  public DrawingGroupShape(int namespaceIndex, ParseContext context) { super(namespaceIndex, context); }

  private void addChild(XmlElement2 child)
  {
    // The list is made lazily, so every caller of addChild must go through this check before
    // adding.
    if (this.children == null) {
      this.children = new ArrayList();
    }
    this.children.add(child);
  }

  @Override
  public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child)
  {
    switch (namespaceIndex)
    {
    case 7:
      switch (context.getId())
      {
      case 807:
        addChild((XmlElement2)child);
        return;

      case 1204:
        this.transform = ((GroupShapePropertiesElement)child);
        return;
      case 1177:
        addChild((XmlElement2)child);
        return;
      case 2060:
        addChild((XmlElement2)child);
        return;
      case 1593:
        return;
      case 1202:
        addChild((XmlElement2)child);
        return;
      case 1694:
        addChild((XmlElement2)child);
        return;
      }case 0:
    default:
      break;
    }

    super.attachChild(namespaceIndex, context, child);
  }
}
