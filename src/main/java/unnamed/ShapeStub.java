/*
 * Drops namespace-7 children with ids 587 and 585. Every other child goes to super.attachChild,
 * and that includes other ids in namespace 7, which fall through case 0 and the default.
 */
package unnamed;

public final class ShapeStub
  extends XmlElement2
{
  public ShapeStub(int namespaceIndex, ParseContext context) { super(namespaceIndex, context); }

  @Override
  public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child) {
    switch (namespaceIndex)
    {
    case 7:
      switch (context.getId())
      {
      case 587:
        return;
      case 585:
        return;
      }case 0:
    default:
      break;
    }

    super.attachChild(namespaceIndex, context, child);
  }
}
