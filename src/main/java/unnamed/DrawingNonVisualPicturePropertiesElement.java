/*
 * Handles a drawing picture's non-visual properties element: in namespace 7 it discards two child
 * kinds and passes every other child up.
 */
package unnamed;

public final class DrawingNonVisualPicturePropertiesElement
  extends XmlElement2
{
  public DrawingNonVisualPicturePropertiesElement(int namespaceIndex, ParseContext context) { super(namespaceIndex, context); }

  /**
   * Children with ids 587 and 586 are dropped; every other child goes to super.attachChild.
   */
  @Override
  public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child) {
    switch (namespaceIndex)
    {
    case 7:
      // Ids are checked only in namespace 7, so ids 587 and 586 in another namespace still reach
      // the superclass.
      switch (context.getId())
      {
      case 587:
        return;
      case 586:
        return;
      }case 0:
    default:
      break;
    }

    super.attachChild(namespaceIndex, context, child);
  }
}
