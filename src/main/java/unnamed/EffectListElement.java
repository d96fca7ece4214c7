/*
 * Filters child handlers by element id and keeps only the outer shadow handler. Every other listed
 * id is swallowed, and unlisted ids go to XmlElement2.
 */
package unnamed;

/**
 * Only the 1637 child is kept, as outerShadow; 1292, 1830, 1171, 521, 1769, 1068 and 2051 are
 * dropped.
 */
public final class EffectListElement extends XmlElement2 {

    /**
     * Stays null until a 1637 child is attached under callback id 0.
     */
    public OuterShadowHandler outerShadow;

    public EffectListElement(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        // A non-zero callback id skips the filter entirely, so even the listed ids reach the
        // superclass.
        if (n != 0) {
            super.attachChild(n, parseContext, elementHandler);
            return;
        }
        switch (parseContext.getElementId()) {
            // The listed ids return without calling super, so the superclass never sees them.
            case 1292: {
                return;
            }
            case 1830: {
                return;
            }
            case 1171: {
                return;
            }
            case 521:
                return;
            case 1769: {
                return;
            }
            case 1637: {
                // The cast requires an OuterShadowHandler under 1637, and a repeated 1637 child
                // replaces the earlier one.
                outerShadow = (OuterShadowHandler)elementHandler;
                return;
            }
            case 1068:
            case 2051:{
                return;
            }
            // Only ids outside the list reach the superclass.
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }
}
