package unnamed;

/**
 * A category axis of a chart (c:catAx). Its children are not read.
 */
public final class CategoryAxis extends XmlElement2 {
    public CategoryAxis(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
