/*
 * Handles one element by absorbing its namespace 35 children with ids 701, 1083, 1540 and 2374,
 * building the last of them itself in createChild; other children are created and attached by the
 * base class.
 */
package unnamed;

public final class FramesetSplitbarElement extends XmlElement2 {
    public FramesetSplitbarElement(int namespaceId, ParseContext ctx) {
        super(namespaceId, ctx);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext childContext, ElementHandler child) {
        if(namespaceId == 35) {
            switch(childContext.getElementId()) {
            // These returns bypass super.attachChild, so the base class never receives the four
            // ids.
            case 701:
                return;
            case 1083:
                return;
            case 1540:
                return;
            case 2374:
                return;
            }
        }

        super.attachChild(namespaceId, childContext, child);
    }

    @Override
    public final ElementHandler createChild(int namespaceId, ParseContext childContext) {
        if(namespaceId == 35) {
            switch(childContext.getElementId()) {
            // Id 2374 is built as a NamespacedValueParser. The remaining ids come from the base class.
            case 2374:
                return new NamespacedValueParser(namespaceId, childContext);
            }
        }

        return super.createChild(namespaceId, childContext);
    }
}
