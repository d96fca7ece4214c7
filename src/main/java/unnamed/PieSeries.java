package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PieSeries extends XmlElement2 {
	public LongValueElement sheetData;
	public List children;
	public AxisDataSourceElement colBreaks;
	public DataLabels sheetFormat;
	public ShapePropertiesElement drawing;
	public SeriesTextElement hyperlinks;
	public Info tableParts;
	public PieSeries(int namespace, ParseContext context) {
		super(namespace, context);
	}
	@Override
	public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
		// Children in namespace 1 are kept by element id; a repeated single child replaces the
		// earlier one.
		if (namespace == 1) {
			switch (context.elementId()) {
			case 1630:
				return;
			case 1034:
				sheetData = (LongValueElement) child;
				return;
			case 1699:
				return;
			case 1036:
				return;
			case 813:
				sheetFormat = (DataLabels) child;
				return;
			case 619:
				colBreaks = (AxisDataSourceElement) child;
				return;
			case 1278:
				return;
			case 2292:
				hyperlinks = (SeriesTextElement) child;
				return;
			case 2065:
				drawing = (ShapePropertiesElement) child;
				return;
			case 2349:
				tableParts = (Info) child;
				return;
			case 815: {
				ChartDataPointElement item = (ChartDataPointElement) child;
				// Created on the first item, so children stays null when no such element appears;
				// items keep document order.
				if (children == null) {
					children = new ArrayList();
				}
				children.add(item);
				return;
			}
			}
		}
		super.attachChild(namespace, context, child);
	}
}
