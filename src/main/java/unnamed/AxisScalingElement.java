package unnamed;

/**
 * The scaling of a chart axis (c:scaling): its orientation, its fixed maximum and minimum, and
 * the base of a logarithmic axis.
 */
public final class AxisScalingElement extends XmlElement2 {
    public ValueAttributeHandler orientation;
    public DoubleValue max;
    public DoubleValue min;
    public DoubleValue logBase;

    public AxisScalingElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
        if (namespace == 1) {
            switch (context.getElementId()) {
                case 1632:
                    this.orientation = (ValueAttributeHandler) handler;
                    return;
                case 1475:
                    this.max = (DoubleValue) handler;
                    return;
                case 1496:
                    this.min = (DoubleValue) handler;
                    return;
                case 1416:
                    this.logBase = (DoubleValue) handler;
                    return;
                case 1036:
                    return;
            }
        }
        super.attachChild(namespace, context, handler);
    }

    /** Builds the children the element table leaves to a plain element. */
    @Override
    public final ElementHandler createChild(int namespace, ParseContext context) {
        if (namespace == 1) {
            switch (context.getElementId()) {
                case 1416:
                    return new DoubleValue(namespace, context);
            }
        }
        return super.createChild(namespace, context);
    }
}
