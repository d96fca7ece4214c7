/*
 * Keeps the parsed children of a chart category axis. createChild runs first and builds each
 * child. attachChild then stores the finished child in the field for its element id, casting it to
 * that field's type, so a handler of the wrong type throws ClassCastException. A repeated element
 * replaces the one stored before. Only namespace 1 is matched, and ids the switch does not list go
 * to XmlElement2. The public fields stay null for any element that never arrives.
 */
package unnamed;

/**
 * A category axis of a chart (c:catAx): its id and the id of the axis it crosses, scaling,
 * position, gridlines, title, number format, tick marks and labels, line and text properties.
 */
public final class CategoryAxis extends XmlElement2 {
    public LongValueElement axisId;
    public AxisScalingElement scaling;
    public BooleanAttributeElement delete;
    public CtElement axisPosition;
    public PropertyHolder majorGridlines;
    public PropertyHolder minorGridlines;
    public ChartTitleElement title;
    public FormatCodeHandler numberFormat;
    public TickMarkElement majorTickMark;
    public TickMarkElement minorTickMark;
    public XmlValueElement tickLabelPosition;
    public ShapePropertiesElement shapeProperties;
    public TextBodyElement textProperties;
    public LongValueElement crossAxisId;
    /**
     * Both crosses and crossesAt can end up filled; attachChild does not check that only one of
     * them arrives.
     */
    public CrossesElement crosses;
    public DoubleValue crossesAt;
    public BooleanAttributeElement auto;
    public LabelAlignElement labelAlignment;
    public LabelOffsetElement labelOffset;
    public IntValueElement tickLabelSkip;
    public IntValueElement tickMarkSkip;
    public BooleanAttributeElement noMultiLevelLabels;

    /**
     * Only forwards to XmlElement2.
     */
    public CategoryAxis(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
        // The same ids in any other namespace fall through to the base class.
        if (namespace == 1) {
            // Each case overwrites its field, so the last element wins: with two axId children,
            // axisId holds the second one's handler.
            switch (context.getElementId()) {
                case 453:
                    // axisId and crossAxisId (id 759) share the LongValueElement type but are kept
                    // apart by their element ids.
                    this.axisId = (LongValueElement) handler;
                    return;
                case 1924:
                    this.scaling = (AxisScalingElement) handler;
                    return;
                case 864:
                    this.delete = (BooleanAttributeElement) handler;
                    return;
                case 454:
                    this.axisPosition = (CtElement) handler;
                    return;
                case 1450:
                    this.majorGridlines = (PropertyHolder) handler;
                    return;
                case 1498:
                    this.minorGridlines = (PropertyHolder) handler;
                    return;
                case 2258:
                    this.title = (ChartTitleElement) handler;
                    return;
                case 1578:
                    this.numberFormat = (FormatCodeHandler) handler;
                    return;
                case 1451:
                    // Ticks use ids 1451 and 1499, next to the gridline ids 1450 and 1498; the two
                    // pairs store to different fields and types.
                    this.majorTickMark = (TickMarkElement) handler;
                    return;
                case 1499:
                    this.minorTickMark = (TickMarkElement) handler;
                    return;
                case 2251:
                    this.tickLabelPosition = (XmlValueElement) handler;
                    return;
                case 2065:
                    this.shapeProperties = (ShapePropertiesElement) handler;
                    return;
                case 2299:
                    this.textProperties = (TextBodyElement) handler;
                    return;
                case 759:
                    this.crossAxisId = (LongValueElement) handler;
                    return;
                case 761:
                    this.crosses = (CrossesElement) handler;
                    return;
                case 762:
                    this.crossesAt = (DoubleValue) handler;
                    return;
                case 437:
                    this.auto = (BooleanAttributeElement) handler;
                    return;
                case 1353:
                    this.labelAlignment = (LabelAlignElement) handler;
                    return;
                case 1354:
                    this.labelOffset = (LabelOffsetElement) handler;
                    return;
                case 2252:
                    // Ids 2252 and 2253 are cast to IntValueElement, which is the type createChild
                    // builds for these same ids.
                    this.tickLabelSkip = (IntValueElement) handler;
                    return;
                case 2253:
                    this.tickMarkSkip = (IntValueElement) handler;
                    return;
                case 1551:
                    this.noMultiLevelLabels = (BooleanAttributeElement) handler;
                    return;
                // Id 1036 returns without storing anything, so this child is kept neither here nor
                // by the base class.
                case 1036:
                    return;
            }
        }
        // Ids missing from the switch, and every child outside namespace 1, reach XmlElement2's
        // attachChild.
        super.attachChild(namespace, context, handler);
    }

    /** Builds the children the element table leaves to a plain element. */
    @Override
    public final ElementHandler createChild(int namespace, ParseContext context) {
        // This switch must stay in step with attachChild. If either id got another handler type,
        // the cast there would throw.
        if (namespace == 1) {
            switch (context.getElementId()) {
                case 2252:
                    return new IntValueElement(namespace, context);
                case 2253:
                    return new IntValueElement(namespace, context);
            }
        }
        // All other ids, including the other fields attachChild fills, are built by the base
        // class.
        return super.createChild(namespace, context);
    }
}
