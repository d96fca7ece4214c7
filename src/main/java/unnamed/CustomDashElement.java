/*
 * Gathers children with element id 968, attached with n zero, into a list of DashStopElement
 * handlers in attach order. Every other attach goes to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CustomDashElement extends XmlElement2 {
    /**
     * Null until the first 968 child arrives; repeats are all kept.
     */
    private List items;

    public CustomDashElement(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n != 0) {
            super.attachChild(n, parseContext, elementHandler);
            return;
        }
        switch (parseContext.getElementId()) {
            case 968: {
                // The cast throws ClassCastException if the handler for 968 is not a
                // DashStopElement. This happens before the list is created.
                final DashStopElement item = (DashStopElement)elementHandler;
                if (this.items == null) {
                    this.items = new ArrayList();
                }
                this.items.add(item);
                return;
            }
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }
}
