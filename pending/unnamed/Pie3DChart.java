package unnamed;

/**
 * A pie chart (c:pieChart). Its children are not read.
 */
public final class Pie3DChart extends XmlElement2 {
    public Pie3DChart(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
