/*
 * Adds no state: attachChild hands every child to XmlElement2, and AnchorDrawing stores an
 * instance as wrapNone.
 */
package unnamed;

public final class WrapNone
  extends XmlElement2
{

  public WrapNone(int namespaceIndex, ParseContext context)
  {
    super(namespaceIndex, context);
  }

    @Override
    public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child) {    
        super.attachChild(namespaceIndex, context, child);
    }
}
