/*
 * Attaches children like its superclass, except at callback id 0. There, a child whose element id
 * is in the listed set is returned without being handed on. Every other id, and every nonzero
 * callback id, reaches the superclass.
 */
package unnamed;

/**
 * For callback id 0, ids 1673, 2053, 514, 1172, 1547 and 1201 are dropped. GroupShapePropertiesElement
 * stores 2053 and 1172 instead of dropping them.
 */
public final class FillSkipper extends XmlElement2 {
    public FillSkipper(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n != 0) {
            super.attachChild(n, parseContext, elementHandler);
            return;
        }
        // Only the context's element id decides here; the handler itself is never inspected, and
        // the grouped cases all do the same thing.
        switch (parseContext.getElementId()) {
            case 1673:
            case 2053: {
                return;
            }
            case 514:
            case 1172:
                return;
            case 1547: {
                return;
            }
            case 1201: {
                return;
            }
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }
}
