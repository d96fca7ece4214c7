/*
 * Ignores children with ids 981 and 983 attached with n zero, so the base class never receives
 * them. All other ids, and nonzero n, are forwarded.
 */
package unnamed;

public final class SkipPlaceholderChildren extends XmlElement2 {
    public SkipPlaceholderChildren(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n != 0) {
            super.attachChild(n, parseContext, elementHandler);
            return;
        }
        switch (parseContext.getElementId()) {
            case 981:
            case 983: {
                return;
            }
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }
}
