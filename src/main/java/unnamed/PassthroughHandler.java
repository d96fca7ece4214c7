/*
 * Forwards every child to the superclass unchanged and adds no attribute handling, so it behaves
 * as XmlElement2 does.
 */
package unnamed;

public final class PassthroughHandler extends XmlElement2 {
    public PassthroughHandler(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        super.attachChild(nodeId, ctx, child);
    }

}
