/*
 * Keeps three namespace 1 children of a chart series marker in fields, drops element 1036 and
 * passes every other child to the base class. A repeated element id replaces the earlier child.
 */
package unnamed;

/**
 * A chart series marker (c:marker): its symbol, its size in points and its fill and line
 * (spPr).
 */
public final class SeriesMarkerElement extends XmlElement2 {
    public ValueHandler symbol;
    public ShortValueElement size;
    public ShapePropertiesElement shapeProperties;

    public SeriesMarkerElement(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
        // Each cast must match the handler type that the base class built for that element id, or
        // it throws ClassCastException.
        if (namespace == 1) {
            switch (context.getElementId()) {
                case 2166:
                    this.symbol = (ValueHandler) handler;
                    return;
                case 2014:
                    this.size = (ShortValueElement) handler;
                    return;
                case 2065:
                    this.shapeProperties = (ShapePropertiesElement) handler;
                    return;
                case 1036:
                    return;
            }
        }
        super.attachChild(namespace, context, handler);
    }
}
