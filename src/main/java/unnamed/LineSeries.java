/*
 * Collects the child elements of a line-series node into typed fields as a parser attaches them.
 * attachChild routes each child at index 1 by its type id and casts it to the matching class.
 * Repeated data points and trendlines are stored in lists. Anything it does not claim goes to the
 * XmlElement2 superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LineSeries extends XmlElement2 {

    public Info values;
    public SeriesMarkerElement marker;
    public AxisDataSourceElement categories;
    public ShapePropertiesElement shapeProperties;
    public List dataPoints;
    public DataLabels dataLabels;
    public SeriesTextElement seriesText;
    private List trendlines;

    public LineSeries(int numAttribs, ParseContext elementInfo) {
        super(numAttribs, elementInfo);

    }

    @Override
    public final void attachChild(int index, ParseContext elementInfo, ElementHandler child) {
        // Only index 1 is matched by type id; every other index goes straight to the superclass.
        if (index == 1) {
            switch (elementInfo.getTypeId()) {
            case 619:
                categories = (AxisDataSourceElement) child;
                return;
            case 813:
                dataLabels = (DataLabels) child;
                return;
            case 815:
                // Each cast assumes the id matches the child's class; a mismatch throws
                // ClassCastException.
                ChartDataPointElement item = (ChartDataPointElement) child;
                // The list is created on the first matching child, so dataPoints and trendlines stay null
                // if no such child arrives.
                if (dataPoints == null) {
                    dataPoints = new ArrayList();
                }
                dataPoints.add(item);
                return;
            // These ids are accepted and dropped: they return without storing the child or passing
            // it to the superclass.
            case 1025:
            case 1036:
            case 1278:
            case 1630:
            case 2042:
                return;
            case 1464:
                marker = (SeriesMarkerElement) child;
                return;
            case 2065:
                shapeProperties = (ShapePropertiesElement) child;
                return;
            case 2285:
                TrendlineElement item2 = (TrendlineElement) child;
                if (trendlines == null) {
                    trendlines = new ArrayList();
                }
                trendlines.add(item2);
                return;
            case 2292:
                seriesText = (SeriesTextElement) child;
                return;
            case 2349:
                values = (Info) child;
                return;
            }
        }
        // Reached for any index other than 1, or for an id not listed in the switch.
        super.attachChild(index, elementInfo, child);
    }
}
