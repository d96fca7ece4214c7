package unnamed;

/**
 * A category or x-value data source of a chart series (cat, xVal): a reference to numbers,
 * strings or multi-level strings with their cached values, or literal numbers or strings.
 */
public final class AxisDataSourceElement extends XmlElement2 {
    public NumberReference numberReference;
    public StringReferenceElement stringReference;
    public NumberCache numberLiteral;
    public RecordCollector stringLiteral;
    public MultiLevelReference multiLevelReference;

    public AxisDataSourceElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
        if (namespace == 1) {
            switch (context.getElementId()) {
                case 1585:
                    this.numberReference = (NumberReference) handler;
                    return;
                case 2110:
                    this.stringReference = (StringReferenceElement) handler;
                    return;
                case 1582:
                    this.numberLiteral = (NumberCache) handler;
                    return;
                case 2109:
                    this.stringLiteral = (RecordCollector) handler;
                    return;
                case 1526:
                    this.multiLevelReference = (MultiLevelReference) handler;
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
                case 1526:
                    return new MultiLevelReference(namespace, context);
            }
        }
        return super.createChild(namespace, context);
    }
}
