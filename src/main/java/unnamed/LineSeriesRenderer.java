package unnamed;

import java.util.Vector;

/**
 * The Class LineSeriesRenderer. Renders plain, stacked and percent stacked
 * series.
 */
public final class LineSeriesRenderer extends SeriesRenderer {

	/**
	 * Running X position of the current point, reset at the start of every path.
	 */
	private double dx;

	/**
	 * Instantiates a new line series renderer.
	 * 
	 * @param chart2
	 *            the chart2
	 */
	LineSeriesRenderer(final ChartConverter chart2) {
		this.chart = chart2;
		// Percent without stacked falls through to plain axis scaling.
		if (this.chart.chartOptions.percent && this.chart.chartOptions.stacked) {
			// percent stacked scaling
			this.scaler = new CombinedRenderer(this.chart);
		} else if (this.chart.chartOptions.stacked) {
			this.scaler = new StackedAxisScaler(this.chart);
		} else {
			// plain axis scaling
			this.scaler = new AxisScaler(this.chart);
		}
		// set the coordinate transforms
		this.chart.setUnitSet(this.scaler);
		this.groupIndex = 0;
	}

	/**
	 * Prepare.
	 * 
	 * @return true, if successful
	 */

	@Override
	final boolean prepare() {
		// compute the axis steps
		if (this.scaler == null || !this.scaler.computeSteps()) {
			// Nothing is laid out when the scaler is missing or its steps are not valid.
			return false;
		}
		double itemGap;

		// Pixels per value unit on the second axis: a height of 400 over 4 steps of 25 gives 4.
		// The scalers keep the step count at least 1. The second axis spec must be present.
		this.scaler.step = (this.chart.secondaryGroup.bounds.bottom
				- this.chart.secondaryGroup.bounds.top) / (this.chart.axes[1].scaleFactor
						* this.chart.axes[1].minValue);
		// if the first axis is not wrapped, the points span the full width
		if (this.scaler.pointCount > 1 && this.chart.axes != null && this.chart.axes[0] != null
				&& !this.chart.axes[0].wrapText) {
			// compute value range of data point distribution across the X axis
			itemGap = (this.chart.secondaryGroup.bounds.right - this.chart.secondaryGroup.bounds.left)
					/ (this.scaler.pointCount
							- 1.0);
		} else {
			// With wrapped labels or a single point, each point gets its own slot, so a width of
			// 300 over 4 points gives 75. When the first and last points sit on the edges, the
			// same width gives 100. The cast keeps the division from truncating.
			itemGap = (double) (this.chart.secondaryGroup.bounds.right
					- this.chart.secondaryGroup.bounds.left)
					/ this.scaler.pointCount;
		}
		this.scaler.span = itemGap;
		// Each series gets an equal share of a slot, with one share spare; a spacing of 100 with 3
		// series gives 25.
		this.scaler.slotWidth = this.scaler.span / (this.chart.seriesCount + 1);
		// finish is called only after the unit step, spacing and group step are set.
		this.scaler.apply();
		return true;
	}

	/**
	 * Render the grid lines of the chart.
	 */

	@Override
	public final void drawBase() {
		// add the axis rules and grid lines to the chart
		final GridLineBuilder axisRuleBuilder = new GridLineBuilder(this.chart);

		// add the gridlines to the screen
		axisRuleBuilder.addGridLines(this.chart);
	}

	/**
	 * Render all the graphical elements for the series data.
	 */

	@Override
	public final void renderAll() {
		// create the renderer for the series
		final AxisRenderer pointRenderer = new AxisRenderer(this.chart);

		pointRenderer.drawBarsPair();
		pointRenderer.drawAreaPair();
		pointRenderer.drawPointPair();
	}

	/**
	 * Draw point series.
	 */

	@Override
	public final void drawSeries() {
		// get the smoothing flag
		final boolean smooth = this.chart.chartOptions.smooth;

		// if this is a stacked percent line
		if (this.chart.chartOptions.percent && this.chart.chartOptions.stacked) {
			// initialize the running sum value array
			final double[] bl = new double[this.chart.currentSeries.values.length];
			// initialize the total sum array
			final double[] sums = new double[this.chart.currentSeries.valueCount];
			// initialize the percentage sum array
			final double[] px = new double[this.chart.currentSeries.values.length];
			// loop for the count of data points
			for (int i = 0; i < this.chart.currentSeries.valueCount; i++) {
				// assign the total value to the point
				sums[i] = this.scaler.scaledValue(i);
				// store a working copy
				bl[i] = this.scaler.scaledValue(i);
				// store the percentage value
				px[i] = bl[i] * 100 / sums[i];
			}
			// for all series in reverse order
			for (int index = 0; index < this.chart.seriesCount; index++) {
				// get the next series (in reverse)
				this.chart.currentSeries = this.chart.seriesData
						.get(this.chart.seriesCount - index - 1);
				// get the value array
				final double[] dp = this.chart.currentSeries.values;
				// build the shape for the series
				final OfficeShape cs = buildPath(px, index);

				// initialize the containing shape data
				ShapeRecord cf2 = null;
				// if the series shows a title
				if (this.chart.currentSeries.format.showTitle) {
					// build the bounds on the line
					final ChartBounds b2 = new ChartBounds();

					// The title frame takes the bounds of the shape's first entry.
					b2.left = cs.getLeft(0);
					b2.right = cs.getRight(0);
					b2.top = cs.getTop(0);
					b2.bottom = cs.getBottom(0);
					// add the text data
					cf2 = ChartConverter.buildTextFrame(
							this.chart.currentSeries.format.legendLayout, b2, this.groupIndex);
					// if the series has a shape
					if (cf2 != null) {
						// add the clip geometry
						cf2.transform.geometry = new GuideTable(cs.geometry);
					}
				}
				// Series run from last to first. Every point starts at 100 percent because the
				// working sum equals the total. After each shape is added, its values are
				// subtracted, so a total of 10 with a last series of 4 draws the next series at
				// 60. A zero total gives NaN.
				if (cs != null) {
					this.chart.addShapeEntry(cs, cf2);
				}
				// if the point array is valid
				if (dp == null) {
					// ignore the process
				} else {
					// update the running sum values
					final int n = Math.min(dp.length, this.chart.currentSeries.valueCount);

					// loop for the count of data points
					for (int i = 0; i < n; i++) {
						// subtract the series value from the running sum
						bl[i] -= dp[i];
						// store the percentage value
						px[i] = bl[i] * 100 / sums[i];
					}
				}
			}
		} else if (this.chart.chartOptions.stacked) {
			// initialize the running value array
			final double[] bottom = new double[this.chart.currentSeries.values.length];

			// loop for all points
			for (int i = 0; i < this.chart.currentSeries.valueCount; i++) {
				// assign the series top value
				bottom[i] = this.scaler.scaledValue(i);
			}
			// loop for all series in reverse
			for (int index = 0; index < this.chart.seriesCount; index++) {
				// assign the series in reverse order
				this.chart.currentSeries = this.chart.seriesData
						.get(this.chart.seriesCount - index - 1);
				// get the point array
				final double[] dp = this.chart.currentSeries.values;

				// construct the top curve shape
				final OfficeShape cs = buildPath(bottom, index);

				// initialize the containing shape data
				ShapeRecord cf2 = null;
				// if the series shows a title
				if (this.chart.currentSeries.format.showTitle) {
					// build the bounds on the line
					final ChartBounds b2 = new ChartBounds();
					b2.left = cs.getLeft(0);
					b2.right = cs.getRight(0);
					b2.top = cs.getTop(0);
					b2.bottom = cs.getBottom(0);
					// add the text data
					cf2 = ChartConverter.buildTextFrame(
							this.chart.currentSeries.format.legendLayout, b2, this.groupIndex);
					// if the series has a shape
					if (cf2 != null) {
						// add the clip geometry
						cf2.transform.geometry = new GuideTable(cs.geometry);
					}
				}
				// Series run from last to first. The first path follows the totals from valueAt,
				// and each series' values are then subtracted, so a total of 9 with a last series
				// of 5 leaves a top of 4 for the next. Only the first min(values length,
				// valueCount) points are reduced.
				if (cs != null) {
					this.chart.addShapeEntry(cs, cf2);
				}
				// if the point array is valid
				if (dp == null) {
					// ignore the process
				} else {
					// update the running sum values
					final int n = Math.min(dp.length, this.chart.currentSeries.valueCount);

					// loop for the count of data points
					for (int i = 0; i < n; i++) {
						// set the running bottom value
						bottom[i] -= dp[i];
					}
				}
			}
		} else {
			// for all series
			for (int index = 0; index < this.chart.seriesCount; index++) {
				// Plain lines keep series order and plot raw values; a series without values adds
				// no shape.
				this.chart.currentSeries = this.chart.seriesData.get(index);
				// get the point array
				final double[] dp = this.chart.currentSeries.values;

				// get the data series labels
				final Vector labels = this.chart.currentSeries.dataLabels;

				// if the point array is valid
				if (dp == null) {
					// ignore the process
				} else {
					// build the shape for the series
					final OfficeShape cs = buildPath(dp, index);

					// initialize the containing shape data
					ShapeRecord cf2 = null;
					// if the series shows a title
					if (this.chart.currentSeries.format.showTitle) {
						// build the bounds on the line
						final ChartBounds b2 = new ChartBounds();
						// The title frame takes the bounds of the shape's first entry and clips to
						// its geometry.
						b2.left = cs.getLeft(0);
						b2.right = cs.getRight(0);
						b2.top = cs.getTop(0);
						b2.bottom = cs.getBottom(0);
						// add the text data
						cf2 = ChartConverter.buildTextFrame(
								this.chart.currentSeries.format.legendLayout, b2,
								this.groupIndex);
						// if the series has a shape
						if (cf2 != null) {
							// add the clip geometry
							cf2.transform.geometry = new GuideTable(cs.geometry);
						}
					}
					if (cs != null) {
						this.chart.addShapeEntry(cs, cf2);
					}
				}
			}
		}
	}

	/**
	 * Builds the shape path from the provided point value array.
	 * 
	 * @param dp
	 *            the point values
	 * @param index
	 *            the series index
	 * @return the shape3
	 */

	private OfficeShape buildPath(final double[] dp, final int index) {
		// initialize the containing shape data
		OfficeShape cs = null;
		// if there is no data
		if (this.chart.currentSeries == null && this.chart.currentSeries.format == null) {
			/* Ignore the process */
		} else {
			// set the loop maximum
			final int n = Math.min(dp.length, this.chart.currentSeries.valueCount);

			// create the shape for the data set
			cs = new OfficeShape();
			// build the series fill and line properties
			cs.fillStyle = this.chart
					.buildLabelFormat(this.scaleMode, this.chart.currentSeries.format.axisFormat,
							index
									* n,
							this.chart.currentSeries.format.legendLayout, cs);
			// set the shape type
			cs.shapeType = this.groupIndex;
			// initialize the offset value
			int offsetValue = 0;

			// if the Y axis specification defined
			if (this.chart.axes != null && this.chart.axes[0] != null) {
				// if the label is to be wrapped
				if (this.chart.axes[0].wrapText) {
					// compute the adjustment offset
					offsetValue = (int) (Math.floor(this.chart.fontScale / 2.0));
				}
			}
			// get the reference to the shape guide table
			final GuideTable gt = cs.geometry;

			// set the top left corner
			cs.setLeft(0);
			// The shape spans from 0,0 to the group's bottom edge and its right edge less the wrap
			// offset; the guide table keeps the same width and height.
			cs.setTop(0);
			// update the right value
			cs.setRight(gt.width = this.chart.secondaryGroup.bounds.right - offsetValue);
			// set the bottom
			cs.setBottom(gt.height = this.chart.secondaryGroup.bounds.bottom);

			// set the shape geometry data
			gt.pairCount = n + 4;
			// There are n + 4 entries. Entry 0 starts the path, 1 to n hold the points, n + 1
			// returns to the baseline, and n + 2 and n + 3 take codes 3 and 4. Five points give 9
			// entries and 18 value slots, of which the first 14 hold coordinates.
			gt.pairFirst = new short[gt.pairCount];
			gt.pairSecond = new short[gt.pairCount];
			gt.valueRefs = new int[gt.pairCount * 2];
			gt.valueCount = gt.pairCount * 2;
			// set the scaled X value
			this.dx = this.chart.secondaryGroup.bounds.left;
			// Entry 0 and value slots 0 and 1 already hold the start point, so points begin at
			// entry 1 and slot 2.
			int ix = 2;
			int ip = 1;

			gt.pairFirst[0] = 2;
			gt.pairSecond[1] = 1;
			// The path starts on the baseline at the left edge, shifted by the wrap offset.
			gt.valueRefs[0] = this.chart.secondaryGroup.bounds.left + offsetValue;
			gt.valueRefs[1] = this.chart.secondaryGroup.bounds.bottom;
			// loop for all data points in the array
			for (int i = 0; i < n; i++) {
				// get the next point value
				final double y = dp[i];
				// create the next inner bounds
				final ChartBounds b2 = new ChartBounds();
				// compute the Y value
				int dy = offsetValue;

				if (this.chart != null && this.chart.axes != null && this.chart.axes[0] != null) {
					// if the label is to be wrapped
					if (this.chart.axes[0].wrapText) {
						// compute the adjustment offset
						dy = (int) (Math.floor(this.chart.fontScale / 2.0));
					}
				}
				// if the next data point can be processed
				if (this.chart != null) {
					// if this is the first data point
					if (i == 0) {
						// assign the scaled value
						this.dx = dy + this.chart.secondaryGroup.bounds.left;
					}
					// get the next point value
					if (i == 0) {
						// set the next left value
						b2.left = (int) Math.round(this.dx);
						// Screen Y grows downward, so values rise from the bottom edge: bottom
						// 400, value 12.5 and scale 8 give 400 - 100 = 300.
						b2.top = this.chart.secondaryGroup.bounds.bottom
								- (int) Math.floor(y * this.chart.gridScaleX);
					} else {
						// add the unit scale value
						this.dx += this.chart.fontScale;
						// set the next left value
						b2.left = (int) Math.round(this.dx);
						// Points after the first advance by fontScale: with a left edge of 50 and
						// fontScale 20 they fall at 50, 70 and 90. A wrapped axis shifts them all
						// by floor(20 / 2) = 10.
						b2.top = this.chart.secondaryGroup.bounds.bottom
								- (int) Math.floor(y * this.chart.gridScaleX);
					}
				}
				gt.pairFirst[ip++] = 0;
				gt.pairSecond[ip] = 1;
				gt.valueRefs[ix++] = b2.left;
				gt.valueRefs[ix++] = b2.top;
			}
			gt.pairFirst[ip++] = 0;
			gt.pairSecond[ip] = 1;
			// The path closes on the baseline at the right edge less the wrap offset, so the
			// filled region returns to the bottom.
			gt.valueRefs[ix++] = this.chart.secondaryGroup.bounds.right - offsetValue;
			gt.valueRefs[ix++] = this.chart.secondaryGroup.bounds.bottom;
			// add the next anchor pair
			gt.pairFirst[ip++] = 3;
			gt.pairSecond[ip] = 1;
			gt.pairFirst[ip] = 4;
			gt.pairSecond[ip] = 1;
		}
		return cs;
	}

}
