package unnamed;

/**
 * A line chart (c:lineChart). Its children are not read.
 */
public final class LineChart extends XmlElement2 {
    public LineChart(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
