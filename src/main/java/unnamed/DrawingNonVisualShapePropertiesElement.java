/*
 * Handles a drawing shape's non-visual properties element: in namespace 7 it keeps one child kind
 * as geometry, drops another, and passes the rest up.
 */
package unnamed;

public final class DrawingNonVisualShapePropertiesElement
  extends XmlElement2
{
  public NonVisualPropertiesHandler geometry;

  public DrawingNonVisualShapePropertiesElement(int namespaceIndex, ParseContext context)
  {
    super(namespaceIndex, context);
  }

  /**
   * Id 587 fills geometry, 588 is dropped, and anything else goes to super.attachChild.
   */
  @Override
  public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child)
  {
    switch (namespaceIndex)
    {
    case 7:
      switch (context.getId())
      {
      case 587:
        // A repeated 587 replaces the earlier handler, and a handler of another class throws
        // ClassCastException here.
        this.geometry = ((NonVisualPropertiesHandler)child);
        return;
      case 588:
        return;
      }
      break;
    }//end switch

    super.attachChild(namespaceIndex, context, child);
  }
}
