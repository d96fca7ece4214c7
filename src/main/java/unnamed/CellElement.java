package unnamed;

/**
 * The element tpls (CT_Tuples) in a pivot or slicer cache; only parsed, nothing reads it.
 */
public final class CellElement extends XmlElement2 {

    public CellElement(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
