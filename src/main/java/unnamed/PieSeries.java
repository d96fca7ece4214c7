/*
 * Collects a chart series' child handlers into typed fields as they are attached in namespace 1,
 * and keeps the data-point children in a list. Single-valued fields keep the last child with their
 * id. Several ids are consumed without being stored, and the rest go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PieSeries extends XmlElement2 {
	public LongValueElement explosion;
	public List dataPoints;
	public AxisDataSourceElement categories;
	public DataLabels dataLabels;
	public ShapePropertiesElement shapeProperties;
	public SeriesTextElement seriesText;
	public Info values;
	public PieSeries(int namespace, ParseContext context) {
		super(namespace, context);
	}
	@Override
	public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
		// A child in any other namespace, or with an id absent from the switch, falls through to
		// XmlElement2.attachChild.
		if (namespace == 1) {
			switch (context.elementId()) {
			// These four ids are accepted and dropped, returning before super.attachChild sees
			// them.
			case 1630:
				return;
			case 1034:
				// Casts are not checked against the id, so a handler of the wrong type under a
				// listed id throws ClassCastException.
				explosion = (LongValueElement) child;
				return;
			case 1699:
				return;
			case 1036:
				return;
			case 813:
				dataLabels = (DataLabels) child;
				return;
			case 619:
				categories = (AxisDataSourceElement) child;
				return;
			case 1278:
				return;
			case 2292:
				seriesText = (SeriesTextElement) child;
				return;
			case 2065:
				shapeProperties = (ShapePropertiesElement) child;
				return;
			case 2349:
				values = (Info) child;
				return;
			case 815: {
				ChartDataPointElement item = (ChartDataPointElement) child;
				// Created on the first item, so dataPoints stays null when no such element appears;
				// items keep document order.
				if (dataPoints == null) {
					dataPoints = new ArrayList();
				}
				dataPoints.add(item);
				return;
			}
			}
		}
		super.attachChild(namespace, context, child);
	}
}
