package unnamed;

/**
 * A numeric data source of a chart series (val, yVal, bubbleSize, plus, minus): a reference to
 * cells with its cached values (numRef), or literal values (numLit).
 */
public final class Info extends XmlElement2 {
    public NumberReference numberReference;
    public NumberCache numberLiteral;

    public Info(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
        if (namespace == 1) {
            switch (context.getElementId()) {
                case 1585:
                    this.numberReference = (NumberReference) handler;
                    return;
                case 1582:
                    this.numberLiteral = (NumberCache) handler;
                    return;
                case 1036:
                    return;
            }
        }
        super.attachChild(namespace, context, handler);
    }

    /** Builds the children the element table leaves to a plain element. */
    @Override
    public final ElementHandler createChild(int namespace, ParseContext context) {
        if (namespace == 1) {
            switch (context.getElementId()) {
                case 1585:
                    return new NumberReference(namespace, context);
                case 1582:
                    return new NumberCache(namespace, context);
            }
        }
        return super.createChild(namespace, context);
    }
}
