/*
 * Gathers the finished child elements of a scatter-chart series by element id, but only those
 * arriving in namespace 1. Single-valued children are stored in their own fields, data points
 * accumulate in a list, three ids are swallowed, and everything else is passed to
 * XmlElement2.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A series of a scatter chart (c:ser under c:scatterChart): its name, line and fill, data points,
 * data labels, marker, x values and y values.
 */
public final class ScatterSeries extends XmlElement2 {
    public LongValueElement index;
    public LongValueElement order;
    public SeriesTextElement seriesText;
    public ShapePropertiesElement shapeProperties;
    public SeriesMarkerElement marker;
    public List dataPoints;
    public DataLabels dataLabels;
    public AxisDataSourceElement xValues;
    public Info yValues;
    public BooleanAttributeElement smooth;

    public ScatterSeries(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
        // Children from any other namespace skip the id switch entirely.
        if (namespace == 1) {
            switch (context.getElementId()) {
                case 1278:
                    // Each single-valued case keeps only the last such child; a handler of another
                    // type throws ClassCastException at the cast.
                    this.index = (LongValueElement) handler;
                    return;
                case 1630:
                    this.order = (LongValueElement) handler;
                    return;
                case 2292:
                    this.seriesText = (SeriesTextElement) handler;
                    return;
                case 2065:
                    this.shapeProperties = (ShapePropertiesElement) handler;
                    return;
                case 1464:
                    this.marker = (SeriesMarkerElement) handler;
                    return;
                case 815:
                    // dataPoints stays null until the first id-815 child, then holds the points in
                    // arrival order.
                    if (this.dataPoints == null) {
                        this.dataPoints = new ArrayList();
                    }
                    this.dataPoints.add((ChartDataPointElement) handler);
                    return;
                case 813:
                    this.dataLabels = (DataLabels) handler;
                    return;
                case 2421:
                    this.xValues = (AxisDataSourceElement) handler;
                    return;
                case 2429:
                    this.yValues = (Info) handler;
                    return;
                case 2042:
                    this.smooth = (BooleanAttributeElement) handler;
                    return;
                // These ids are consumed without being stored, so the base class never sees them.
                case 1025:
                case 2285:
                case 1036:
                    return;
            }
        }
        super.attachChild(namespace, context, handler);
    }
}
