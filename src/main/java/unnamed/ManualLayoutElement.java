/*
 * Stores the eight layout children in public fields as the parser attaches them, so callers read
 * them after parsing. A field whose child never arrives stays null, and a repeated child
 * overwrites the earlier one.
 */
package unnamed;

/**
 * The manual layout of a chart element (c:manualLayout): the position (x, y) and size (w, h) as
 * fractions of the chart, and for each whether it is an edge or a factor (xMode ... hMode).
 */
public final class ManualLayoutElement extends XmlElement2 {
    public DoubleValue x;
    public DoubleValue y;
    public DoubleValue width;
    public DoubleValue height;
    public LayoutModeElement xMode;
    public LayoutModeElement yMode;
    public LayoutModeElement widthMode;
    public LayoutModeElement heightMode;

    public ManualLayoutElement(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
        // Only namespace index 1 is matched; the same ids under any other index fall through to
        // the base class.
        if (namespace == 1) {
            switch (context.getElementId()) {
                case 2419:
                    // Each cast throws ClassCastException if the handler built for that id is of
                    // another type.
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
                    this.xMode = (LayoutModeElement) handler;
                    return;
                case 2428:
                    this.yMode = (LayoutModeElement) handler;
                    return;
                case 2377:
                    this.widthMode = (LayoutModeElement) handler;
                    return;
                case 1213:
                    this.heightMode = (LayoutModeElement) handler;
                    return;
                // These two ids are accepted but neither stored nor passed to the base class.
                case 1352:
                case 1036:
                    return;
            }
        }
        super.attachChild(namespace, context, handler);
    }
}
