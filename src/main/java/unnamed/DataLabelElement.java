package unnamed;

/**
 * Element handler that stores selected child elements of the DrawingML chart
 * namespace (namespace 1).
 */
public final class DataLabelElement extends XmlElement2 {

    public String separator;

    public LongValueElement chart;

    public BooleanAttributeElement frameProperties;
    public ChartTextElement mathProperties;
    public ShapePropertiesElement nestedElement;

    public BooleanAttributeElement firstChild;
    public BooleanAttributeElement secondChild;
    public BooleanAttributeElement thirdChild;
    public BooleanAttributeElement fourthChild;

    public TextBodyElement outline;
    public DataLabelPositionElement runProperties;

    public DataLabelElement(int namespaceId, ParseContext elementType) {
        super(namespaceId, elementType);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext elementType,
            ElementHandler child) {

        // Only chart-namespace children (namespace 1) are stored here, keyed by element id. Any
        // other namespace or id falls through to XmlElement2.
        if (namespaceId == 1) {
            switch (elementType.getId()) {
            case 1278:
                // Each cast relies on the handler created for that id being of the field's type;
                // any other type throws ClassCastException.
                chart = (LongValueElement) child;
                return;
            case 864:
            // These ids are consumed, so the superclass never sees them.
            case 1036:
            case 1345:
            case 1578:
            case 1989:
                // accepted without being stored
                return;
            case 812:
                runProperties = (DataLabelPositionElement) child;
                return;
            case 1953:
                separator = ((XmlElement2) child).getString();
                return;
            case 1990:
                frameProperties = (BooleanAttributeElement) child;
                return;
            case 1996:
                firstChild = (BooleanAttributeElement) child;
                return;
            case 1999:
                secondChild = (BooleanAttributeElement) child;
                return;
            case 2001:
                thirdChild = (BooleanAttributeElement) child;
                return;
            case 2002:
                fourthChild = (BooleanAttributeElement) child;
                return;
            case 2292:
                mathProperties = (ChartTextElement) child;
                return;
            case 2065:
                nestedElement = (ShapePropertiesElement) child;
                return;
            case 2299:
                outline = (TextBodyElement) child;
                return;
            default:
                break;
            }
        }
        super.attachChild(namespaceId, elementType, child);
    }

    @Override
    public final ElementHandler createChild(int namespaceId,
            ParseContext elementType) {

        if (namespaceId == 1) {
            switch (elementType.getId()) {
            // Only id 2292 (tx) gets a dedicated handler, which matches the ChartTextElement cast in
            // attachChild.
            case 2292:
                return new ChartTextElement(namespaceId, elementType);
            default:
                break;
            }
        }
        return super.createChild(namespaceId, elementType);
    }
}
