/*
 * Swallows four child element ids under callback id 0 and hands every other child to XmlElement2.
 * It keeps no state of its own.
 */
package unnamed;

/**
 * For callback id 0, ids 1929, 2061, 981 and 983 are dropped. EffectStyleListHandler casts its 985
 * children to this type.
 */
public final class EffectStyleSkipper extends XmlElement2 {
    public EffectStyleSkipper(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        // For any other callback id, the ids below are not filtered.
        if (n != 0) {
            super.attachChild(n, parseContext, elementHandler); 
            return;
        }
        switch (parseContext.getElementId()) {
            case 1929: {
                return;
            }
            case 2061: {
                return;
            }
            case 981:
            case 983: {
                return;
            }
            // Ids not listed here still go to the superclass.
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }
}
