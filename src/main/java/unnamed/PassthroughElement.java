package unnamed;

/**
 * Element handler that adds no behaviour to its base class.
 */
public final class PassthroughElement extends WordRunElement {

    public PassthroughElement(int elementId, ParseContext context1) {
        super(elementId, context1);
    }

    /**
     * Delegating unchanged keeps WordRunElement's child handling as it is.
     */
    @Override
    public final void attachChild(int elementId, ParseContext context1, ElementHandler child) {
        super.attachChild(elementId, context1, child);
    }
}
