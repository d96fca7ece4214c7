package unnamed;

/**
 * The element pivotSelection (CT_PivotSelection) of a sheet view; only parsed, nothing reads it.
 */
public final class SelectionElement extends XmlElement2 {

    public SelectionElement(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
