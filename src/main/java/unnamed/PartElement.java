package unnamed;

/**
 * A legend entry of a chart (c:legendEntry). Its children are not read.
 */
public final class PartElement extends XmlElement2 {
    public PartElement(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
