package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ChartSeriesElement extends XmlElement2 {
    public AxisDataSourceElement settings;
    public List items;
    public DataLabels header;
    private List sections;
    public ShapePropertiesElement printer;
    private List handlers;
    public SeriesTextElement options;
    public Info footer;

    public ChartSeriesElement(int documentId, ParseContext context) {
        super(documentId, context);
    }

    @Override
    public void attachChild(int viewType, ParseContext context, ElementHandler element) {
        if (viewType == 1) {
            switch (context.getTagId()) {
                case 619:
                    settings = (AxisDataSourceElement) element;
                    return;
                case 813:
                    this.header = (DataLabels) element;
                    return;
                case 815:
                    ChartDataPointElement shapeProperties = (ChartDataPointElement) element;
                    if (items == null) {
                        items = new ArrayList();
                    }
                    items.add(shapeProperties);
                    return;
                case 1025:
                    ErrorBarsElement errorBars = (ErrorBarsElement) element;
                    if (handlers == null) {
                        handlers = new ArrayList();
                    }
                    handlers.add(errorBars);
                    return;
                case 1036:
                case 1278:
                case 1630:
                case 1699:
                    return;
                case 2065:
                    printer = (ShapePropertiesElement) element;
                    return;
                case 2285:
                    TrendlineElement objectTag = (TrendlineElement) element;
                    if (sections == null) {
                        sections = new ArrayList();
                    }
                    sections.add(objectTag);
                    return;
                case 2292:
                    this.options = (SeriesTextElement) element;
                    return;
                case 2349:
                    this.footer = (Info) element;
                    return;
            }
        }

        super.attachChild(viewType, context, element);
    }
}
