package unnamed;

/**
 * Where a shape sits on a chart (cdr:relSizeAnchor): its top left (from) and bottom right (to)
 * corners as shares of the chart's size, and the shape, group, connector, picture or frame it
 * places.
 */
public final class UserShapeAnchor extends XmlElement2 {
    public AnchorMarker from;
    public AnchorMarker to;
    public XmlElement2 shape;

    public UserShapeAnchor(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
        if (namespace == 2) {
            switch (context.getElementId()) {
                case 1154:
                    this.from = (AnchorMarker) handler;
                    return;
                case 2268:
                    this.to = (AnchorMarker) handler;
                    return;
                case 807:
                case 1177:
                case 1202:
                case 1694:
                case 2060:
                    this.shape = (XmlElement2) handler;
                    return;
            }
        }
        super.attachChild(namespace, context, handler);
    }
}
