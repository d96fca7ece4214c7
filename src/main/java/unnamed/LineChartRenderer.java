/*
 * Draws a line chart by turning each series' samples into shapes that are added to the chart. The
 * constructor picks an axis scaler, prepare() sets its step, span and slot width from the plot
 * area, drawBase adds grid lines, renderAll draws the paired groups, and drawSeries emits the
 * series. drawSeries stores each series in chart.currentSeries, and createDataPoint and
 * applyPointStyle read it from there, so those helpers only work inside that loop. Series flagged
 * for auto-scaling become chained cubic Bézier segments. Other series become straight segment
 * shapes, chained through a shared bounds object, each with a marker at its current value.
 */
package unnamed;

/**
 * Uses the chart, scaler and maxOffset fields inherited from SeriesRenderer; chart is set once in
 * the constructor and read by every method.
 */
public final class LineChartRenderer extends SeriesRenderer {
    LineChartRenderer(ChartConverter iChart) {
        super();
        this.chart = iChart;
        // Percent stacking selects the percent scaler, and stacking alone selects the
        // stacked one. The chosen scaler is also registered on the chart as its unit set.
        if (this.chart.chartOptions.percent && this.chart.chartOptions.stacked) {
            this.scaler = new CombinedRenderer(this.chart);
        } else if (this.chart.chartOptions.stacked) {
            this.scaler = new StackedAxisScaler(this.chart);
        } else {
            this.scaler = new AxisScaler(this.chart);
        }
        this.chart.setUnitSet(this.scaler);
    }

    @Override
    final boolean prepare() {
        boolean result = false;
        if (this.scaler != null) {
            result = this.scaler.computeSteps();
        }
        if (result) {
            // Vertical step is plot height over the y axis' scaleFactor times minValue; top 100,
            // bottom 500, scaleFactor 2 and minValue 100 give 400 / 200 = 2.
            this.scaler.step = (this.chart.secondaryGroup.bounds.bottom - this.chart.secondaryGroup.bounds.top) / (this.chart.axes[1].scaleFactor * this.chart.axes[1].minValue);
            // Category span is plot width per point, divided as doubles so the fraction is kept:
            // width 600 with 12 points gives 50.0.
            this.scaler.span = (double) (this.chart.secondaryGroup.bounds.right - this.chart.secondaryGroup.bounds.left) / (double) this.scaler.pointCount;
            // A value x axis (mode 1) scales by its range instead of by the category span.
            if (this.chart.axes[0].mode == 1) {
                this.scaler.span = (this.chart.secondaryGroup.bounds.right - this.chart.secondaryGroup.bounds.left) / (this.chart.axes[0].scaleFactor * this.chart.axes[0].minValue);
            }
            // Each slot is split among all series plus one gap. For example, span 40 with 3
            // series gives slotWidth 10.
            this.scaler.slotWidth = (int) Math.floor(this.scaler.span / (double) (this.chart.seriesCount + 1));
            // Called only after step, span and slotWidth are all final.
            this.scaler.apply();
        }
        return result;
    }

    @Override
    public final void drawBase() {
        // A fresh GridLineBuilder is built on the same chart it adds the lines to.
        new GridLineBuilder(this.chart).addGridLines(this.chart);
    }

    @Override
    public final void renderAll() {
        // One AxisRenderer serves all three pair groups, drawn bars first, then areas, then
        // points.
        AxisRenderer groupRenderer = new AxisRenderer(this.chart);
        groupRenderer.drawBarsPair();
        groupRenderer.drawAreaPair();
        groupRenderer.drawPointPair();
    }

    @Override
    public final void drawSeries() {
        // Shared across all points and series. After each straight segment its left is set to that
        // shape's right edge, which the next segment uses as its start x; point 0 ignores it.
        ChartBounds currentBounds = new ChartBounds();
        // Start height of the next straight segment; point 0 never reads it, so a value left over
        // from the previous series has no effect.
        double prevValue = 0.0;
        for (int seriesIdx = 0; seriesIdx < this.chart.seriesCount; seriesIdx++) {
            // Stored on the chart because createDataPoint and applyPointStyle read the series from
            // there rather than from a parameter.
            this.chart.currentSeries = this.chart.seriesData.get(seriesIdx);
            double[] samples = this.chart.currentSeries.values;
            if (samples != null) {
                // Auto-scale on the series or the chart, or a missing series format, selects
                // smoothed Bézier curves; otherwise each point gets a straight segment shape.
                if (this.chart.currentSeries.format == null || this.chart.currentSeries.format.autoScale || (this.chart.chartFormat != null && this.chart.chartFormat.autoScale)) {
                    // A series without a format is skipped entirely, since the line style and
                    // markers below both read that format.
                    if (this.chart.currentSeries == null || this.chart.currentSeries.format == null) {
                        continue;
                    } else {
                        // Points beyond either the value array or the declared pointCount are
                        // never drawn.
                        int maxPoints = Math.min(samples.length, this.chart.currentSeries.pointCount);
                        // Tangent slope at the current segment's start; it is carried from segment
                        // to segment so neighbouring curves meet with the same slope.
                        double slope = 0.0;
                        for (int i = 0; i < maxPoints; i++) {
                            // Each shape's frame spans from the origin to the plot's right and
                            // bottom edges, so the path values below, which use the same
                            // coordinates as the plot bounds, fall inside it.
                            OfficeShape lineShape = new OfficeShape();
                            lineShape.shapeType = 0;
                            GuideTable guide = lineShape.geometry;
                            lineShape.setLeft(0);
                            lineShape.setTop(0);
                            guide.width = this.chart.secondaryGroup.bounds.right;
                            lineShape.setRight(guide.width);
                            guide.height = this.chart.secondaryGroup.bounds.bottom;
                            lineShape.setBottom(guide.height);
                            // The final sample has no following point, so no curve is drawn; the
                            // shape collapses to that point only so that a marker can be placed
                            // there.
                            if (i + 1 == samples.length) {
                                // Slot centre is the left edge plus half a slot plus i slots; left
                                // 100 and fontScale 40 give 120 + 40i.
                                int startX = this.chart.secondaryGroup.bounds.left + ((int) Math.floor(this.chart.fontScale / 2.0)) + ((int) Math.floor(this.chart.fontScale * ((double) i)));
                                // On a value axis (mode 1), the numeric category label gives the x
                                // position. A label that does not parse falls back to slot i+1.
                                if (this.chart.axes[0].mode == 1 && this.chart.currentSeries.labels != null && this.chart.currentSeries.labels.length > i) {
                                    String cat = this.chart.currentSeries.labels[i];
                                    try {
                                        double catVal = Double.valueOf(cat);
                                        startX = this.chart.secondaryGroup.bounds.left + ((int) Math.floor(this.chart.fontScale * catVal));
                                        if (catVal == 0.0 && this.chart.currentSeries.maxValue == 0.0) {
                                            startX = this.chart.secondaryGroup.bounds.left + ((int) Math.floor(this.chart.fontScale * ((double) (i + 1))));
                                        }
                                    } catch (NumberFormatException e) {
                                        startX = this.chart.secondaryGroup.bounds.left + ((int) Math.floor(this.chart.fontScale * ((double) (i + 1))));
                                    }

                                }
                                // Screen y grows downward, so values rise from the bottom edge by
                                // gridScaleX per unit: bottom 500, gridScaleX 2 and value 30 give
                                // 440.
                                int startY = this.chart.secondaryGroup.bounds.bottom - ((int) Math.floor(this.chart.gridScaleX * samples[i]));
                                lineShape.setRight(startX);
                                lineShape.setLeft(startX);
                                lineShape.setTop(startY);
                                lineShape.setBottom(startY);
                                // applyPointStyle reads the collapsed edges, so the marker is
                                // centred on this sample.
                                applyPointStyle(lineShape, seriesIdx, i);
                            } else {
                                // A series without its own titleLabel takes the chart-wide one
                                // when a chart format exists.
                                if (this.chart.currentSeries.format.titleLabel == null && this.chart.chartFormat != null) {
                                    lineShape.lineStyle = ChartConverter.buildLineFormat(this.maxOffset, this.chart.chartFormat.titleLabel, this.chart.currentSeries.styleIndex);
                                } else {
                                    lineShape.lineStyle = ChartConverter.buildLineFormat(this.maxOffset, this.chart.currentSeries.format.titleLabel, this.chart.currentSeries.styleIndex);
                                }
                                // Without a numeric category, the segment runs from the centre of
                                // slot i to the centre of slot i+1.
                                int startX = this.chart.secondaryGroup.bounds.left + ((int) (this.chart.fontScale / 2.0)) + ((int) (this.chart.fontScale * ((double) i)));
                                int endX = startX + ((int) this.chart.fontScale);
                                // On a value axis both ends come from labels i and i+1; when there
                                // is no label i+1, both ends use label i's value.
                                if (this.chart.axes[0].mode == 1 && this.chart.currentSeries.labels != null && this.chart.currentSeries.labels.length > i) {
                                    String cat = this.chart.currentSeries.labels[i];
                                    try {
                                        double catVal2 = Double.valueOf(cat);
                                        double catVal3 = catVal2;
                                        if (i + 1 < this.chart.currentSeries.labels.length) {
                                            catVal3 = Double.valueOf(this.chart.currentSeries.labels[i + 1]);
                                        }
                                        // A decreasing category swaps the ends so that startX
                                        // stays left of endX, and flipH records the reversed
                                        // direction.
                                        if (catVal3 < catVal2) {
                                            startX = this.chart.secondaryGroup.bounds.left + ((int) Math.floor(this.chart.fontScale * catVal3));
                                            endX = this.chart.secondaryGroup.bounds.left + ((int) Math.floor(this.chart.fontScale * catVal2));
                                            lineShape.flipH = true;
                                        } else {
                                            startX = this.chart.secondaryGroup.bounds.left + ((int) Math.floor(this.chart.fontScale * catVal2));
                                            endX = this.chart.secondaryGroup.bounds.left + ((int) Math.floor(this.chart.fontScale * catVal3));
                                        }
                                        // A zero category on an x axis whose flags contain the bit
                                        // value 2 ignores its label and falls back to slot i+1,
                                        // one slot wide.
                                        if (catVal2 == 0.0 && (this.chart.axes[0].flags & 2) == 2) {
                                            startX = this.chart.secondaryGroup.bounds.left + ((int) Math.floor(this.chart.fontScale * ((double) (i + 1))));
                                            endX = startX + ((int) this.chart.fontScale);
                                        }
                                    } catch (NumberFormatException e2) {
                                        startX = this.chart.secondaryGroup.bounds.left + ((int) Math.floor(this.chart.fontScale * ((double) (i + 1))));
                                        endX = startX + ((int) this.chart.fontScale);
                                    }
                                }
                                int startY = this.chart.secondaryGroup.bounds.bottom - ((int) (this.chart.gridScaleX * samples[i]));
                                int endY = this.chart.secondaryGroup.bounds.bottom - ((int) (this.chart.gridScaleX * samples[i + 1]));
                                // The first segment has no earlier tangent, so it starts along its
                                // own chord.
                                if (i == 0) {
                                    slope = ((double) (endY - startY)) / ((double) (endX - startX));
                                }
                                // Control points sit 30% of the segment width in from each end:
                                // startX 100 and endX 150 give offset 15.
                                int offset = (int) ((endX - startX) * 0.3d);
                                int bezX1 = startX + offset;
                                // The first control point follows the incoming tangent: offset 15
                                // and slope -1 from startY 300 give bezY1 285.
                                int bezY1 = startY + ((int) (offset * slope));
                                int nextX;
                                int nextY;
                                // The end tangent is the chord from this segment's start to the
                                // point one slot past its end; for the last segment there is no
                                // such point, so the chord is the segment itself.
                                if (i + 2 < samples.length) {
                                    nextX = endX + (int) this.chart.fontScale;
                                    nextY = this.chart.secondaryGroup.bounds.bottom - ((int) (this.chart.gridScaleX * samples[i + 2]));
                                } else {
                                    nextY = endY;
                                    nextX = endX;
                                }
                                // Start 100/300 and next point 200/200 give slope2 -1, so with
                                // endY 250 and offset 15 the second control point gets y 250 + 15
                                // = 265.
                                double slope2 = ((double) nextY - startY) / (nextX - startX);
                                int bezX2 = endX - offset;
                                int bezY2 = endY - ((int) (offset * slope2));
                                // The path holds three pair entries and eight values: start point,
                                // first control point, second control point and end point, in that
                                // order.
                                guide.pairCount = 3;
                                guide.pairFirst = new short[guide.pairCount];
                                guide.pairSecond = new short[guide.pairCount];
                                guide.valueRefs = new int[8];
                                guide.valueCount = 8;
                                guide.pairFirst[0] = 2;
                                guide.pairSecond[0] = 1;
                                guide.valueRefs[0] = startX;
                                guide.valueRefs[1] = startY;
                                DebugLog.logIntIntIntInt(1, "%d/%d %d/%d ", startX, startY, bezX1, bezY1);
                                DebugLog.logIntIntIntInt(1, "%d/%d %d/%d ", bezX2, bezY2, endX, endY);
                                DebugLog.logDoubleDouble(1, "slopes %f %f\n", slope, slope2);
                                guide.pairFirst[1] = 1;
                                guide.pairSecond[1] = 1;
                                guide.valueRefs[2] = bezX1;
                                guide.valueRefs[3] = bezY1;
                                guide.valueRefs[4] = bezX2;
                                guide.valueRefs[5] = bezY2;
                                guide.valueRefs[6] = endX;
                                guide.valueRefs[7] = endY;
                                guide.pairFirst[2] = 4;
                                guide.pairSecond[2] = 1;
                                // The open curve is stroked only, never filled.
                                lineShape.fillStyle.setFillEnabled(false);
                                this.chart.addShapeEntry(lineShape, null);
                                // After the curve is added, its bounds shrink to the start point
                                // so that applyPointStyle puts the marker on sample i; the last
                                // sample's marker comes from the branch above.
                                lineShape.setRight(startX);
                                lineShape.setLeft(startX);
                                lineShape.setTop(startY);
                                lineShape.setBottom(startY);
                                applyPointStyle(lineShape, seriesIdx, i);
                                // The end tangent becomes the next segment's start tangent, which
                                // is what makes consecutive curves join smoothly.
                                slope = slope2;
                            }
                        }
                    }
                } else {
                    // Straight mode: point 0 becomes a zero-length shape and each later point a
                    // segment from the previous value to this one.
                    for (int dataIdx = 0; dataIdx < Math.min(samples.length, this.chart.currentSeries.pointCount); dataIdx++) {
                        OfficeShape pointShape = createDataPoint(samples[dataIdx], prevValue, currentBounds, dataIdx, seriesIdx);
                        if (pointShape != null) {
                            DebugLog.logIntIntIntInt(2, "GOsetData: top = %d, left = %d, right = %d, bottom = %d\n", Integer.valueOf(pointShape.getTop(0)), Integer.valueOf(pointShape.getLeft(0)), Integer.valueOf(pointShape.getRight(0)), Integer.valueOf(pointShape.getBottom(0)));
                        }
                        if (pointShape != null) {
                            // The edges are crossed on purpose so that this shape's right edge
                            // becomes the shared left edge, where the next segment starts.
                            currentBounds.right = pointShape.getLeft(0);
                            currentBounds.left = pointShape.getRight(0);
                        }
                        prevValue = samples[dataIdx];
                    }
                }
            }
        }
    }

    /**
     * Adds a marker centred on the shape's current-value corner. The spec is taken from the series
     * frame, then the chart frame; a frame with bit 0 of lastIndex set is replaced by a marker
     * created for the series.
     */
    private void applyPointStyle(OfficeShape shape, int seriesIdx, int dataIdx) {
        FrameBounds pointSpec = null;
        if (this.chart.currentSeries.format.frame != null) {
            pointSpec = this.chart.currentSeries.format.frame;
            if ((pointSpec.lastIndex & 1) == 1) {
                pointSpec = this.chart.createMarker(seriesIdx);
            }
        } else if (this.chart.chartFormat != null) {
            pointSpec = this.chart.chartFormat.frame;
            if (pointSpec != null && (pointSpec.lastIndex & 1) == 1) {
                pointSpec = this.chart.createMarker(seriesIdx);
            }
        } else {
            // Reached only when there is neither a series frame nor a chart format. Point 0
            // creates a marker and copies it into the series format, so later points take the
            // first branch. In any other case pointSpec stays null and no marker is drawn.
            boolean flag = this.chart.currentSeries.format.showFooter;
            if (!this.chart.currentSeries.format.showFooter && dataIdx == 0) {
                pointSpec = this.chart.createMarker(seriesIdx);
                this.chart.currentSeries.format.frame = new FrameBounds(pointSpec);
            }
        }
        // No marker when there is no spec, its bottom value is zero, or bit 0 of lastIndex is
        // still set.
        if (pointSpec != null && pointSpec.bottom != 0 && (pointSpec.lastIndex & 1) != 1) {
            // Half sizes scale gap by the chart's x and y scales: gap 8 with scaleX 1.5 gives
            // halfW 6, a marker 12 wide.
            int halfW = MetricMath.roundHalfUp((pointSpec.gap * this.chart.scaleX) / 2.0d);
            int halfH = MetricMath.roundHalfUp((pointSpec.gap * this.chart.scaleY) / 2.0d);
            OfficeShape markerShape = new OfficeShape();
            // createDataPoint sets flipV for rising values, which puts the current value at the
            // top edge; otherwise it is at the bottom edge. flipH likewise moves the current x to
            // the left edge.
            if (shape.flipV) {
                markerShape.setTop(shape.getTop(0) - halfH);
                markerShape.setBottom(shape.getTop(0) + halfH);
            } else {
                markerShape.setTop(shape.getBottom(0) - halfH);
                markerShape.setBottom(shape.getBottom(0) + halfH);
            }
            if (shape.flipH) {
                markerShape.setLeft(shape.getLeft(0) - halfW);
                markerShape.setRight(shape.getLeft(0) + halfW);
            } else {
                markerShape.setLeft(shape.getRight(0) - halfW);
                markerShape.setRight(shape.getRight(0) + halfW);
            }
            // Bit 4 of lastIndex turns the fill off. Otherwise the fill uses right, with top as
            // the second colour unless top is zero.
            if (((pointSpec.lastIndex >> 4) & 1) == 1) {
                markerShape.fillStyle.setFillEnabled(false);
            } else {
                markerShape.fillStyle.color = pointSpec.right;
                if (pointSpec.top == 0) {
                    markerShape.fillStyle.color2 = pointSpec.right;
                } else {
                    markerShape.fillStyle.color2 = pointSpec.top;
                }
                markerShape.fillStyle.setFillEnabled(true);
            }
            // Bit 5 hides the outline; otherwise the outline is drawn in the top colour.
            if (((pointSpec.lastIndex >> 5) & 1) == 1) {
                markerShape.lineStyle.hidden = true;
            } else {
                markerShape.lineStyle.color = pointSpec.top;
            }
            // In host mode, showAxis alone decides whether the marker is filled, overriding the
            // choice made from bit 4.
            if (this.chart.hostMode) {
                markerShape.fillStyle.setFillEnabled(pointSpec.showAxis);
            }
            // The spec's bottom value selects the marker shape through mapShapeType.
            markerShape.shapeType = ChartConverter.mapShapeType(pointSpec.bottom);
            this.chart.addShapeEntry(markerShape, null);
        }
    }

    /**
     * Builds, styles and adds one straight segment with its marker, and returns it. Returns null
     * only when the current series or its format is missing. For points after 0, area.left is the
     * previous segment's end. For point 0 a fresh plot-sized bounds replaces the local reference,
     * which leaves the caller's object unchanged.
     */
    private OfficeShape createDataPoint(double barValue, double prevValue, ChartBounds area, int pointIdx, int seriesIdx) {
        if (this.chart.currentSeries == null) {
            return null;
        }
        if (this.chart.currentSeries.format == null) {
            return null;
        }
        OfficeShape pointShape = new OfficeShape();
        pointShape.shapeType = 20;
        if (pointIdx == 0) {
            area = new ChartBounds();
            area.left = this.chart.secondaryGroup.bounds.left;
            area.top = this.chart.secondaryGroup.bounds.top;
            area.right = this.chart.secondaryGroup.bounds.right;
            area.bottom = this.chart.secondaryGroup.bounds.bottom;
            if (this.chart.axes[0].mode == 1) {
                area.left = this.chart.secondaryGroup.bounds.left + ((int) Math.floor(this.chart.fontScale / 2.0d));
            }
        }
        if (pointIdx == 0) {
            // Point 0 is a zero-size shape at a slot centre: left 100 and fontScale 40 give x 120,
            // or 140 on a value axis, where area.left was already shifted by half a slot.
            pointShape.setLeft(pointShape.setRight(area.left + ((int) Math.floor(this.chart.fontScale / 2.0d))));
            pointShape.setTop(pointShape.setBottom(this.chart.secondaryGroup.bounds.bottom - ((int) Math.floor(this.chart.gridScaleX * barValue))));
        } else {
            // Later points run one slot wide, starting where the previous segment ended.
            pointShape.setLeft(area.left);
            pointShape.setRight(pointShape.getLeft(0) + ((int) Math.floor(this.chart.fontScale)));
            // Rising or level values put the previous value at the bottom and set flipV: previous
            // 10, value 30, bottom 500 and gridScaleX 2 give bottom 480 and top 440.
            if (barValue >= prevValue) {
                pointShape.setBottom(this.chart.secondaryGroup.bounds.bottom - ((int) Math.floor(this.chart.gridScaleX * prevValue)));
                pointShape.setTop(this.chart.secondaryGroup.bounds.bottom - ((int) Math.floor(this.chart.gridScaleX * barValue)));
                pointShape.flipV = true;
            } else {
                pointShape.setTop(this.chart.secondaryGroup.bounds.bottom - ((int) Math.floor(this.chart.gridScaleX * prevValue)));
                pointShape.setBottom(this.chart.secondaryGroup.bounds.bottom - ((int) Math.floor(this.chart.gridScaleX * barValue)));
            }
        }
        // On a value axis the x span runs from the previous label's value to this one's; a null
        // label keeps the slot positions.
        if (this.chart.axes[0].mode == 1 && this.chart.currentSeries.labels != null && this.chart.currentSeries.labels.length > pointIdx) {
            String cat = this.chart.currentSeries.labels[pointIdx];
            if (cat != null) {
                try {
                    double catVal = Double.valueOf(cat);
                    double catLast = catVal;
                    // Point 0 has no previous label, so both of its ends sit at its own category.
                    if (pointIdx > 0) {
                        catLast = Double.valueOf(this.chart.currentSeries.labels[pointIdx - 1]);
                    }
                    if (catLast > catVal) {
                        pointShape.setLeft(this.chart.secondaryGroup.bounds.left + ((int) Math.floor(this.chart.fontScale * catVal)));
                        pointShape.setRight(this.chart.secondaryGroup.bounds.left + ((int) Math.floor(catLast * this.chart.fontScale)));
                        pointShape.flipH = true;
                    } else {
                        pointShape.setLeft(this.chart.secondaryGroup.bounds.left + ((int) Math.floor(catLast * this.chart.fontScale)));
                        pointShape.setRight(this.chart.secondaryGroup.bounds.left + ((int) Math.floor(this.chart.fontScale * catVal)));
                    }
                    // A zero category with the axis flag bit value 2 falls back to slot pointIdx,
                    // one slot wide.
                    if (catVal == 0.0 && (this.chart.axes[0].flags & 2) == 2) {
                        pointShape.setLeft(this.chart.secondaryGroup.bounds.left + ((int) Math.floor(this.chart.fontScale * ((double) pointIdx))));
                        pointShape.setRight(pointShape.getLeft(0) + ((int) Math.floor(this.chart.fontScale)));
                    }
                } catch (NumberFormatException e) {
                    pointShape.setLeft(this.chart.secondaryGroup.bounds.left + ((int) Math.floor(this.chart.fontScale * ((double) pointIdx))));
                    pointShape.setRight(pointShape.getLeft(0) + ((int) Math.floor(this.chart.fontScale)));
                }
            }
        }
        // Style levels are the chart format, then the series format, then the per-point style from
        // resolveStyle, each later one replacing the earlier. The titleLabel comes from the most
        // specific level that has one.
        AxisScale currentUnit = null;
        AxisSpec currentAxis = null;
        if (this.chart.chartFormat != null) {
            currentAxis = this.chart.chartFormat;
            if (currentAxis.titleLabel != null) {
                currentUnit = currentAxis.titleLabel;
            }
        }
        if (this.chart.currentSeries.format != null) {
            currentAxis = this.chart.currentSeries.format;
            if (currentAxis.titleLabel != null) {
                currentUnit = currentAxis.titleLabel;
            }
        }
        if (resolveStyle(pointIdx) != null) {
            currentAxis = resolveStyle(pointIdx);
            if (currentAxis.titleLabel != null) {
                currentUnit = currentAxis.titleLabel;
            }
        }
        // currentAxis cannot be null here, because the series format was checked on entry;
        // showGrid hides the segment's line.
        if (!currentAxis.showGrid) {
            pointShape.lineStyle = ChartConverter.buildLineFormat(this.maxOffset, currentUnit, this.chart.currentSeries.styleIndex);
        } else {
            pointShape.lineStyle.hidden = true;
        }
        // The marker is added before the segment itself.
        applyPointStyle(pointShape, seriesIdx, pointIdx);
        this.chart.addShapeEntry(pointShape, null);
        return pointShape;
    }
}
