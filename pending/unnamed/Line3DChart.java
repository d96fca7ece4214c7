package unnamed;

/**
 * A 3-D line chart (c:line3DChart). Its children are not read.
 */
public final class Line3DChart extends XmlElement2 {
    public Line3DChart(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
