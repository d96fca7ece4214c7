/*
 * Collects four values from namespace-7 child elements: ids 1878 and 693 give the int height and
 * width, and ids 700 and 1884 give the name and title strings.
 */
package unnamed;

public final class CellAnchorMarker
  extends XmlElement2
{
  public String name;
  public String title;
  public int width;
  public int height;

  public CellAnchorMarker(int namespaceIndex, ParseContext context) { super(namespaceIndex, context); }

  @Override
  public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child) {
    // An unmatched id in namespace 7 falls through into case 0 and the default, whose break leads
    // to the super call.
    switch (namespaceIndex)
    {
    case 7:
      switch (context.getId())
      {
      case 1878:
        this.height = ((XmlElement2)child).getInt();
        return;
      case 693:
        this.width = ((XmlElement2)child).getInt();
        return;
      case 700:
        this.name = ((XmlElement2)child).getString(); return;
      case 1884:
        this.title = ((XmlElement2)child).getString(); return;
      }case 0:
    default:
      break;
    }

    super.attachChild(namespaceIndex, context, child);
  }
}
