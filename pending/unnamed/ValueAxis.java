package unnamed;

/**
 * A value axis of a chart (c:valAx). Its children are not read.
 */
public final class ValueAxis extends XmlElement2 {
    public ValueAxis(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
