/*
 * Ignores attached children with ids 584 and 587 when n is zero. Other ids, and nonzero n, pass to
 * the base class.
 */
package unnamed;

public final class NonVisualGraphicFramePropertiesSkipper extends XmlElement2 {
    public NonVisualGraphicFramePropertiesSkipper(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n != 0) {
            super.attachChild(n, parseContext, elementHandler);
            return;
        }
        // A dropped child's handler is never cast, so its type does not matter here.
        switch (parseContext.getElementId()) {
            case 584:
            case 587: {
                return;
            }
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }
}
