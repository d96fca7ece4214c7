/*
 * Keeps children with ids 1259, 1935, 1937, 1766, 2084 or 2167, attached with n zero, in a public
 * list in attach order. Other ids, and any nonzero n, go to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class EffectContainerElement extends XmlElement2 {
    /**
     * Public, and still null when none of the six listed children arrived, so readers must check
     * for null before iterating.
     */
    public List children;

    public EffectContainerElement(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    /**
     * Creates the list lazily, then appends; repeated handlers are kept.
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
            // Case order does not matter, since every case ends in the same append. The cast to
            // XmlElement2 throws ClassCastException for a handler of any other type.
            case 1259: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 1935: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 1937: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 1766: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 2084: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            case 2167: {
                this.addChild((XmlElement2)elementHandler);
                return;
            }
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }
}
