/*
 * Handles a connection shape by dropping four child element ids under callback id 0. It adds no
 * attribute handling of its own.
 */
package unnamed;

/**
 * For callback id 0, children with ids 1036, 1591, 2065 and 2125 are dropped; all others go to
 * XmlElement2.
 */
public final class ConnectionShapeSkipper extends XmlElement2 {
    public ConnectionShapeSkipper(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        // A non-zero callback id skips the element-id test entirely.
        if (n != 0) {
            super.attachChild(n, parseContext, elementHandler);
            return;
        }
        switch (parseContext.getElementId()) {
            case 1036:
            case 1591:
            case 2065:
            case 2125: {
                // A dropped child is neither stored nor passed to the superclass.
                return;
            }
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }
}
