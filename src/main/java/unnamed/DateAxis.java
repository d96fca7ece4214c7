/*
 * Collects the children of an axis element into nineteen typed fields keyed by element id,
 * swallows five ids, and leaves everything else to XmlElement2. Unlike the handlers that match at
 * depth 0, it matches only at depth 1, so children arriving at depth 0 are never stored here.
 */
package unnamed;

public final class DateAxis extends XmlElement2 {
    /**
     * Several types back more than one field: TimeUnitElement fills xmlValue, secondXmlValue and
     * thirdXmlValue (ids 0x1da, 0x5ac, 0x5dc), LongValueElement fills longValue and
     * secondLongValue (0x1c5, 0x2f7), AxisUnitElement fills chart and secondChart (0x5ad, 0x5dd),
     * and PropertyHolder fills properties and secondProperties (0x5aa, 0x5da).
     */
    public LongValueElement secondLongValue;
    public CrossesElement shapeType;
    public LabelOffsetElement valElement;
    public PropertyHolder properties;
    public TickMarkElement valueElement;
    public TimeUnitElement secondXmlValue;
    public AxisUnitElement chart;
    public PropertyHolder secondProperties;
    public TimeUnitElement thirdXmlValue;
    public AxisUnitElement secondChart;
    public FormatCodeHandler formatCode;
    public AxisScalingElement block;
    public ShapePropertiesElement lineProperties;
    public XmlValueElement xmlValueElement;
    public ChartTitleElement printNode;
    public TextBodyElement gradientRef;
    public LongValueElement longValue;
    public CtElement ctElement;
    public TimeUnitElement xmlValue;

    public DateAxis(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        // Example: a child with id 0x1c5 at depth 1 is stored in longValue, while the same id at
        // depth 0 skips the switch and reaches XmlElement2.
        if(depth == 1) {
            switch(context.elementId()) {
                // These five ids are swallowed at depth 1: no field is set and XmlElement2 is not
                // called.
                case 0x1b5:
                case 0x2fa:
                case 0x360:
                case 0x40c:
                case 0x5db:
                    return;
                case 0x1c5:
                    this.longValue = (LongValueElement)property;
                    return;
                case 0x1c6:
                    this.ctElement = (CtElement)property;
                    return;
                case 0x1da:
                    this.xmlValue = (TimeUnitElement)property;
                    return;
                case 0x2f7:
                    this.secondLongValue = (LongValueElement)property;
                    return;
                case 0x2f9:
                    this.shapeType = (CrossesElement)property;
                    return;
                case 0x54a:
                    this.valElement = (LabelOffsetElement)property;
                    return;
                case 0x5aa:
                    this.properties = (PropertyHolder)property;
                    return;
                case 0x5ab:
                    this.valueElement = (TickMarkElement)property;
                    return;
                case 0x5ac:
                    this.secondXmlValue = (TimeUnitElement)property;
                    return;
                case 0x5ad:
                    this.chart = (AxisUnitElement)property;
                    return;
                case 0x5da:
                    this.secondProperties = (PropertyHolder)property;
                    return;
                case 0x5dc:
                    this.thirdXmlValue = (TimeUnitElement)property;
                    return;
                case 0x5dd:
                    this.secondChart = (AxisUnitElement)property;
                    return;
                case 0x62a:
                    this.formatCode = (FormatCodeHandler)property;
                    return;
                case 0x784:
                    this.block = (AxisScalingElement)property;
                    return;
                case 0x811:
                    this.lineProperties = (ShapePropertiesElement)property;
                    return;
                case 0x8cb:
                    this.xmlValueElement = (XmlValueElement)property;
                    return;
                case 0x8d2:
                    this.printNode = (ChartTitleElement)property;
                    return;
                case 0x8fb:
                    this.gradientRef = (TextBodyElement)property;
                    return;
            }
        }
        // A cast above throws ClassCastException when a handler's type does not match its case,
        // and a repeated id overwrites the earlier field.
        super.attachChild(depth, context, property);
    }
}
