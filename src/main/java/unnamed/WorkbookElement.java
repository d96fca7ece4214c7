package unnamed;

/**
 * The manual layout of a chart element (c:manualLayout): the position (x, y) and size (w, h) as
 * fractions of the chart, and for each whether it is an edge or a factor (xMode ... hMode).
 */
public final class WorkbookElement extends XmlElement2 {
    public DoubleValue x;
    public DoubleValue y;
    public DoubleValue width;
    public DoubleValue height;
    public ValueElement2 xMode;
    public ValueElement2 yMode;
    public ValueElement2 widthMode;
    public ValueElement2 heightMode;

    public WorkbookElement(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
        if (namespace == 1) {
            switch (context.getElementId()) {
                case 2419:
                    this.x = (DoubleValue) handler;
                    return;
                case 2427:
                    this.y = (DoubleValue) handler;
                    return;
                case 2374:
                    this.width = (DoubleValue) handler;
                    return;
                case 1211:
                    this.height = (DoubleValue) handler;
                    return;
                case 2420:
                    this.xMode = (ValueElement2) handler;
                    return;
                case 2428:
                    this.yMode = (ValueElement2) handler;
                    return;
                case 2377:
                    this.widthMode = (ValueElement2) handler;
                    return;
                case 1213:
                    this.heightMode = (ValueElement2) handler;
                    return;
                case 1352:
                case 1036:
                    return;
            }
        }
        super.attachChild(namespace, context, handler);
    }
}
