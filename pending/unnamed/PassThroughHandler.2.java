package unnamed;

public final class PassThroughHandler extends XmlElement2 {
    public PassThroughHandler(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    /**
     * Adds no rule of its own; every child goes to XmlElement2 unchanged.
     */
    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        super.attachChild(n, parseContext, elementHandler);
    }
}
