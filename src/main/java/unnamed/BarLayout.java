/*
 * Lays out the columns of bar and column charts, stacked, percent-stacked or side by side, on the
 * chart's secondary plot area. The constructor picks an axis scaler by the stacked and percent
 * options and registers it with the chart. prepare() then computes the step, span and slot width
 * on that scaler, and drawSeries() reads them back to place one OfficeShape per series and point.
 * Each shape gets a fill, line, optional text frame and label, and is clipped to the plot bounds.
 * drawBase() adds grid lines and renderAll() hands the paired drawing to an AxisRenderer.
 */
package unnamed;

/**
 * Renders bar and column series.
 */
public final class BarLayout extends SeriesRenderer {

    /**
     * Copied from chart.offsetX; divided by 100 and used as a fraction of the slot width, both in
     * the slot-width divisor and in the start offset.
     */
    private double barWidthPercent = 0.0;
    /**
     * Copied from chart.offsetY; as a percent of the slot width it sets the extra space between
     * neighbouring series within a point.
     */
    private double gapPercent = 0.0;
    /**
     * Left edge of the first column, recomputed at the start of every drawSeries() call from the
     * plot's left bound and half the barWidthPercent fraction of a slot.
     */
    private double startOffset = 0.0;

    /**
     * The scaler chosen here decides how prepare() and drawSeries() get per-point axis spans;
     * drawSeries() picks its stacking branch from the same two flags, so the two choices stay in
     * step.
     */
    BarLayout(ChartConverter chart) {
        this.chart = chart;

        // Percent and stacked together take the combined scaler; stacked alone takes the stacked
        // scaler; anything else takes the plain one.
        if (this.chart.chartOptions.percent && this.chart.chartOptions.stacked) {
            scaler = new CombinedRenderer(this.chart);
        } else if (this.chart.chartOptions.stacked) {
            scaler = new StackedAxisScaler(this.chart);
        } else {
            scaler = new AxisScaler(this.chart);
        }
        this.chart.setUnitSet(scaler);

        // Read from the chart at construction only, so later changes to offsetX or offsetY are not
        // seen by this layout.
        barWidthPercent = chart.offsetX;
        gapPercent = chart.offsetY;

        // Default shape type for flat columns; drawSeries() may replace it with 16, 22, 25 or 26.
        groupIndex = 1;
    }

    /**
     * Returns false without touching the scaler when there is none or its computeSteps() fails;
     * otherwise it fills in step, span and slotWidth and then calls apply().
     */
    @Override
    final boolean prepare() {

        boolean prepared;

        prepared = false;
        if ((scaler != null) && (scaler.computeSteps())) {
            // Plot height divided by the product of the value axis scale factor and its minimum
            // value.
            scaler.step = (chart.secondaryGroup.bounds.bottom - chart.secondaryGroup.bounds.top) / (chart.axes[1].scaleFactor * chart.axes[1].minValue);

            // With more than one point and a non-inverted category axis, points sit on the edges
            // of the width, so it is split into pointCount - 1 gaps; otherwise it is split into
            // pointCount equal slots.
            if (scaler.pointCount > 1 && chart.axes != null && chart.axes[0] != null && chart.axes[0].inverted != true) {
                scaler.span = (chart.secondaryGroup.bounds.right - chart.secondaryGroup.bounds.left) / (scaler.pointCount - 1);
            } else {
                scaler.span = (chart.secondaryGroup.bounds.right - chart.secondaryGroup.bounds.left) / scaler.pointCount;
            }

            // The span holds seriesCount columns, seriesCount - 1 gaps and one barWidthPercent
            // margin. For example span 300, barWidthPercent 50, gapPercent 100 and two series give
            // 300 / (0.5 + 1 + 2), about 85.7 per column.
            scaler.slotWidth = scaler.span / ((barWidthPercent / 100.0) + ((gapPercent * (chart.seriesCount - 1)) / 100.0) + chart.seriesCount);

            // Runs only after step, span and slotWidth are set, so the scaler sees the values
            // computed above.
            scaler.apply();

            prepared = true;
        }

        return prepared;
    }

    /**
     * Picks one of three branches: percent-stacked, stacked, or one column per series and point.
     * Each branch builds shapes from the slot width that prepare() stored. Each branch sets
     * chart.currentSeries as it goes, so afterwards it holds the last series visited.
     */
    @Override
    public final void drawSeries() {

        int pointIndex;
        int seriesIndex;
        int baseY;
        int valueY;
        int x;
        int y;
        int endX;
        int shapeLeft;
        double axisSpan;
        double[] values;
        SeriesLabel label;
        double sum;
        double pointValue;
        AxisSpec displaySpec;
        AxisFormat renderStyle;
        GelFrame itemText;
        ShapeRecord textShape;
        double[] cumulativeValues;
        ChartBounds textBounds;

        // An inverted category axis moves the start right of the plot's left edge, otherwise left
        // of it. For example left 40, barWidthPercent 50 and slotWidth 80 give 60 or 20.
        if (chart.axes[0].inverted) {
            startOffset = chart.secondaryGroup.bounds.left + ((barWidthPercent / 100.0) / 2.0) * scaler.slotWidth;
        } else {
            startOffset = chart.secondaryGroup.bounds.left - ((barWidthPercent / 100.0) / 2.0) * scaler.slotWidth;
        }

        if (chart.chartOptions.is3d == true) {
            groupIndex = 16;
        }

        // The chart type check runs after is3d, so these types override group 16.
        // groupIndex is a field and is not reset here, so a value set on one call carries into the
        // next.
        if (chart.chartOptions.chartType == 111) {
            groupIndex = 22;
        } else if (chart.chartOptions.chartType == 112) {
            groupIndex = 25;
        } else if (chart.chartOptions.chartType == 113) {
            groupIndex = 26;
        }

        if (chart.chartOptions.percent && chart.chartOptions.stacked) {

            /* combined and stacked */
            for (pointIndex = 0; pointIndex < chart.currentSeries.pointCount; pointIndex++) {
                // Every point's stack starts at the plot bottom; the series loop then raises baseY
                // one segment at a time.
                baseY = chart.secondaryGroup.bounds.bottom;
                // The outer bound re-reads chart.currentSeries.pointCount, and the series loop
                // below leaves currentSeries at the last series, so after the first point the
                // count comes from the last series.
                axisSpan = scaler.scaledValue(pointIndex);
                sum = 0.0;

                for (seriesIndex = 0; seriesIndex < chart.seriesCount; seriesIndex++) {
                    chart.currentSeries = chart.seriesData.get(seriesIndex);
                    values = chart.currentSeries.values;

                    // Every point of a series uses the series' first label in this branch.
                    if (chart.currentSeries.dataLabels != null) {
                        label = (SeriesLabel) chart.currentSeries.dataLabels.get(0);
                    } else {
                        label = null;
                    }

                    if (values != null) {
                        // Each point advances by fontScale and each series by one column width
                        // plus its gap, so columns of one point sit side by side, not over each
                        // other.
                        x = MetricMath.roundHalfUp(startOffset + chart.fontScale * pointIndex + seriesIndex * (chart.gridScaleY + ((gapPercent * scaler.slotWidth) / 100.0)));
                        endX = MetricMath.roundHalfUp(x + chart.gridScaleY);

                        // A zero or negative span falls back to the plot height. axisSpan is reset
                        // only per point, so the fallback stays for the remaining series of that
                        // point.
                        if (axisSpan <= 0.0) {
                            axisSpan = chart.secondaryGroup.bounds.bottom - chart.secondaryGroup.bounds.top;
                        }
                        // Here the value is scaled as a percentage of axisSpan. For example,
                        // gridScaleX 2, value 30 and axisSpan 200 give 2 * 30 * 100 / 200 = 30
                        // pixels above baseY.
                        // A series shorter than the point index contributes a zero-height segment.
                        pointValue = pointIndex < values.length ? values[pointIndex] : 0.0;
                        valueY = MetricMath.roundHalfUp(baseY - ((chart.gridScaleX * pointValue) * 100.0 / axisSpan));

                        // Shape types 25 and 26 draw one tapering shape per stack: the top is the
                        // full span height, and later series start further right by the share of
                        // the span not yet stacked.
                        if ((groupIndex == 25) || (groupIndex == 26)) {
                            y = (int) (chart.secondaryGroup.bounds.bottom - chart.gridScaleX * axisSpan);
                            if (seriesIndex > 0) {
                                // For example axisSpan 100, sum 40, gridScaleY 30 and endX 130
                                // give 130 - (60 * 30 / 100) = 112.
                                shapeLeft = endX - (int) (((axisSpan - sum) * chart.gridScaleY) / axisSpan);
                            } else {
                                shapeLeft = MetricMath.roundHalfUp(startOffset + chart.fontScale * pointIndex + seriesIndex * (chart.gridScaleY + ((gapPercent * scaler.slotWidth) / 100.0)));
                            }
                        } else {
                            shapeLeft = MetricMath.roundHalfUp(startOffset + chart.fontScale * pointIndex + seriesIndex * (gapPercent * scaler.slotWidth / 100.0 + chart.gridScaleY));
                            y = valueY;
                        }
                        // The shape runs from shapeLeft to endX and from y down to the current
                        // base.
                        OfficeShape shape3 = makeBounds(shapeLeft, endX, y, baseY, chart.chartOptions);

                        shape3.shapeType = groupIndex;
                        // For shape types 22, 25 and 26 the guide is a quarter of the shape's
                        // height in integer division, so a height of 90 gives 22.
                        if ((groupIndex == 25) || (groupIndex == 26) || (groupIndex == 22)) {
                            if (shape3.geometry != null) {
                                shape3.geometry.guideLeft = (baseY - y) / 4;
                            }
                        }

                        displaySpec = null;
                        renderStyle = null;
                        itemText = null;

                        // Later sources win: chart format, then series format, then the per-point
                        // style from resolveStyle().
                        if (chart.chartFormat != null) {
                            displaySpec = chart.chartFormat;
                        }
                        if (chart.currentSeries.format != null) {
                            displaySpec = chart.currentSeries.format;
                        }
                        if (super.resolveStyle(pointIndex) != null) {
                            displaySpec = super.resolveStyle(pointIndex);
                        }

                        if (displaySpec != null) {
                            renderStyle = displaySpec.axisFormat;
                            if (displaySpec.showTitle) {
                                itemText = displaySpec.legendLayout;
                            }
                        }

                        // The line style is always replaced with a fresh one built from zeros in
                        // this branch, whatever the format says.
                        shape3.lineStyle = ChartConverter.buildLineFormat(0, null, 0);

                        // The colour index is pointIndex + seriesCount * seriesIndex, so each
                        // point and series pair gets its own index.
                        shape3.fillStyle = chart.buildLabelFormat(scaleMode, renderStyle, pointIndex + chart.seriesCount * seriesIndex, itemText, shape3);

                        textShape = null;
                        if (itemText != null) {
                            // The text frame spans the column's own x to endX and valueY to baseY,
                            // not shapeLeft or y, so for types 25 and 26 it can differ from the
                            // shape.
                            textBounds = new ChartBounds();

                            textBounds.left = x;
                            textBounds.right = endX;
                            textBounds.top = valueY;
                            textBounds.bottom = baseY;
                            textShape = ChartConverter.buildTextFrame(itemText, textBounds, groupIndex);
                        }

                        DebugLog.logIntIntIntInt(2, "GOsetData: top = %d, left = %d, right = %d, bottom = %d\n", shape3.getTop(0), shape3.getLeft(0), shape3.getRight(0), shape3.getBottom(0));

                        // Clipping to the plot area also receives the text frame, which is null
                        // when no item text was chosen.
                        if (shape3 != null) {
                            chart.clipToRect(shape3, chart.secondaryGroup.bounds, textShape);
                        }

                        // Labels are laid out after clipping, so they see the clipped shape.
                        if (label != null) {
                            placeSeriesItem(chart.currentSeries, label, pointIndex, shape3, chart);
                        }

                        // Move the base up so the next series stacks on this one. It is the
                        // shape's top, or the raw value position when is3d is set.
                        sum = sum + pointValue;
                        if (!chart.chartOptions.is3d) {
                            baseY = shape3.getTop(0);
                        } else {
                            baseY = valueY;
                        }
                    }

                }

            }

        } else if (chart.chartOptions.stacked) {

            /* stacked */
            cumulativeValues = new double[chart.currentSeries.pointCount];
            // cumulativeValues keeps, per point, the running total of the raw values of the series
            // drawn so far, so each series can tell how much of the stack lies below the axis
            // minimum.
            for (pointIndex = 0; pointIndex < chart.currentSeries.pointCount; pointIndex++) {
                baseY = chart.secondaryGroup.bounds.bottom;
                axisSpan = scaler.scaledValue(pointIndex);
                sum = 0.0;

                for (seriesIndex = 0; seriesIndex < chart.seriesCount; seriesIndex++) {
                    chart.currentSeries = chart.seriesData.get(seriesIndex);
                    values = chart.currentSeries.values;

                    // Here each point takes the label at its own index, and points past the end of
                    // the label list get none.
                    if ((chart.currentSeries.dataLabels != null) && (pointIndex < chart.currentSeries.dataLabels.size())) {
                        label = (SeriesLabel) chart.currentSeries.dataLabels.get(pointIndex);
                    } else {
                        label = null;
                    }

                    if (values != null) {
                        x = MetricMath.roundHalfUp(startOffset + chart.fontScale * pointIndex + seriesIndex * (chart.gridScaleY + ((gapPercent * scaler.slotWidth) / 100.0)));
                        endX = MetricMath.roundHalfUp(x + chart.gridScaleY);

                        pointValue = 0.0;

                        // A point missing from a shorter series keeps pointValue 0 and adds
                        // nothing to the running total, giving a zero-height segment.
                        if ((pointIndex < values.length) == true) {
                            pointValue = values[pointIndex];
                            /* drop the part of the stack that lies below the axis minimum */
                            if ((cumulativeValues[pointIndex] - chart.axes[1].minValue) < 0.0) {
                                // For example, with minimum 10 and running total 4, a value 9 is
                                // cut to 4 + 9 - 10 = 3, while a value 5 stays below 10 and
                                // becomes 0. A running total at or above the minimum leaves the
                                // value unchanged.
                                if ((cumulativeValues[pointIndex] + pointValue - chart.axes[1].minValue) < 0.0) {
                                    pointValue = 0.0;
                                } else {
                                    pointValue = pointValue + cumulativeValues[pointIndex] - chart.axes[1].minValue;
                                }
                            }

                            // The raw value, not the clipped one, is added to the running total,
                            // so later series measure from the true stack height.
                            cumulativeValues[pointIndex] += values[pointIndex];
                        }

                        // Unlike the percent branch, the value is scaled by gridScaleX directly,
                        // not as a share of axisSpan.
                        valueY = MetricMath.roundHalfUp(baseY - (chart.gridScaleX * pointValue));

                        if ((groupIndex == 25) || (groupIndex == 26)) {
                            y = (int) (chart.secondaryGroup.bounds.bottom - chart.gridScaleX * axisSpan);

                            if (seriesIndex > 0) {
                                shapeLeft = endX - (int) (((axisSpan - sum) * chart.gridScaleY) / axisSpan);
                            } else {
                                shapeLeft = MetricMath.roundHalfUp(startOffset + chart.fontScale * pointIndex + seriesIndex * (chart.gridScaleY + ((gapPercent * scaler.slotWidth) / 100.0)));
                            }
                        } else {
                            shapeLeft = MetricMath.roundHalfUp(startOffset + chart.fontScale * pointIndex + seriesIndex * (gapPercent * scaler.slotWidth / 100.0 + chart.gridScaleY));
                            y = valueY;
                        }

                        OfficeShape shape3 = makeBounds(shapeLeft, endX, y, baseY, chart.chartOptions);

                        shape3.shapeType = groupIndex;
                        if ((groupIndex == 25) || (groupIndex == 26) || (groupIndex == 22)) {
                            if (shape3.geometry != null) {
                                shape3.geometry.guideLeft = (baseY - y) / 4;
                            }
                        }

                        displaySpec = null;
                        renderStyle = null;
                        itemText = null;

                        if (chart.chartFormat != null) {
                            displaySpec = chart.chartFormat;
                        }

                        if (chart.currentSeries.format != null) {
                            displaySpec = chart.currentSeries.format;
                        }

                        if (super.resolveStyle(pointIndex) != null) {
                            displaySpec = super.resolveStyle(pointIndex);
                        }

                        if (displaySpec != null) {
                            renderStyle = displaySpec.axisFormat;
                            if (displaySpec.showTitle) {
                                itemText = displaySpec.legendLayout;
                            }

                            // The line and fill here depend on the format's flags; without any
                            // format both stay as makeBounds() produced them.
                            if (!displaySpec.showGrid) {
                                shape3.lineStyle = ChartConverter.buildLineFormat(0, null, 0);
                            } else {
                                shape3.lineStyle.hidden = true;
                            }

                            // showBorder set leaves the fill from makeBounds() unchanged;
                            // otherwise the fill is built from the resolved format.
                            if (!displaySpec.showBorder) {
                                shape3.fillStyle = chart.buildLabelFormat(scaleMode, renderStyle, pointIndex + chart.seriesCount * seriesIndex, itemText, shape3);
                            }
                        }

                        textShape = null;
                        if (itemText != null) {
                            textBounds = new ChartBounds();

                            textBounds.left = x;
                            textBounds.right = endX;
                            textBounds.top = valueY;
                            textBounds.bottom = baseY;
                            textShape = ChartConverter.buildTextFrame(itemText, textBounds, groupIndex);
                        }

                        DebugLog.logIntIntIntInt(2, "GOsetData: top = %d, left = %d, right = %d, bottom = %d\n", shape3.getTop(0), shape3.getLeft(0), shape3.getRight(0), shape3.getBottom(0));

                        if (shape3 != null) {
                            chart.clipToRect(shape3, chart.secondaryGroup.bounds, textShape);
                        }

                        if (label != null) {
                            placeSeriesItem(chart.currentSeries, label, pointIndex, shape3, chart);
                        }

                        // The clipped value is added to sum, so the taper width for types 25 and
                        // 26 follows what was drawn, not the raw data.
                        sum = sum + pointValue;
                        if (!chart.chartOptions.is3d) {
                            baseY = shape3.getTop(0);
                        } else {
                            baseY = valueY;
                        }
                    }
                }

            }
        } else {

            /* one column per series and point */
            for (seriesIndex = 0; seriesIndex < chart.seriesCount; seriesIndex++) {
                chart.currentSeries = chart.seriesData.get(seriesIndex);
                values = chart.currentSeries.values;

                // Each series uses its first label for all its points.
                if (chart.currentSeries.dataLabels != null) {
                    label = (SeriesLabel) chart.currentSeries.dataLabels.get(0);
                } else {
                    label = null;
                }

                if (values != null) {
                    /* got values, render series */
                    int writeCount;

                    // The point count is the shorter of the array and the declared count. If that
                    // is zero or less, the array length is used instead; for example, length 5 and
                    // count 0 give 5.
                    writeCount = Math.min(values.length, chart.currentSeries.pointCount);
                    if (writeCount <= 0) {
                        writeCount = values.length;
                    }

                    for (pointIndex = 0; pointIndex < writeCount; pointIndex++) {

                        x = MetricMath.roundHalfUp(startOffset + chart.fontScale * pointIndex + seriesIndex * (chart.gridScaleY + ((gapPercent * scaler.slotWidth) / 100.0)));
                        endX = MetricMath.roundHalfUp(x + chart.gridScaleY);

                        // Columns stand on the plot bottom unless the scaler reports a non-zero
                        // baseline, which then serves as the base.
                        baseY = chart.secondaryGroup.bounds.bottom;
                        valueY = MetricMath.roundHalfUp(baseY - (chart.gridScaleX * values[pointIndex]));

                        // For example baseline 200, gridScaleX 2 and value 15 give a column from
                        // 170 down to 200.
                        if (scaler.baseline != 0) {
                            baseY = scaler.baseline;
                            valueY = scaler.baseline - MetricMath.roundHalfUp(chart.gridScaleX * values[pointIndex]);
                        }

                        /* negative values hang down from the baseline */
                        if (values[pointIndex] < 0.0) {
                            // The top is pinned to the baseline and the bottom moves down. For
                            // example baseline 200, gridScaleX 2 and value -15 give a column from
                            // 200 to 230.
                            valueY = scaler.baseline;
                            baseY = MetricMath.roundHalfUp(valueY - (chart.gridScaleX * values[pointIndex]));
                        }

                        // 3D columns keep three quarters of the column width and types 22, 25 and
                        // 26 keep half, so gridScaleY 40 gives 30 or 20.
                        if (groupIndex == 16) {
                            endX = MetricMath.roundHalfUp((double) x + chart.gridScaleY * 3.0 / 4.0);
                        } else if ((groupIndex == 25) || (groupIndex == 26) || (groupIndex == 22)) {
                            endX = MetricMath.roundHalfUp((double) x + chart.gridScaleY / 2.0);
                        }

                        OfficeShape shape3 = makeBounds(x, endX, valueY, baseY, chart.chartOptions);

                        shape3.shapeType = groupIndex;
                        if ((groupIndex == 25) || (groupIndex == 26) || (groupIndex == 22)) {
                            if (shape3.geometry != null) {
                                shape3.geometry.guideLeft = (baseY - valueY) / 4;
                            }
                        }

                        displaySpec = null;
                        renderStyle = null;
                        itemText = null;

                        if (chart.chartFormat != null) {
                            displaySpec = chart.chartFormat;
                        }

                        if (chart.currentSeries.format != null) {
                            displaySpec = chart.currentSeries.format;
                        }

                        if (super.resolveStyle(pointIndex) != null) {
                            displaySpec = super.resolveStyle(pointIndex);
                        }

                        if (displaySpec != null) {
                            renderStyle = displaySpec.axisFormat;
                            if (displaySpec.showTitle) {
                                itemText = displaySpec.legendLayout;
                            }
                        }

                        shape3.lineStyle = ChartConverter.buildLineFormat(0, null, 0);

                        // The colour index here uses writeCount, not seriesCount, so with 5 points
                        // series 1 point 2 gets index 7.
                        shape3.fillStyle = chart.buildLabelFormat(scaleMode, renderStyle, pointIndex + seriesIndex * writeCount, itemText, shape3);

                        textShape = null;
                        if (itemText != null) {
                            textBounds = new ChartBounds();

                            textBounds.left = x;
                            textBounds.right = endX;
                            textBounds.top = valueY;
                            textBounds.bottom = baseY;
                            textShape = ChartConverter.buildTextFrame(itemText, textBounds, groupIndex);
                        }

                        DebugLog.logIntIntIntInt(2, "GOsetData: top = %d, left = %d, right = %d, bottom = %d\n", shape3.getTop(0), shape3.getLeft(0), shape3.getRight(0), shape3.getBottom(0));

                        if (shape3 != null) {
                            chart.clipToRect(shape3, chart.secondaryGroup.bounds, textShape);
                        }

                        if (label != null) {
                            placeSeriesItem(chart.currentSeries, label, pointIndex, shape3, chart);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new GridLineBuilder on each call and adds the grid lines to the chart.
     */
    @Override
    public final void drawBase() {

        GridLineBuilder gridLineBuilder;

        gridLineBuilder = new GridLineBuilder(this.chart);
        gridLineBuilder.addGridLines(this.chart);
    }

    /**
     * The bar pass runs first, then the area pass, then the point pass, each on the same new
     * AxisRenderer.
     */
    @Override
    public final void renderAll() {

        AxisRenderer seriesRenderer3;

        seriesRenderer3 = new AxisRenderer(this.chart);
        seriesRenderer3.drawBarsPair();
        seriesRenderer3.drawAreaPair();
        seriesRenderer3.drawPointPair();
    }

    /**
     * A new DataLabelLayout is made for each label and placed with zero extra offsets in both
     * directions.
     */
    private static void placeSeriesItem(SeriesData series, SeriesLabel label, int pointIndex, OfficeShape shape, ChartConverter chart) {
        new DataLabelLayout().layoutLabel(series, label, pointIndex, shape, chart, 0.0, 0.0);
    }
}
