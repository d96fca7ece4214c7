package unnamed;

/**
 * A pie-of-pie or bar-of-pie chart (c:ofPieChart). Only its type (c:ofPieType: pie or bar) is
 * read; the chart converter does not draw these charts.
 */
public final class OfPieChart extends XmlElement2 {
    public StringValue ofPieType;

    public OfPieChart(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
        if (namespace == 1 && context.getElementId() == 1615) {
            this.ofPieType = (StringValue) handler;
            return;
        }
        super.attachChild(namespace, context, handler);
    }

    @Override
    public final ElementHandler createChild(int namespace, ParseContext context) {
        if (namespace == 1 && context.getElementId() == 1615) {
            return new StringValue(namespace, context);
        }
        return super.createChild(namespace, context);
    }
}
