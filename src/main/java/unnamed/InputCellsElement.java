package unnamed;

/**
 * The element inputCells (CT_InputCells) of a scenario; only parsed, nothing reads it.
 */
public final class InputCellsElement extends XmlElement2 {

    public InputCellsElement(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
