package unnamed;

/**
 * The major or minor unit of a chart axis (c:majorUnit, c:minorUnit). Its value is not read.
 */
public final class ChartElement extends XmlElement2 {
    public ChartElement(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
