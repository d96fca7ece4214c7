/*
 * Collects children with ids 2300, 1202, 1694, 807, 1177 and 2060 into one list in attach order.
 * It drops ids 1036, 1593 and 1204, and hands everything else, including every call with nonzero
 * n, to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LockedCanvasElement extends XmlElement2 {
    /**
     * Shared by all six kept ids, so children of different kinds are mixed together. Null until
     * the first one arrives.
     */
    private List children;

    public LockedCanvasElement(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    /**
     * Creates the list lazily so a canvas with no kept children allocates nothing.
     */
    private void addChild(XmlElement2 c) {
        if (children == null) {
            children = new ArrayList();
        }
        children.add(c);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n != 0) {
            super.attachChild(n, parseContext, elementHandler);
            return;
        }
        switch (parseContext.getElementId()) {
            // Dropped ids return before any cast, so their handlers may be of any type.
            case 1036:
            case 1593:
            case 1204: {
                return;
            }
            case 2300: {
                // The cast to XmlElement2 throws ClassCastException for a handler of another type,
                // before anything is added.
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1202: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1694: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 807: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 1177: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            case 2060: {
                addChild((XmlElement2)elementHandler);
                return;
            }
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }
}
