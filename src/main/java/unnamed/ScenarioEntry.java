package unnamed;

/**
 * The element inputCells (CT_InputCells) of a scenario; only parsed, nothing reads it.
 */
public final class ScenarioEntry extends XmlElement2 {

    public ScenarioEntry(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
