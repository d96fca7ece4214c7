/*
 * Lays out a bar chart as horizontal bars: values run rightward from the plot's left edge, and
 * categories stack upward from its bottom edge. The constructor picks an axis scaler from the
 * percent and stacked options and registers it with the chart. prepare must succeed before
 * drawSeries, because it fills the scaler's step and slotWidth, which every bar position depends
 * on. drawSeries picks a shape type, then uses one of three layouts (percent-stacked, stacked or
 * clustered) to build one shape per value. While it runs, it repoints chart.currentSeries at each
 * series in turn.
 */
package unnamed;

public final class BarRenderer extends SeriesRenderer {
    /**
     * Gap around each category's bars, as a percent of one bar's width, copied from chart.offsetX.
     */
    private double basePercent = 0.0D;
    /**
     * Extra offset between neighbouring series bars, as a percent of slotWidth, copied from
     * chart.offsetY.
     */
    private double stepPercent = 0.0D;
    /**
     * Vertical start of category 0. drawSeries sets it on every call from the plot bottom and
     * slotWidth.
     */
    private double startX = 0.0D;

    BarRenderer(ChartConverter chart) {
        this.chart = chart;
        // Percent-stacked is tested first because the plain stacked test below would also match
        // it. groupIndex 1 is only the default shape type; drawSeries may replace it.
        if (this.chart.chartOptions.percent && this.chart.chartOptions.stacked) {
            this.scaler = new CombinedRenderer(this.chart);
        } else if (this.chart.chartOptions.stacked) {
            this.scaler = new StackedAxisScaler(this.chart);
        } else {
            this.scaler = new AxisScaler(this.chart);
        }

        // The chosen scaler is handed to the chart before prepare uses it.
        this.chart.setUnitSet(this.scaler);
        this.basePercent = (double)chart.offsetX;
        this.stepPercent = (double)chart.offsetY;
        this.groupIndex = 1;
    }

    @Override
    final boolean prepare() {
        boolean ready = false;
        // Nothing is scaled and false is returned when there is no scaler or computeSteps fails.
        // drawSeries relies on slotWidth from a successful run.
        if (this.scaler != null && this.scaler.computeSteps()) {
            // Category slot height is the plot height divided by the point count. For example,
            // bottom 800, top 100 and 7 points give a step of 100.
            this.scaler.step = (double)(this.chart.secondaryGroup.bounds.bottom - this.chart.secondaryGroup.bounds.top) / this.scaler.pointCount;
            // The width is divided by the product of axis 1's scaleFactor and minValue. For
            // example, a width of 600, scaleFactor 2 and minValue 50 give a span of 6.
            this.scaler.span = (double)(this.chart.secondaryGroup.bounds.right - this.chart.secondaryGroup.bounds.left) / ((double)this.chart.axes[1].scaleFactor * this.chart.axes[1].minValue);
            // Each category slot holds seriesCount bar widths, plus a gap of basePercent percent
            // of one bar, plus (seriesCount - 1) offsets of stepPercent percent each. For example,
            // basePercent 150, stepPercent 0, 2 series gives path = 1.5 + 0 + 2 = 3.5, so a step
            // of 700 yields a slotWidth of 200.
            double path = this.basePercent / 100.0D + this.stepPercent * (double)(this.chart.seriesCount - 1) / 100.0D + (double)this.chart.seriesCount;
            this.scaler.slotWidth = this.scaler.step / path;
            // apply runs only after step, span and slotWidth are all set.
            this.scaler.apply();
            ready = true;
        }

        return ready;
    }

    @Override
    public final void drawSeries() {
        // Starts half the gap above the plot bottom. For example, bottom 800, basePercent 150 and
        // slotWidth 200 give 800 - 0.75 * 200 = 650.
        this.startX = (double)this.chart.secondaryGroup.bounds.bottom - this.basePercent / 100.0D / 2.0D * this.scaler.slotWidth;
        if (this.chart.chartOptions.is3d) {
            this.groupIndex = 16;
        }

        // These chart-type checks come after the 3-D check, so types 111, 112 and 113 override the
        // 3-D shape 16. Any other type keeps 16 or 1.
        if (this.chart.chartOptions.chartType == 111) {
            this.groupIndex = 22;
        } else if (this.chart.chartOptions.chartType == 112) {
            this.groupIndex = 25;
        } else if (this.chart.chartOptions.chartType == 113) {
            this.groupIndex = 26;
        }

        if (this.chart.chartOptions.percent && this.chart.chartOptions.stacked) {
            // The bound reads currentSeries on every pass, and the inner loop reassigns it. From
            // the second category on, the bound is therefore the point count of the last series
            // visited.
            for(int i = 0; i < this.chart.currentSeries.pointCount; ++i) {
                int left = this.chart.secondaryGroup.bounds.left;
                // The category total comes from the scaler. Once it is replaced by the plot
                // height, it stays replaced for the rest of this category's series.
                double totalValue = this.scaler.scaledValue(i);
                int seriesIndex = 0;

                while(seriesIndex < this.chart.seriesCount) {
                    this.chart.currentSeries = this.chart.seriesData.get(seriesIndex);
                    double[] values = this.chart.currentSeries.values;
                    SeriesLabel aSeriesLabel = null;
                    if (this.chart.currentSeries.dataLabels != null) {
                        aSeriesLabel = (SeriesLabel)this.chart.currentSeries.dataLabels.get(0);
                    }

                    if (values != null) {
                        OfficeShape shape = new OfficeShape();
                        // Without a positive total the plot height is used
                        if (totalValue <= 0.0D) {
                            totalValue = (double)(this.chart.secondaryGroup.bounds.bottom - this.chart.secondaryGroup.bounds.top);
                        }

                        // The segment length is the value's percentage of the category total times
                        // fontScale. For example, a value of 25 out of a total of 100 with
                        // fontScale 4 gives left + 100. As in the plain stacked branch, a series
                        // shorter than the category index contributes a zero-length segment.
                        int base = MetricMath.roundHalfUp((double)left + Math.floor(this.chart.fontScale * (i < values.length ? values[i] : 0.0D) * 100.0D / totalValue));
                        // Each category moves up by gridScaleX, and each series moves up by one
                        // bar thickness (gridScaleY) plus the stepPercent share of slotWidth. For
                        // example, startX 650, gridScaleX 100, category 1, series 1, stepPercent 0
                        // and gridScaleY 40 give 650 - 100 - 40 = 510, so startPoint is 470.
                        int basePoint = MetricMath.roundHalfUp(this.startX - this.chart.gridScaleX * (double)i - (double)seriesIndex * (this.stepPercent * this.scaler.slotWidth / 100.0D + this.chart.gridScaleY));

                        int startPoint = MetricMath.roundHalfUp((double)basePoint - this.chart.gridScaleY);
                        shape = makeBounds(left, base, startPoint, basePoint, this.chart.chartOptions);
                        shape.shapeType = this.groupIndex;
                        // Shape types 22, 25 and 26 get a fixed rotation, and guideLeft is a
                        // quarter of the bar thickness. A thickness of 40 gives 10.
                        if (this.groupIndex == 25 || this.groupIndex == 26 || this.groupIndex == 22) {
                            shape.rotation = 5898240;
                            if (shape.geometry != null) {
                                shape.geometry.guideLeft = (basePoint - startPoint) / 4;
                            }
                        }

                        AxisFormat itemFormat = null;
                        GelFrame layout = null;
                        // A series-wide format wins when it shows a title. Otherwise a
                        // per-category format is used only if one exists at this index and shows a
                        // title; failing both, itemFormat and layout stay null.
                        if (this.chart.currentSeries.format.showTitle) {
                            itemFormat = this.chart.currentSeries.format.axisFormat;
                            layout = this.chart.currentSeries.format.legendLayout;
                        } else if (this.chart.currentSeries.formats != null && this.chart.currentSeries.formats.size() > i) {
                            // A copy of the category's spec is read, so the stored entry is left
                            // untouched.
                            AxisSpec catSpec = new AxisSpec((AxisSpec)this.chart.currentSeries.formats.get(i));
                            if (catSpec.showTitle) {
                                itemFormat = catSpec.axisFormat;
                                layout = catSpec.legendLayout;
                            }
                        }

                        shape.lineStyle = ChartConverter.buildLineFormat(0, null, 0);
                        // The index is category plus seriesCount times series. For example, 3
                        // series, category 2 and series 1 give 5.
                        shape.fillStyle = this.chart.buildLabelFormat(this.scaleMode, itemFormat, i + this.chart.seriesCount * seriesIndex, layout, shape);
                        DebugLog.logIntIntIntInt(2, "GOsetData: top = %d, left = %d, right = %d, bottom = %d\n", shape.getTop(0), shape.getLeft(0), shape.getRight(0), shape.getBottom(0));
                        ShapeRecord titleFrame = null;
                        // The text frame is sized from the shape's final rounded bounds, not from
                        // the values computed before makeBounds.
                        if (layout != null) {
                            ChartBounds bounds = new ChartBounds();
                            bounds.left = shape.getLeft(0);
                            bounds.right = shape.getRight(0);
                            bounds.top = shape.getTop(0);
                            bounds.bottom = shape.getBottom(0);
                            titleFrame = ChartConverter.buildTextFrame(layout, bounds, this.groupIndex);
                        }

                        if (shape != null) {
                            // The shape is registered before any data label is attached to it.
                            this.chart.addShapeEntry(shape, titleFrame);
                        }

                        if (aSeriesLabel != null) {
                            attachDecoration(this.chart.currentSeries, aSeriesLabel, i, shape, this.chart);
                        }

                        if (!this.chart.chartOptions.is3d) {
                            // The next segment starts where the drawn shape ended, so rounding
                            // inside makeBounds carries into the following series. For a 3-D chart,
                            // the unrounded-by-shape base is used instead.
                            left = shape.getRight(0);
                        } else {
                            left = base;
                        }
                    }

                    ++seriesIndex;
                }
            }
        } else if (this.chart.chartOptions.stacked) {
            // Same as the percent branch, except that segment lengths are raw values times
            // fontScale rather than percentages.
            for(int i = 0; i < this.chart.currentSeries.pointCount; ++i) {
                int left = this.chart.secondaryGroup.bounds.left;
                double totalValue = this.scaler.scaledValue(i);
                // Running sum of the earlier series' values in this category. It is used only by
                // the shape-type 25/26 adjustment below.
                double totalValue1 = 0.0D;

                for(int seriesIndex = 0; seriesIndex < this.chart.seriesCount; ++seriesIndex) {
                    this.chart.currentSeries = this.chart.seriesData.get(seriesIndex);
                    double[] values = this.chart.currentSeries.values;
                    SeriesLabel aSeriesLabel = null;
                    if (this.chart.currentSeries.dataLabels != null) {
                        aSeriesLabel = (SeriesLabel)this.chart.currentSeries.dataLabels.get(0);
                    }

                    if (values != null) {
                        OfficeShape shape = new OfficeShape();
                        double value = i < values.length ? values[i] : 0.0D;
                        // For example, left 100, fontScale 4 and value 25 give a right edge of
                        // 200.
                        int base = MetricMath.roundHalfUp((double)left + this.chart.fontScale * value);
                        int basePoint = MetricMath.roundHalfUp(this.startX - this.chart.gridScaleX * (double)i - (double)seriesIndex * (this.stepPercent * this.scaler.slotWidth / 100.0D + this.chart.gridScaleY));
                        int startPoint = MetricMath.roundHalfUp((double)basePoint - this.chart.gridScaleY);
                        // For shape types 25 and 26, left is recomputed. The first series starts
                        // at gridScaleX times the category total from the plot left. Later series
                        // start back from base by half a thickness, scaled by the share still to
                        // come. For example, total 10, earlier sum 4 and gridScaleY 20 give base -
                        // 6.
                        if (this.groupIndex == 25 || this.groupIndex == 26) {
                            left = (int)((double)this.chart.secondaryGroup.bounds.left + this.chart.gridScaleX * totalValue);
                            if (seriesIndex > 0) {
                                left = base - (int)((totalValue - totalValue1) * this.chart.gridScaleY / 2.0D / totalValue);
                            }
                        }

                        shape = makeBounds(left, base, startPoint, basePoint, this.chart.chartOptions);
                        shape.shapeType = this.groupIndex;
                        if (this.groupIndex == 25 || this.groupIndex == 26 || this.groupIndex == 22) {
                            shape.rotation = 5898240;
                            if (shape.geometry != null) {
                                // Unlike the other two branches, guideLeft here is a quarter of
                                // the horizontal extent, not of the bar thickness.
                                shape.geometry.guideLeft = (base - left) / 4;
                            }
                        }

                        AxisFormat itemFormat = null;
                        GelFrame layout = null;
                        if (this.chart.currentSeries.format.showTitle) {
                            itemFormat = this.chart.currentSeries.format.axisFormat;
                            layout = this.chart.currentSeries.format.legendLayout;
                        } else if (this.chart.currentSeries.formats != null && this.chart.currentSeries.formats.size() > i) {
                            AxisSpec catSpec = new AxisSpec((AxisSpec)this.chart.currentSeries.formats.get(i));
                            if (catSpec.showTitle) {
                                itemFormat = catSpec.axisFormat;
                                layout = catSpec.legendLayout;
                            }
                        }

                        shape.lineStyle = ChartConverter.buildLineFormat(0, null, 0);
                        shape.fillStyle = this.chart.buildLabelFormat(this.scaleMode, itemFormat, i + this.chart.seriesCount * seriesIndex, layout, shape);
                        DebugLog.logIntIntIntInt(2, "GOsetData: top = %d, left = %d, right = %d, bottom = %d\n", shape.getTop(0), shape.getLeft(0), shape.getRight(0), shape.getBottom(0));
                        ShapeRecord titleFrame = null;
                        if (layout != null) {
                            ChartBounds bounds = new ChartBounds();
                            bounds.left = shape.getLeft(0);
                            bounds.right = shape.getRight(0);
                            bounds.top = shape.getTop(0);
                            bounds.bottom = shape.getBottom(0);
                            titleFrame = ChartConverter.buildTextFrame(layout, bounds, this.groupIndex);
                        }

                        if (shape != null) {
                            this.chart.addShapeEntry(shape, titleFrame);
                        }

                        if (aSeriesLabel != null) {
                            attachDecoration(this.chart.currentSeries, aSeriesLabel, i, shape, this.chart);
                        }

                        // The sum is updated only after drawing, so the adjustment above sees only
                        // earlier series.
                        totalValue1 += value;
                        if (!this.chart.chartOptions.is3d) {
                            left = shape.getRight(0);
                        } else {
                            left = base;
                        }
                    }
                }
            }
        } else {
            // Clustered layout: each series draws its own bars side by side within each category,
            // all starting from the plot's left edge.
            for(int i = 0; i < this.chart.seriesCount; ++i) {
                this.chart.currentSeries = this.chart.seriesData.get(i);
                double[] values = this.chart.currentSeries.values;
                SeriesLabel aSeriesLabel = null;
                if (this.chart.currentSeries.dataLabels != null) {
                    aSeriesLabel = (SeriesLabel)this.chart.currentSeries.dataLabels.get(0);
                }

                if (values != null) {
                    // Only categories present in both lengths are drawn. When either length is
                    // zero, the values length is used instead.
                    int count = Math.min(values.length, this.chart.currentSeries.pointCount);
                    if (count == 0) {
                        count = values.length;
                    }

                    for(int categoryIndex = 0; categoryIndex < count; ++categoryIndex) {
                        OfficeShape shape = new OfficeShape();
                        int left = this.chart.secondaryGroup.bounds.left;
                        // Bar length is the value times fontScale. A negative value gives a right
                        // edge left of the plot edge, unless the baseline branches below apply.
                        int right = MetricMath.roundHalfUp((double)left + this.chart.fontScale * values[categoryIndex]);
                        int top = MetricMath.roundHalfUp(this.startX - this.chart.gridScaleX * (double)categoryIndex - (double)i * (this.stepPercent * this.scaler.slotWidth / 100.0D + this.chart.gridScaleY));
                        int bottom = MetricMath.roundHalfUp((double)top - this.chart.gridScaleY);
                        // A nonzero scaler baseline replaces the category-based top and bottom
                        // with a baseline-anchored extent of gridScaleX times the value.
                        if (this.scaler.baseline != 0) {
                            top = this.scaler.baseline;
                            bottom = this.scaler.baseline - MetricMath.roundHalfUp(this.chart.gridScaleX * values[categoryIndex]);
                        }

                        // A negative value always has its bottom pinned to the baseline and its
                        // top pushed up. For example, baseline 500, gridScaleX 2 and value -10
                        // give top 520.
                        if (values[categoryIndex] < 0.0D) {
                            bottom = this.scaler.baseline;
                            top = MetricMath.roundHalfUp((double)bottom - this.chart.gridScaleX * values[categoryIndex]);
                        }

                        // For a 3-D chart, the bar is re-seated a quarter gridScaleX above top and
                        // given a fixed gridScaleY thickness. This replaces any value-based extent
                        // set above.
                        if (this.chart.chartOptions.is3d) {
                            top = MetricMath.roundHalfUp((double)top + this.chart.gridScaleX / 4.0D);
                            bottom = MetricMath.roundHalfUp((double)top - this.chart.gridScaleY);
                        }

                        // The arguments go in the order left, right, lower y, upper y, matching
                        // the stacked branches.
                        shape = makeBounds(left, right, bottom, top, this.chart.chartOptions);
                        if (this.groupIndex == 25 || this.groupIndex == 26 || this.groupIndex == 22) {
                            shape.rotation = 5898240;
                            if (shape.geometry != null) {
                                shape.geometry.guideLeft = (top - bottom) / 4;
                            }
                        }

                        shape.shapeType = this.groupIndex;
                        AxisFormat itemFormat = null;
                        GelFrame layout = null;
                        if (this.chart.currentSeries.format.showTitle) {
                            itemFormat = this.chart.currentSeries.format.axisFormat;
                            layout = this.chart.currentSeries.format.legendLayout;
                        } else if (this.chart.currentSeries.formats != null && this.chart.currentSeries.formats.size() > categoryIndex) {
                            AxisSpec catSpec = new AxisSpec((AxisSpec)this.chart.currentSeries.formats.get(categoryIndex));
                            if (catSpec.showTitle) {
                                itemFormat = catSpec.axisFormat;
                                layout = catSpec.legendLayout;
                            }
                        }

                        shape.lineStyle = ChartConverter.buildLineFormat(0, null, 0);
                        // The index is series times count plus category. For example, count 4,
                        // series 2 and category 1 give 9.
                        shape.fillStyle = this.chart.buildLabelFormat(this.scaleMode, itemFormat, i * count + categoryIndex, layout, shape);
                        DebugLog.logIntIntIntInt(2, "GOsetData: top = %d, left = %d, right = %d, bottom = %d\n", shape.getTop(0), shape.getLeft(0), shape.getRight(0), shape.getBottom(0));
                        ShapeRecord titleFrame = null;
                        if (layout != null) {
                            ChartBounds bounds = new ChartBounds();
                            bounds.left = shape.getLeft(0);
                            bounds.right = shape.getRight(0);
                            bounds.top = shape.getTop(0);
                            bounds.bottom = shape.getBottom(0);
                            titleFrame = ChartConverter.buildTextFrame(layout, bounds, this.groupIndex);
                        }

                        if (shape != null) {
                            this.chart.addShapeEntry(shape, titleFrame);
                        }

                        if (aSeriesLabel != null) {
                            // Labels are indexed by category here, while the stacked branches pass
                            // the outer category index.
                            attachDecoration(this.chart.currentSeries, aSeriesLabel, categoryIndex, shape, this.chart);
                        }
                    }
                }
            }
        }

    }

    @Override
    public final void drawBase() {
        // The grid is built from the chart's own settings; this renderer contributes nothing to
        // it.
        new GridLineBuilder(this.chart).addGridLines(this.chart);
    }

    @Override
    public final void renderAll() {
        // The six AxisRenderer passes run in this fixed order, each with axis argument 1 or 0.
        AxisRenderer renderer = new AxisRenderer(this.chart);
        renderer.drawBarSeries(1);
        renderer.drawBarSeriesHorizontal(0);
        renderer.drawAreaSeries(1);
        renderer.drawAreaSeriesReversed(0);
        renderer.drawPoints(1);
        renderer.drawLabels(0);
    }

    private static void attachDecoration(SeriesData seriesData, SeriesLabel seriesLabel, int i, OfficeShape shape, ChartConverter chart) {
        // The label is placed against the finished shape with zero extra offsets in both
        // directions.
        new DataLabelLayout().layoutLabel(seriesData, seriesLabel, i, shape, chart, 0.0D, 0.0D);
    }
}
