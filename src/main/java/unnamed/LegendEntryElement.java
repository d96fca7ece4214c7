package unnamed;

/**
 * A legend entry of a chart (c:legendEntry). Its children are not read.
 */
public final class LegendEntryElement extends XmlElement2 {
    public LegendEntryElement(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
