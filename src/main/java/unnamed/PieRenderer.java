/*
 * Draws a pie chart from the first series as one arc shape per point. drawBase must run first: it
 * sets the center, radius, start angle and value total in legendOptions from the plot area and the
 * first series. drawSeries then gives each point a sweep equal to its share of 360 degrees and
 * advances legendOptions.angle after each slice. A per-format percentage can pull a slice outward.
 * Text frames and data labels are attached per slice.
 */
package unnamed;

public final class PieRenderer extends SeriesRenderer {

	PieRenderer(ChartConverter chartConverter) {
		this.chart = chartConverter;
		this.scaler = new AxisScaler(this.chart);
		this.chart.setUnitSet(this.scaler);
		// groupIndex is used as each slice's shape type and is passed to buildTextFrame.
		this.groupIndex = 0;
	}

	@Override
	final boolean prepare() {
		// Pie layout needs no axis steps; all sizing happens in drawBase.
		return true;
	}

	@Override
	public final void drawSeries() {
		for (int i = 0; i < this.chart.seriesCount; i++) {
			this.chart.currentSeries = this.chart.seriesData.get(i);
			double[] dArr = this.chart.currentSeries.values;
			if (dArr != null) {
				int min = Math.min(dArr.length, this.chart.currentSeries.pointCount);
				SeriesLabel seriesLabel = null;
				for (int i2 = 0; i2 < min; i2++) {
					if (this.chart.currentSeries.dataLabels != null && i2 < this.chart.currentSeries.dataLabels.size()) {
						seriesLabel = (SeriesLabel) this.chart.currentSeries.dataLabels.get(i2);
					}
					OfficeShape shape3 = new OfficeShape();
					shape3.shapeType = groupIndex;
					// Only series 0 yields slices; the first point of any later series with values
					// ends the method.
					if (i > 0) {
						return;
					}
					AxisFormat axisSpec = null;
					GelFrame itemText = null;
					AxisSpec seriesFormat = null;
					// Percentage of the radius by which the slice is pulled out, where -1 means
					// unset. The chart format sets it first; the series format and then the
					// point's resolved style override it only when their own value is not -1.
					int i3 = -1;
					if (this.chart.chartFormat != null) {
						seriesFormat = this.chart.chartFormat;
						i3 = this.chart.chartFormat.precision;
					}
					if (this.chart.currentSeries.format != null) {
						seriesFormat = this.chart.currentSeries.format;
						if (this.chart.currentSeries.format.precision != -1) {
							i3 = this.chart.currentSeries.format.precision;
						}
					}
					if (super.resolveStyle(i2) != null) {
						seriesFormat = super.resolveStyle(i2);
					}
					if (seriesFormat != null) {
						axisSpec = seriesFormat.axisFormat;
						if (seriesFormat.precision != -1) {
							i3 = seriesFormat.precision;
						}
						if (seriesFormat.showTitle) {
							itemText = seriesFormat.legendLayout;
						}
					}
					// Sweep in degrees: a value of 30 out of a total of 120 gives 90.
					double d = (dArr[i2] / this.chart.legendOptions.total) * 360.0d;
					shape3.lineStyle = ChartConverter.buildLineFormat(0, null, 0);
					shape3.fillStyle = this.chart.buildLabelFormat(maxOffset, axisSpec, (i * min) + i2, itemText, shape3);
					GuideTable guideTable = shape3.geometry;
					// The geometry holds four command pairs and eight values: the center, the
					// center again, two radii, then the start and sweep angles.
					guideTable.pairCount = 4;
					guideTable.pairFirst = new short[guideTable.pairCount];
					guideTable.pairSecond = new short[guideTable.pairCount];
					guideTable.valueRefs = new int[guideTable.pairCount * 2];
					guideTable.valueCount = guideTable.pairCount * 2;
					shape3.setLeft(0);
					shape3.setTop(0);
					// The slice box spans from the origin to the plot area's right and bottom,
					// mirrored into the geometry's width and height.
					shape3.setRight(guideTable.width = this.chart.secondaryGroup.bounds.right);
					shape3.setBottom(guideTable.height = this.chart.secondaryGroup.bounds.bottom);
					// Converts legendOptions.angle to the start angle used here, adding 360 once
					// the angle passes 90: an angle of 120 gives 330.
					double d2 = 90.0d - this.chart.legendOptions.angle;
					if (this.chart.legendOptions.angle > 90.0d) {
						d2 = 450.0d - this.chart.legendOptions.angle;
					}
					int i4 = this.chart.legendOptions.centerX;
					int i5 = this.chart.legendOptions.centerY;
					int i6 = this.chart.legendOptions.radius;
					// Moves the center outward along the slice's mid-angle by radius * i3 / 100
					// and shrinks the radius by the same amount. A radius of 200 and i3 of 10 give
					// a 20-unit shift and a radius of 180.
					if (i3 > 0) {
						double d3 = (d2 - (d / 2.0d)) - (d2 - (d / 2.0d) < 0.0d ? -360.0d : 0.0d);
						int i7 = (this.chart.legendOptions.radius * i3) / 100;
						int i8 = (int) (i4 + (i7 * Math.cos(Math.toRadians(d3))));
						int sin = (int) (i5 - (i7 * Math.sin(Math.toRadians(d3))));
						i4 = i8;
						i5 = sin;
						i6 -= i7;
					}
					guideTable.pairFirst[0] = 2;
					guideTable.pairSecond[1] = 1;
					guideTable.valueRefs[0] = i4;
					guideTable.valueRefs[1] = i5;
					guideTable.pairFirst[1] = 22;
					guideTable.pairSecond[2] = 1;
					guideTable.valueRefs[2] = i4;
					guideTable.valueRefs[3] = i5;
					guideTable.valueRefs[4] = i6;
					guideTable.valueRefs[5] = i6;
					// Start and sweep angles as 16.16 fixed point
					guideTable.valueRefs[6] = (int) (long) Math.floor((0.5d + d2) * Math.pow(2.0d, 16.0d));
					guideTable.valueRefs[7] = (int) (long) Math.floor((-(0.5d + d)) * Math.pow(2.0d, 16.0d));
					guideTable.pairFirst[2] = 3;
					guideTable.pairSecond[3] = 1;
					guideTable.pairFirst[3] = 4;
					guideTable.pairSecond[3] = 1;
					// The next slice starts where this one's sweep ends.
					this.chart.legendOptions.angle += d;
					DebugLog.logIntIntIntInt(2, "GOsetData: top = %d, left = %d, right = %d, bottom = %d\n", shape3.getTop(0), shape3.getLeft(0), shape3.getRight(0), shape3.getBottom(0));
					ShapeRecord buildTextFrame = null;
					// A text frame is built only when the format's showTitle is set, and gets its
					// own copy of the slice geometry.
					if (itemText != null) {
						ChartBounds bounds2 = new ChartBounds();
						bounds2.left = shape3.getLeft(0);
						bounds2.right = shape3.getRight(0);
						bounds2.top = shape3.getTop(0);
						bounds2.bottom = shape3.getBottom(0);
						buildTextFrame = ChartConverter.buildTextFrame(itemText, bounds2, this.groupIndex);
						if (buildTextFrame != null) {
							buildTextFrame.transform.geometry = new GuideTable(shape3.geometry);
						}
					}
					this.chart.addShapeEntry(shape3, buildTextFrame);
					if (seriesLabel != null) {
						SeriesData seriesData = this.chart.currentSeries;
						ChartConverter chartConverter = this.chart;
						// Pie labels receive the slice's start angle and sweep so they can be
						// placed around the arc.
						new DataLabelLayout().layoutLabel(seriesData, seriesLabel, i2, shape3, chartConverter, d2, d);
					}
				}
			}
		}
	}

	@Override
	public final void drawBase() {
		// Centers the pie in the plot area, with a radius of half the smaller side: a 400 by 300
		// area gives 150.
		this.chart.legendOptions.centerX = this.chart.secondaryGroup.bounds.left + ((this.chart.secondaryGroup.bounds.right - this.chart.secondaryGroup.bounds.left) / 2);
		this.chart.legendOptions.centerY = this.chart.secondaryGroup.bounds.top + ((this.chart.secondaryGroup.bounds.bottom - this.chart.secondaryGroup.bounds.top) / 2);
		this.chart.legendOptions.radius = Math.min((this.chart.secondaryGroup.bounds.right - this.chart.secondaryGroup.bounds.left) / 2, (this.chart.secondaryGroup.bounds.bottom - this.chart.secondaryGroup.bounds.top) / 2);
		// Resetting to initialAngle here means drawSeries must follow drawBase, since drawSeries
		// advances this angle.
		this.chart.legendOptions.angle = this.chart.legendOptions.initialAngle;
		double d = 0.0d;
		SeriesData seriesData = this.chart.seriesData.get(0);
		double[] dArr = seriesData.values;
		if (dArr != null) {
			// The total counts only indices below both pointCount and the array length.
			for (int i = 0; i < seriesData.pointCount; i++) {
				if (i < dArr.length) {
					d += dArr[i];
				}
			}
		}
		this.chart.legendOptions.total = d;
	}
}
