package unnamed;

/**
 * The position of a chart legend (c:legendPos). Its value is not read.
 */
public final class TextPathElement extends XmlElement2 {
    public TextPathElement(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
