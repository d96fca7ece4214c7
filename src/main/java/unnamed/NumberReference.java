package unnamed;

/**
 * A reference to the cells of a chart series (c:numRef): the formula and the values cached with it.
 */
public final class NumberReference extends XmlElement2 {
    public String formula;
    public NumberCache cache;

    public NumberReference(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
        if (namespace == 1) {
            switch (context.getElementId()) {
                case 1048:
                    this.formula = ((XmlElement2) handler).getString();
                    return;
                case 1577:
                    this.cache = (NumberCache) handler;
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
                case 1577:
                    return new NumberCache(namespace, context);
            }
        }
        return super.createChild(namespace, context);
    }
}
