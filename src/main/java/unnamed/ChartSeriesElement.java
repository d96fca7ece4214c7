/*
 * Collects a chart series' parts as the parser attaches its direct children (view type 1), sorting
 * them by tag id. Single parts land in one field each, and a repeated tag overwrites the earlier
 * handler. Data points, error bars and trendlines gather in lists, in arrival order. Every other
 * child goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ChartSeriesElement extends XmlElement2 {
    public AxisDataSourceElement categories;
    public List dataPoints;
    public DataLabels dataLabels;
    private List trendlines;
    public ShapePropertiesElement shapeProperties;
    private List errorBars;
    public SeriesTextElement seriesText;
    public Info values;

    public ChartSeriesElement(int documentId, ParseContext context) {
        super(documentId, context);
    }

    @Override
    public void attachChild(int viewType, ParseContext context, ElementHandler element) {
        if (viewType == 1) {
            // Each cast throws ClassCastException if the handler built for its tag has another
            // type.
            switch (context.getTagId()) {
                case 619:
                    categories = (AxisDataSourceElement) element;
                    return;
                case 813:
                    this.dataLabels = (DataLabels) element;
                    return;
                case 815:
                    ChartDataPointElement dataPoint = (ChartDataPointElement) element;
                    // The list is created on the first data point, so with none it stays null
                    // rather than empty.
                    if (dataPoints == null) {
                        dataPoints = new ArrayList();
                    }
                    dataPoints.add(dataPoint);
                    return;
                case 1025:
                    ErrorBarsElement errorBar = (ErrorBarsElement) element;
                    if (errorBars == null) {
                        errorBars = new ArrayList();
                    }
                    errorBars.add(errorBar);
                    return;
                // These four ids are consumed without being stored, so the base class never sees
                // them.
                case 1036:
                case 1278:
                case 1630:
                case 1699:
                    return;
                case 2065:
                    shapeProperties = (ShapePropertiesElement) element;
                    return;
                case 2285:
                    TrendlineElement trendline = (TrendlineElement) element;
                    if (trendlines == null) {
                        trendlines = new ArrayList();
                    }
                    trendlines.add(trendline);
                    return;
                case 2292:
                    this.seriesText = (SeriesTextElement) element;
                    return;
                case 2349:
                    this.values = (Info) element;
                    return;
            }
        }

        // Reached for other view types and for tags not listed above.
        super.attachChild(viewType, context, element);
    }
}
