/*
 * Draws a line chart as a chain of short line shapes, one per data point, each spanning the height
 * between the previous point's value and the current one. The constructor picks a scaler from the
 * stacked and percent options. prepare sizes the vertical step and horizontal span from the plot
 * area. drawSeries walks every series and point, keeping running totals in stacked and percent
 * modes, and hands each value to placePoint. placePoint emits the segment, an optional marker and
 * collected frames, and passes its edges back through the shared ChartBounds so the next segment
 * starts where this one ended.
 */
package unnamed;

import java.util.Vector;

public final class LineSegmentRenderer extends SeriesRenderer {
/**
 * Points drawn for the current series: the smaller of the value array length and pointCount.
 * drawSeries resets it, and placePoint uses it to pick which point adds a frame to seriesList.
 */
private int segmentCount;

    LineSegmentRenderer(ChartConverter chartConverter) {
        this.segmentCount = 0;
        this.chart = chartConverter;
        // Percent-stacked is tested before plain stacked, so when both flags are set
        // CombinedRenderer wins; reordering these checks would change that.
        if (this.chart.chartOptions.percent && this.chart.chartOptions.stacked) {
            scaler = new CombinedRenderer(this.chart);
        } else if (this.chart.chartOptions.stacked) {
            scaler = new StackedAxisScaler(this.chart);
        } else {
            scaler = new AxisScaler(this.chart);
        }
        this.chart.setUnitSet(scaler);
    }

    @Override
    final boolean prepare() {
        boolean z = false;
        // Layout goes ahead only when computeSteps succeeds; otherwise prepare returns false and
        // step, span and slotWidth are left untouched.
        if (scaler != null && scaler.computeSteps()) {
            // Vertical step is the plot height divided by the product of axis 1's scaleFactor and
            // minValue.
            scaler.step = (this.chart.secondaryGroup.bounds.bottom - this.chart.secondaryGroup.bounds.top) / (this.chart.axes[1].scaleFactor * this.chart.axes[1].minValue);
            // With a single point, or a missing or inverted category axis, the width is split into
            // pointCount slots; otherwise into pointCount - 1 gaps, so the first and last points
            // sit on the edges. A 600-wide area with 4 points gives 200 rather than 150.
            if (scaler.pointCount <= 1 || this.chart.axes == null || this.chart.axes[0] == null || this.chart.axes[0].inverted) {
                scaler.span = (this.chart.secondaryGroup.bounds.right - this.chart.secondaryGroup.bounds.left) / scaler.pointCount;
            } else {
                scaler.span = (this.chart.secondaryGroup.bounds.right - this.chart.secondaryGroup.bounds.left) / (scaler.pointCount - 1);
            }
            // Each slot is split among the series plus one, then floored: a span of 200 with 3
            // series gives 50.
            scaler.slotWidth = (int) Math.floor(scaler.span / (this.chart.seriesCount + 1));
            // apply runs only after step, span and slotWidth are all set.
            scaler.apply();
            z = true;
        }
        return z;
    }

    @Override
    public final void drawBase() {
        new GridLineBuilder(this.chart).addGridLines(this.chart);
    }

    @Override
    public final void renderAll() {
        AxisRenderer seriesRenderer3 = new AxisRenderer(this.chart);
        seriesRenderer3.drawBarsPair();
        seriesRenderer3.drawAreaPair();
        seriesRenderer3.drawPointPair();
    }

    @Override
    public final void drawSeries() {
        // Reset so a series with no values does not inherit the previous call's count.
        this.segmentCount = 0;
        if (this.chart.chartOptions.percent && this.chart.chartOptions.stacked) {
            // One bounds object is shared by every series; placePoint swaps in fresh plot bounds
            // at each first point, so each series starts at the left edge.
            ChartBounds bounds = new ChartBounds();
            // Previous point's percentage, used as the start height of the next segment. It is
            // ignored at a series' first point.
            double d = 0.0d;
            // Running per-point sums across series, sized from whichever series is current before
            // the loop.
            double[] dArr = new double[this.chart.currentSeries.values.length];
            double[] dArr2 = new double[this.chart.currentSeries.pointCount];
            for (int i = 0; i < this.chart.currentSeries.pointCount; i++) {
                // Per-point totals from the scaler, used as the denominators for percentages.
                dArr2[i] = this.scaler.scaledValue(i);
            }
            for (int i2 = 0; i2 < this.chart.seriesCount; i2++) {
                this.chart.currentSeries = this.chart.seriesData.get(i2);
                double[] dArr3 = this.chart.currentSeries.values;
                SeriesLabel seriesLabel = this.chart.currentSeries.dataLabels != null ? (SeriesLabel) this.chart.currentSeries.dataLabels.get(0) : null;
                if (dArr3 != null) {
                    this.segmentCount = Math.min(dArr3.length, this.chart.currentSeries.pointCount);
                    for (int i3 = 0; i3 < this.segmentCount; i3++) {
                        // Wraps the index modulo pointCount so the lookup into dArr2 stays in
                        // range.
                        int i4 = i3 > this.chart.currentSeries.pointCount + (-1) ? i3 % this.chart.currentSeries.pointCount : i3;
                        dArr[i3] = dArr[i3] + dArr3[i3];
                        // Cumulative value as a percentage of the point total; a zero total plots
                        // 0. A cumulative 30 of total 120 plots 25.
                        OfficeShape placePoint = placePoint(dArr2[i4] != 0.0d ? (dArr[i3] * 100.0d) / dArr2[i4] : 0.0d, d, bounds, i3, i2);
                        DebugLog.logIntIntIntInt(2, "GOsetData: top = %d, left = %d, right = %d, bottom = %d\n", placePoint.getTop(0), placePoint.getLeft(0), placePoint.getRight(0), placePoint.getBottom(0));
                        // Moves this segment's right edge into bounds.left, where the next segment
                        // starts.
                        if (placePoint != null) {
                            bounds.right = placePoint.getLeft(0);
                            bounds.left = placePoint.getRight(0);
                        }
                        if (seriesLabel != null) {
                            applyFormatting(this.chart.currentSeries, seriesLabel, i3, placePoint, this.chart);
                        }
                        d = dArr2[i4] != 0.0d ? (dArr[i3] * 100.0d) / dArr2[i4] : 0.0d;
                    }
                }
            }
        } else if (this.chart.chartOptions.stacked) {
            ChartBounds bounds2 = new ChartBounds();
            // Running stacked sums per point index, carried from one series to the next so each
            // series is drawn on top of the ones before it.
            double[] dArr4 = new double[this.chart.currentSeries.values.length];
            double d2 = 0.0d;
            for (int i5 = 0; i5 < this.chart.seriesCount; i5++) {
                this.chart.currentSeries = this.chart.seriesData.get(i5);
                double[] dArr5 = this.chart.currentSeries.values;
                SeriesLabel seriesLabel2 = this.chart.currentSeries.dataLabels != null ? (SeriesLabel) this.chart.currentSeries.dataLabels.get(0) : null;
                if (dArr5 != null) {
                    this.segmentCount = Math.min(dArr5.length, this.chart.currentSeries.pointCount);
                    for (int i6 = 0; i6 < this.segmentCount; i6++) {
                        dArr4[i6] = dArr4[i6] + dArr5[i6];
                        OfficeShape placePoint2 = placePoint(dArr4[i6], d2, bounds2, i6, i5);
                        DebugLog.logIntIntIntInt(2, "GOsetData: top = %d, left = %d, right = %d, bottom = %d\n", placePoint2.getTop(0), placePoint2.getLeft(0), placePoint2.getRight(0), placePoint2.getBottom(0));
                        if (placePoint2 != null) {
                            bounds2.right = placePoint2.getLeft(0);
                            bounds2.left = placePoint2.getRight(0);
                        }
                        if (seriesLabel2 != null) {
                            applyFormatting(this.chart.currentSeries, seriesLabel2, i6, placePoint2, this.chart);
                        }
                        d2 = dArr4[i6];
                    }
                }
            }
        } else {
            ChartBounds bounds3 = new ChartBounds();
            double d3 = 0.0d;
            for (int i7 = 0; i7 < this.chart.seriesCount; i7++) {
                this.chart.currentSeries = this.chart.seriesData.get(i7);
                double[] dArr6 = this.chart.currentSeries.values;
                SeriesLabel seriesLabel3 = this.chart.currentSeries.dataLabels != null ? (SeriesLabel) this.chart.currentSeries.dataLabels.get(0) : null;
                if (dArr6 != null) {
                    this.segmentCount = Math.min(dArr6.length, this.chart.currentSeries.pointCount);
                    for (int i8 = 0; i8 < this.segmentCount; i8++) {
                        // Values are plotted relative to axis 1's stepValue, not raw.
                        double d4 = dArr6[i8] - this.chart.axes[1].stepValue;
                        OfficeShape placePoint3 = placePoint(d4, d3, bounds3, i8, i7);
                        DebugLog.logIntIntIntInt(2, "GOsetData: top = %d, left = %d, right = %d, bottom = %d\n", placePoint3.getTop(0), placePoint3.getLeft(0), placePoint3.getRight(0), placePoint3.getBottom(0));
                        if (placePoint3 != null) {
                            bounds3.right = placePoint3.getLeft(0);
                            bounds3.left = placePoint3.getRight(0);
                        }
                        if (seriesLabel3 != null) {
                            applyFormatting(this.chart.currentSeries, seriesLabel3, i8, placePoint3, this.chart);
                        }
                        d3 = d4;
                    }
                }
            }
        }
    }

    /**
     * Builds the segment for point i of series i2. d is the current value and d2 the previous one,
     * both in axis units. bounds2 carries the x position from the previous call, and the built
     * segment shape is returned.
     */
    private OfficeShape placePoint(double d, double d2, ChartBounds bounds2, int i, int i2) {
        ChartBounds bounds = bounds2;
        OfficeShape shape3 = new OfficeShape();
        shape3.shapeType = 20;
        // The first point uses a local copy of the plot bounds, so the caller's object is not
        // reset here.
        if (i == 0) {
            bounds = new ChartBounds();
            bounds.left = this.chart.secondaryGroup.bounds.left;
            bounds.top = this.chart.secondaryGroup.bounds.top;
            bounds.right = this.chart.secondaryGroup.bounds.right;
            bounds.bottom = this.chart.secondaryGroup.bounds.bottom;
        }
        // Single-series charts use the maxOffset line style, others use scaleMode.
        if (this.chart.seriesCount == 1) {
            shape3.lineStyle = ChartConverter.buildLineFormat(maxOffset, this.chart.currentSeries.format.titleLabel, this.chart.currentSeries.styleIndex);
        } else {
            shape3.lineStyle = ChartConverter.buildLineFormat(scaleMode, this.chart.currentSeries.format.titleLabel, this.chart.currentSeries.styleIndex);
        }
        // The first point is a zero-size shape at the left edge, moved half of fontScale inward
        // when the category axis is inverted. Its y is bottom - floor(d * gridScaleX): bottom 500,
        // d 40 and gridScaleX 5 give 300.
        if (i == 0) {
            if (this.chart.axes == null || this.chart.axes[0] == null || !this.chart.axes[0].inverted) {
                shape3.setLeft(shape3.setRight(bounds.left));
            } else {
                shape3.setLeft(shape3.setRight(bounds.left + ((int) Math.floor(this.chart.fontScale / 2.0d))));
            }
            shape3.setTop(shape3.setBottom(this.chart.secondaryGroup.bounds.bottom - ((int) Math.floor(d * this.chart.gridScaleX))));
        } else {
            // Later points are fontScale wide, starting at the previous segment's right edge.
            shape3.setLeft(bounds.left);
            shape3.setRight(shape3.getLeft(0) + ((int) Math.floor(this.chart.fontScale)));
            // A rising or level value puts the bottom at the previous value and the top at the
            // current one, and sets flipV. A falling value keeps the shape unflipped.
            if (d >= d2) {
                shape3.setBottom(this.chart.secondaryGroup.bounds.bottom - ((int) Math.floor(d2 * this.chart.gridScaleX)));
                shape3.setTop(this.chart.secondaryGroup.bounds.bottom - ((int) Math.floor(d * this.chart.gridScaleX)));
                shape3.flipV = true;
            } else {
                shape3.setTop(this.chart.secondaryGroup.bounds.bottom - ((int) Math.floor(d2 * this.chart.gridScaleX)));
                shape3.setBottom(this.chart.secondaryGroup.bounds.bottom - ((int) Math.floor(d * this.chart.gridScaleX)));
            }
        }
        // The segment is added before any marker, so the marker is layered after it.
        this.chart.addShapeEntry(shape3, null);
        // Frame priority: the series frame, then the chart format frame, else a new marker at a
        // series' first point. The new marker is made only when not in hostMode and showFooter is
        // false.
        FrameBounds frameBounds = null;
        if (this.chart.currentSeries.format.frame != null) {
            frameBounds = this.chart.currentSeries.format.frame;
        } else if (this.chart.chartFormat != null) {
            frameBounds = this.chart.chartFormat.frame;
        } else if (!this.chart.hostMode && !this.chart.currentSeries.format.showFooter && i == 0) {
            frameBounds = this.chart.createMarker(i2);
            // Storing a copy on the series format makes later points of this series take the first
            // branch and reuse it.
            this.chart.currentSeries.format.frame = new FrameBounds(frameBounds);
        }
        OfficeShape buildMarkerShape = this.chart.buildMarkerShape(shape3, frameBounds, this.chart.secondaryGroup.axisFormat.top);
        // With no marker shape, nothing more is added and seriesList is left alone.
        if (buildMarkerShape != null) {
            // Shape types with 0xF in the top nibble are drawn as connectors
            if (((buildMarkerShape.shapeType & 61440) >> 12) == 15) {
                Connector connector = new Connector(buildMarkerShape, true);
                OfficeShape shape32 = new OfficeShape(connector.build(buildMarkerShape));
                if (shape32.fillStyle.isVisible()) {
                    this.chart.addShapeEntry(shape32, null);
                }
                this.chart.addShapeEntry(new OfficeShape(connector.buildWith(this.chart, buildMarkerShape)), null);
            } else {
                // Two specific marker types are replaced by a flat line shape through the marker's
                // center: 40 units wide for the first, 100 for the second.
                int left = buildMarkerShape.getLeft(0);
                int right = buildMarkerShape.getRight(0);
                int top = buildMarkerShape.getTop(0);
                int bottom = buildMarkerShape.getBottom(0);
                int i3 = left + ((right - left) / 2);
                int i4 = ((bottom - top) / 2) + top;
                if (buildMarkerShape.shapeType == 57349) {
                    buildMarkerShape.setLeft(i3 - 20);
                    buildMarkerShape.setRight(i3 + 20);
                    buildMarkerShape.setTop(i4);
                    buildMarkerShape.setBottom(i4);
                    buildMarkerShape.shapeType = 20;
                } else if (buildMarkerShape.shapeType == 57348) {
                    buildMarkerShape.setLeft(i3 - 50);
                    buildMarkerShape.setRight(i3 + 50);
                    buildMarkerShape.setTop(i4);
                    buildMarkerShape.setBottom(i4);
                    buildMarkerShape.shapeType = 20;
                }
                this.chart.addShapeEntry(buildMarkerShape, null);
            }
            // The series index is reduced modulo segmentCount, which is guarded against zero. A
            // frame is recorded when the point index matches either value: series 5 with 3 points
            // records it at point 2.
            int i5 = 0;
            if (this.segmentCount != 0) {
                i5 = i2 % this.segmentCount;
            }
            if (i2 == i || i5 == i) {
                if (this.chart.seriesList == null) {
                    this.chart.seriesList = new Vector<>();
                }
                this.chart.seriesList.add(frameBounds);
            }
        }
        return shape3;
    }

    private static void applyFormatting(SeriesData seriesData, SeriesLabel seriesLabel, int i, OfficeShape shape3, ChartConverter chartConverter) {
        // Line charts pass zero for both angle arguments, which the pie renderer fills with slice
        // angles.
        new DataLabelLayout().layoutLabel(seriesData, seriesLabel, i, shape3, chartConverter, 0.0d, 0.0d);
    }
}
