package unnamed;

/**
 * A corner of a shape drawn on a chart (cdr:from, cdr:to): x and y as shares of the chart's width
 * and height, 0 at the top left corner and 1 at the bottom right.
 */
public final class AnchorMarker extends XmlElement2 {
    public double x;
    public double y;

    public AnchorMarker(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
        if (namespace == 2) {
            switch (context.getElementId()) {
                case 2419:
                    this.x = ((XmlElement2) handler).getDouble();
                    return;
                case 2427:
                    this.y = ((XmlElement2) handler).getDouble();
                    return;
            }
        }
        super.attachChild(namespace, context, handler);
    }
}
