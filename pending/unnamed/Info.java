package unnamed;

/**
 * A numeric data source of a chart series (val, yVal, bubbleSize, plus, minus). Its children are not read.
 */
public final class Info extends XmlElement2 {
    public Info(int depth, ParseContext context) {
        super(depth, context);
    }
}
