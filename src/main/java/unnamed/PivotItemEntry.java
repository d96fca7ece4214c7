package unnamed;

/**
 * The element pivotArea (CT_PivotArea) of a pivot format or selection; only parsed, nothing reads it.
 */
public final class PivotItemEntry extends XmlElement2 {

    public PivotItemEntry(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
