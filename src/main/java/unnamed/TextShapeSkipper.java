/*
 * Child handlers of this element are built by createChild and then handed to attachChild. Under
 * callback id 0, createChild makes its own handler only for id 2423. Every other id, and every
 * non-zero callback id, is left to the XmlElement2 base for both steps.
 */
package unnamed;

/**
 * For callback id 0, ids 1036, 2337, 2293 and 2423 are dropped; the separate cases all just
 * return.
 */
public final class TextShapeSkipper extends XmlElement2 {
    public TextShapeSkipper(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        // A non-zero callback id goes straight to the base class, so the drops below apply only
        // under callback id 0.
        if (n != 0) {
            super.attachChild(n, parseContext, elementHandler);
            return;
        }
        switch (parseContext.getElementId()) {
            case 1036: 
            case 2337: {
                return;
            }
            case 2293: {
                return;
            }
            case 2423: {
                return;
            }
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }

    @Override
    public final ElementHandler createChild(final int n, final ParseContext parseContext) {
        // As in attachChild, only callback id 0 is matched here. Every other id keeps the base
        // class handler.
        if (n != 0) {
            return super.createChild(n, parseContext);
        }
        switch (parseContext.getElementId()) {
            // 2423 gets a ShapeTransform handler, which attachChild then drops without keeping a
            // reference.
            case 2423: {
                return new ShapeTransform(n, parseContext);
            }
            default: {
                return super.createChild(n, parseContext);
            }
        }
    }
}
