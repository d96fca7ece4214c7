/*
 * Draws straight line shapes (shape type 20) for a chart's axes and grids. The constructor fixes
 * the plot rectangle from the secondary group bounds and immediately adds an axis line for each
 * axis with a line format. addGridLines, called later on the same instance, reuses that rectangle
 * to add major and minor grid lines for every axis across its scale steps, handing each to the
 * chart with addShapeEntry. Lines whose top falls outside the plot, or whose right edge passes it,
 * are dropped. For chart types 2 and 101, category and value lines swap between vertical and
 * horizontal.
 */
package unnamed;

/**
 * Adds axis lines and grid lines to a chart.
 */
public final class GridLineBuilder {
    /**
     * The plot rectangle is set once in the constructor and read by addGridLines for every line
     * position and bounds check.
     */
    private ChartBounds plotBounds = null;

    /**
     * Without secondary group bounds, a default ChartBounds is used as the plot area.
     */
    GridLineBuilder(ChartConverter chart) {
        this.plotBounds = new ChartBounds();
        if (chart.secondaryGroup != null && chart.secondaryGroup.bounds != null)
            this.plotBounds = new ChartBounds(chart.secondaryGroup.bounds);
        // Axis lines for axes that have a line format
        if (chart.axes != null && chart.axes.length > 0 && !chart.chartOptions.hideGrid) {
            for (int axis = 0; axis < chart.axes.length; ++axis) {
                SeriesOptions ao = chart.axes[axis];
                // An italic axis without a line format gets a default AxisScale stored back on the
                // axis, so it still draws an axis line.
                if (ao.italic && ao.primaryLabel == null) {
                    ao.primaryLabel = new AxisScale();
                }
                if (ao.primaryLabel != null) {
                    OfficeShape line = new OfficeShape();
                    line.shapeType = 20;
                    // Axis 0 (the category axis) draws a horizontal line along the plot bottom. Any other
                    // axis draws a vertical line at the plot's left edge.
                    if (axis == 0) {
                        line.setLeft(this.plotBounds.left);
                        line.setRight(this.plotBounds.right);
                        line.setTop(line.setBottom(this.plotBounds.bottom));
                    } else {
                        line.setLeft(this.plotBounds.left);
                        line.setRight(this.plotBounds.left);
                        line.setTop(this.plotBounds.top);
                        line.setBottom(this.plotBounds.bottom);
                    }
                    // Color and style come from the axis line format, and the width comes from
                    // getUnitSize applied to its weight.
                    line.lineStyle = ChartConverter.buildLineFormat(2, ao.primaryLabel, ao.primaryLabel.color);
                    line.lineStyle.width = ChartConverter.getUnitSize(ao.primaryLabel.weight, ao.primaryLabel);
                    chart.addShapeEntry(line, null);
                }
            }
        }
    }

    /**
     * Reads plotBounds, so it needs the constructor to have run. It indexes chart.axes for 0 to
     * axisCount-1, so axisCount must not exceed the array length. For each scale step j from 0
     * through scaleFactor inclusive, it adds minor lines when showSecondary is set and the chart
     * is not inverted, then one major line when showPrimary is set.
     */
    public final void addGridLines(ChartConverter chart) {
        int i, j, k;
        for (i = 0; i < chart.axisCount; ++i) {
            OfficeShape l = new OfficeShape();
            l.shapeType = 20;
            l.setLeft(this.plotBounds.left);
            l.setRight(this.plotBounds.right);
            l.setTop(this.plotBounds.top);
            l.setBottom(this.plotBounds.bottom);

            // Avoid a division by zero when no repeat count is given.
            if (chart.axes[i].repeatCount <= 0)
                chart.axes[i].repeatCount = 1;

            for (j = 0; j <= chart.axes[i].scaleFactor; ++j) {
                if (chart.axes[i].showSecondary && !chart.chartOptions.inverted) {
                    // By default there are five minor lines a fifth of minValue apart, and equal
                    // min and max give one line. Otherwise a positive max sets the count: axis 0
                    // uses scaleFactor / repeatCount in integer division, while other axes use
                    // minValue / maxValue truncated, spaced by maxValue. For example, 10 and 2
                    // give 5 lines spaced 2 apart.
                    double xIncrement = chart.axes[i].minValue / 5.0;
                    int lines = 5;
                    if (chart.axes[i].minValue == chart.axes[i].maxValue) {
                        xIncrement = chart.axes[i].minValue;
                        lines = 1;
                    } else if (chart.axes[i].minValue != chart.axes[i].maxValue && chart.axes[i].maxValue > 0.0) {
                        if (i == 0) {
                            lines = chart.axes[i].scaleFactor / chart.axes[i].repeatCount;
                        } else {
                            lines = (int) ((chart.axes[i].minValue / chart.axes[i].maxValue));
                            xIncrement = chart.axes[i].maxValue;
                        }
                    }
                    for (k = 0; k < lines; k++) {
                        OfficeShape l2 = new OfficeShape();
                        l2.shapeType = 20;
                        // Minor lines take the tertiary format only when one exists.
                        if (chart.axes[i].showSecondary && chart.axes[i].tertiaryLabel != null) {
                            l2.lineStyle = ChartConverter.buildLineFormat(2, chart.axes[i].tertiaryLabel, chart.axes[i].tertiaryLabel.color);
                            l2.lineStyle.width = ChartConverter.getUnitSize(chart.axes[i].tertiaryLabel.weight, chart.axes[i].tertiaryLabel);
                        }
                        int newLeft = 0, newTop = 0;
                        if (chart.chartOptions.chartType != 2 && chart.chartOptions.chartType != 101) {
                            if (i == 0) {
                                // The plot width is split into lines*2 parts with integer
                                // division, and each step j advances two parts. For example, width
                                // 600 with 3 lines gives 100, so j=1 yields offsets 200, 300 and
                                // 400.
                                xIncrement = (this.plotBounds.right - this.plotBounds.left) / (lines * 2);
                                newLeft = (int) (this.plotBounds.left + (xIncrement * 2 * j) + (xIncrement * k));
                                l2.setLeft(l2.setRight(newLeft));
                                l2.setTop(this.plotBounds.top);
                                l2.setBottom(this.plotBounds.bottom);
                            } else {
                                l2.setLeft(this.plotBounds.left);
                                l2.setRight(this.plotBounds.right);
                                // Value lines rise from the bottom by minValue per step plus the
                                // minor spacing, scaled by gridScaleX. The loop ends once a line
                                // passes the next step's major line: minValue 10, spacing 2, scale
                                // 3, j 1 and k 4 give 54 against a limit of 60.
                                newTop = this.plotBounds.bottom - (int) Math.floor((chart.axes[i].minValue * j * chart.gridScaleX) + (xIncrement * k * chart.gridScaleX));
                                if (newTop < (this.plotBounds.bottom - (int) Math.floor((chart.axes[i].minValue * (j + 1) * chart.gridScaleX))))
                                    break;
                                l2.setTop(l2.setBottom(newTop));
                            }
                        } else if (i != 0) {
                            l2.setTop(this.plotBounds.top);
                            l2.setBottom(this.plotBounds.bottom);
                            // For types 2 and 101, value lines are vertical and scaled by
                            // fontScale. A line past the next step is skipped with continue
                            // instead of ending the loop.
                            newLeft = this.plotBounds.left + (int) Math.floor((chart.axes[i].minValue * j * chart.fontScale) + (xIncrement * k * chart.fontScale));
                            if (newLeft > (this.plotBounds.left + (int) Math.floor((chart.axes[i].minValue * (j + 1) * chart.fontScale))))
                                continue;
                            l2.setLeft(l2.setRight(newLeft));
                        } else {
                            // Category lines for these types run horizontally, spaced down from
                            // the plot top in the same two-part pattern as the vertical ones
                            // above.
                            xIncrement = (this.plotBounds.bottom - this.plotBounds.top) / (lines * 2);
                            newTop = (int) (this.plotBounds.top + (xIncrement * 2 * j) + (xIncrement * k));
                            l2.setLeft(this.plotBounds.left);
                            l2.setRight(this.plotBounds.right);
                            l2.setTop(l2.setBottom(newTop));
                        }
                        // A line is dropped when its top lies outside the plot's vertical span or
                        // its right edge passes the plot's right edge.
                        if (!(l2.getTop(0) < this.plotBounds.top || l2.getTop(0) > this.plotBounds.bottom ||
                                l2.getRight(0) > this.plotBounds.right)) {
                            // A line lying on the plot bottom is skipped unless it is solid. In
                            // that case it is drawn at half width.
                            if (l2.getTop(0) == this.plotBounds.bottom) {
                                if (l2.lineStyle.noDash != 0)
                                    continue;
                                else
                                    l2.lineStyle.width = l2.lineStyle.width / 2;
                            }
                            chart.addShapeEntry(l2, null);
                        }
                    }
                }
                if (chart.axes[i].showPrimary) {
                    OfficeShape l2 = new OfficeShape();
                    l2.shapeType = 20;
                    if (chart.axes[i].showPrimary && chart.axes[i].secondaryLabel != null) {
                        l2.lineStyle = ChartConverter.buildLineFormat(2, chart.axes[i].secondaryLabel, chart.axes[i].secondaryLabel.color);
                        l2.lineStyle.width = ChartConverter.getUnitSize(chart.axes[i].secondaryLabel.weight, chart.axes[i].secondaryLabel);
                    }
                    if (chart.chartOptions.chartType != 2 && chart.chartOptions.chartType != 101) {
                        if (i == 0) {
                            // The major category line is placed at the width divided by
                            // scaleFactor / repeatCount (both integer divisions), times j. For
                            // example, width 600, scaleFactor 6 and repeatCount 2 give 200 per
                            // step, so steps after 3 pass the plot right and are dropped below.
                            int newTop = (((this.plotBounds.right - this.plotBounds.left) / (chart.axes[i].scaleFactor / chart.axes[i].repeatCount)) * j) + this.plotBounds.left;
                            l2.setLeft(l2.setRight(newTop));
                            l2.setTop(this.plotBounds.top);
                            l2.setBottom(this.plotBounds.bottom);
                        } else {
                            l2.setLeft(this.plotBounds.left);
                            l2.setRight(this.plotBounds.right);
                            // The major value line sits minValue times j times gridScaleX above
                            // the plot bottom, floored.
                            int newTop = this.plotBounds.bottom - (int) Math.floor((chart.axes[i].minValue * j * chart.gridScaleX));
                            l2.setTop(l2.setBottom(newTop));
                        }
                    } else {
                        if (i == 0) {
                            // Types 2 and 101 swap orientation: category lines step down from the
                            // top, and value lines step right from the left using fontScale.
                            int newTop = (((this.plotBounds.bottom - this.plotBounds.top) / (chart.axes[i].scaleFactor / chart.axes[i].repeatCount)) * j) + this.plotBounds.top;
                            l2.setLeft(this.plotBounds.left);
                            l2.setRight(this.plotBounds.right);
                            l2.setTop(l2.setBottom(newTop));
                        } else {
                            int newLeft = this.plotBounds.left + (int) Math.floor((chart.axes[i].minValue * j * chart.fontScale));
                            l2.setLeft(l2.setRight(newLeft));
                            l2.setTop(this.plotBounds.top);
                            l2.setBottom(this.plotBounds.bottom);
                        }
                    }
                    if (!(l2.getTop(0) < this.plotBounds.top || l2.getTop(0) > this.plotBounds.bottom ||
                            l2.getRight(0) > this.plotBounds.right)) {
                        if (l2.getTop(0) == this.plotBounds.bottom) {
                            // Here continue moves to the next step j, because the major line is
                            // the last work done in a step.
                            if (l2.lineStyle.noDash != 0)
                                continue;
                            else
                                l2.lineStyle.width = l2.lineStyle.width / 2;
                        }
                        chart.addShapeEntry(l2, null);
                    }
                }
            }
        }
    }

}
