package unnamed;

/**
 * A category or x-value data source of a chart series (cat, xVal). Its children are not read.
 */
public final class Metadata extends XmlElement2 {
    public Metadata(int depth, ParseContext context) {
        super(depth, context);
    }
}
