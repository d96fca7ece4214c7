/*
 * Collects the string value of each child with id 1226, attached with n zero, into a list in
 * attach order. Other attaches go to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StringListHandler extends XmlElement2 {
    /**
     * Holds strings rather than handlers. Null until the first 1226 child arrives.
     */
    private List values;

    public StringListHandler(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n != 0) {
            super.attachChild(n, parseContext, elementHandler);
            return;
        }
        switch (parseContext.getElementId()) {
            case 1226: {
                // A handler that is not an XmlElement2 throws ClassCastException before the list
                // is touched. A null result from getString is stored as a null entry, since
                // ArrayList accepts nulls.
                final String string = ((XmlElement2)elementHandler).getString();
                if (this.values == null) {
                    this.values = new ArrayList();
                }
                this.values.add(string);
                return;
            }
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }
}
