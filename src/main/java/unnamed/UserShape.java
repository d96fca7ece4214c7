package unnamed;

/**
 * A shape, connector or picture drawn on a chart (cdr:sp, cdr:cxnSp, cdr:pic): its shape
 * properties, style references, text and picture fill. The non-visual properties are dropped.
 */
public final class UserShape extends XmlElement2 {
    public ShapePropertiesElement shapeProperties;
    public ShapeStyleElement style;
    public TextBodyElement textBody;
    public ImageProperties blipFill;

    public UserShape(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
        if (namespace == 2) {
            switch (context.getElementId()) {
                case 514:
                    this.blipFill = (ImageProperties) handler;
                    return;
                case 1591:
                case 1594:
                case 1596:
                    return;
                case 2065:
                    this.shapeProperties = (ShapePropertiesElement) handler;
                    return;
                case 2125:
                    this.style = (ShapeStyleElement) handler;
                    return;
                case 2293:
                    this.textBody = (TextBodyElement) handler;
                    return;
            }
        }
        super.attachChild(namespace, context, handler);
    }
}
