/*
 * Filters children as they attach. Under callback id 0, five element ids return early so the base
 * never sees them, and all other children go to the base attachChild.
 */
package unnamed;

/**
 * For callback id 0, ids 514, 1036, 2125, 1594 and 2065 are dropped; both return groups behave the
 * same.
 */
public final class PictureSkipper extends XmlElement2 {
    public PictureSkipper(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        // Checked first, so element ids are looked at only under callback id 0.
        if (n != 0) {
            super.attachChild(n, parseContext, elementHandler);
            return;
        }
        switch (parseContext.getElementId()) {
            case 514:
            case 1036:
            case 2125: {
                return;
            }
            case 1594:
            case 2065: {
                return;
            }
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }
}
