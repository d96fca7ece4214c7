/*
 * Keeps the layout node child as rootNode and passes every other child to XmlElement2.
 */
package unnamed;

/**
 * A SmartArt layout definition (dgm:layoutDef): its root layout node element.
 */
public final class DiagramLayoutInfo extends XmlElement2 {
    public LayoutNodeElement rootNode;

    public DiagramLayoutInfo(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
        if (namespace == 4 && context.getElementId() == 1349) { // layoutNode
            // A second such child replaces the first, and a handler that is not a
            // LayoutNodeElement makes this cast throw.
            this.rootNode = (LayoutNodeElement) child;
            return;
        }
        super.attachChild(namespace, context, child);
    }
}
