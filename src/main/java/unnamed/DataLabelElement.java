/*
 * Collects the children of a chart data-label element. createChild builds a ChartTextElement for
 * id 2292 in namespace 1 and passes every other child to XmlElement2. attachChild then receives
 * each finished child and stores it in the public field matching its element id. The casts in
 * attachChild assume that the handler created for each id has that field's type; a mismatch throws
 * ClassCastException.
 */
package unnamed;

/**
 * Element handler that stores selected child elements of the DrawingML chart
 * namespace (namespace 1).
 */
public final class DataLabelElement extends XmlElement2 {

    /**
     * Holds the child's text, read with getString, rather than the child handler itself.
     */
    public String separator;

    public LongValueElement index;

    public BooleanAttributeElement showCategoryName;
    public ChartTextElement labelText;
    public ShapePropertiesElement shapeProperties;

    public BooleanAttributeElement showLegendKey;
    public BooleanAttributeElement showPercent;
    public BooleanAttributeElement showSeriesName;
    public BooleanAttributeElement showValue;

    public TextBodyElement textProperties;
    public DataLabelPositionElement labelPosition;

    public DataLabelElement(int namespaceId, ParseContext elementType) {
        super(namespaceId, elementType);
    }

    /**
     * Receives each completed child, so a later child with the same id replaces the value stored
     * earlier.
     */
    @Override
    public final void attachChild(int namespaceId, ParseContext elementType,
            ElementHandler child) {

        if (namespaceId == 1) {
            switch (elementType.getId()) {
            case 1278:
                index = (LongValueElement) child;
                return;
            case 864:
            case 1036:
            case 1345:
            case 1578:
            case 1989:
                // accepted without being stored
                return;
            case 812:
                labelPosition = (DataLabelPositionElement) child;
                return;
            case 1953:
                separator = ((XmlElement2) child).getString();
                return;
            case 1990:
                showCategoryName = (BooleanAttributeElement) child;
                return;
            case 1996:
                showLegendKey = (BooleanAttributeElement) child;
                return;
            case 1999:
                showPercent = (BooleanAttributeElement) child;
                return;
            case 2001:
                showSeriesName = (BooleanAttributeElement) child;
                return;
            case 2002:
                showValue = (BooleanAttributeElement) child;
                return;
            case 2292:
                labelText = (ChartTextElement) child;
                return;
            case 2065:
                shapeProperties = (ShapePropertiesElement) child;
                return;
            case 2299:
                textProperties = (TextBodyElement) child;
                return;
            default:
                break;
            }
        }
        // Children from other namespaces and ids not listed above fall through to the default
        // handling.
        super.attachChild(namespaceId, elementType, child);
    }

    /**
     * Runs before attachChild for the same element, so the handler type returned here decides
     * whether the cast there succeeds.
     */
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
        // All other children, including ids that attachChild stores such as 1278, get the
        // superclass handler.
        return super.createChild(namespaceId, elementType);
    }
}
