/*
 * Adds no behaviour of its own: every attached child goes straight to the base class attachChild,
 * whatever n or the element id.
 */
package unnamed;

public final class PassThroughGroupHandler extends XmlElement2 {
    public PassThroughGroupHandler(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        super.attachChild(n, parseContext, elementHandler);
    }
}
