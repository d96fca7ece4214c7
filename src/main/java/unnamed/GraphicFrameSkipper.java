/*
 * Builds a ShapeTransform for child id 2423. When children with that id or with 1036, 1174 or 1592
 * attach, they are dropped, so nothing is stored here.
 */
package unnamed;

public final class GraphicFrameSkipper extends XmlElement2 {
    public GraphicFrameSkipper(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n != 0) {
            super.attachChild(n, parseContext, elementHandler);
            return;
        }
        // These four ids return without storing or forwarding the handler, so the base class never
        // sees them when n is zero.
        switch (parseContext.getElementId()) {
            case 1036:
            case 1174:
            case 1592:
            case 2423: {
                return;
            }
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }

    /**
     * Only id 2423 with n zero gets a handler class chosen here. Every other id uses whatever the
     * base class creates.
     */
    @Override
    public final ElementHandler createChild(final int n, final ParseContext parseContext) {
        if (n != 0) {
            return super.createChild(n, parseContext);
        }
        switch (parseContext.getElementId()) {
            case 2423: {
                return new ShapeTransform(n, parseContext);
            }
            default: {
                return super.createChild(n, parseContext);
            }
        }
    }
}
