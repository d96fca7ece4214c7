package unnamed;

/**
 * Relies entirely on the handling inherited from {@link MathElementBase}.
 */
public final class MathTextElement extends MathElementBase {

    public MathTextElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    /**
     * This can be overridden because MathElementBase leaves attachChild non-final. Its
     * startElement is final.
     */
    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        super.attachChild(depth, context, child);
    }

}
