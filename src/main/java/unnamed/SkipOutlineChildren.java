/*
 * Drops attached children with ids 1036, 1596, 2300, 2125 and 2065 when n is zero, and passes
 * every other attach to the base class.
 */
package unnamed;

public final class SkipOutlineChildren extends XmlElement2 {
    public SkipOutlineChildren(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n != 0) {
            super.attachChild(n, parseContext, elementHandler);
            return;
        }
        switch (parseContext.getElementId()) {
            case 1036:
            case 1596:
            case 2300:
            case 2125: {
                return;
            }
            // 2065 sits in its own case but behaves exactly like the group above: it returns
            // without storing the child.
            case 2065: {
                return;
            }
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }
}
