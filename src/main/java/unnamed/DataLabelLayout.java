/*
 * Builds one data label for a chart point and hands it to the chart. layoutLabel stores its
 * arguments in fields and assembles the label text from the series name, category, formatted value
 * and percentage that the label properties switch on. It then fills in a default position when
 * none is set, computes the label's box bounds from the chart type and position, and adds the
 * label with addDrawable. Chart type 4 delegates to placeRadially, which reads the angles, chart
 * and label that the same call left in the fields, so it is only meaningful inside layoutLabel.
 * The label properties object is changed in place: a missing box or style is created, formatCode
 * is overwritten and a null position may be replaced.
 */
package unnamed;

/**
 * Computes the position of a data label next to a chart element and adds it to the chart.
 */
public final class DataLabelLayout {
    public DataLabelLayout() {
    }

    /**
     * Properties from the latest layoutLabel call; the position switch reads its position through
     * this field after the defaults have been applied.
     */
    private SeriesLabel labelProps;
    private OfficeShape anchor;
    private ChartConverter chart;
    /**
     * Angles are in degrees, since placeRadially converts them with Math.toRadians; they are only
     * used for chart type 4.
     */
    private double startAngle = 0.0;
    private double sweepAngle = 0.0;
    /**
     * The label under construction. Each layoutLabel call replaces it with a new object, so a
     * label already passed to addDrawable is not touched by later calls.
     */
    private SeriesLabel label;

    public final void layoutLabel(SeriesData series, SeriesLabel labelProps, int index, OfficeShape anchor, ChartConverter chart,
                            double startAngle, double sweepAngle) {
        this.labelProps = labelProps;
        this.anchor = anchor;
        this.chart = chart;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        // A fresh borderless label with new, unset bounds; if no position branch below matches, it
        // is added with these bounds as created.
        this.label = new SeriesLabel();
        this.label.box = new BoxModel();
        label.box.noBorder = true;
        label.box.bounds = new ChartBounds();
        label.style = new RunStyle();

        if (labelProps != null) {
            if (labelProps.box == null)
                labelProps.box = new BoxModel();
            // The default font is applied only when the style is missing entirely, never to an
            // existing style that lacks a font.
            if (labelProps.style == null) {
                labelProps.style = new RunStyle();
                labelProps.style.setFontName("Arial");
                labelProps.style.fontSize = 20;
            }
            if (labelProps.text != null && labelProps.text.length() > 0)
                label.text = labelProps.text;

            // This assigns the same style object, so any later change to labelProps.style also
            // changes the font of this label.
            label.style = labelProps.style;
            label.box.axisFormat = labelProps.box.axisFormat;

            // After this, labelProps.formatCode equals series.numberFormat, so the test below
            // effectively checks the series code.
            labelProps.formatCode = series.numberFormat;

            boolean hasFlag = labelProps.hasFlag;
            // The series name replaces any custom text copied above, and the parts below are
            // appended after it.
            if (labelProps.showSeriesName) {
                label.text = chart.currentSeries.name;
                chart.drawContext.measureText(label.style, chart.currentSeries.name);
            }
            if (labelProps.showCategoryName && chart.currentSeries.labels != null) {
                // The category value of this point is used; custom text was placed in the label above.
                String categoryText = chart.currentSeries.labels[index];
                // With a separator the category is always appended; without one it is used only
                // when the text is still empty. For example "Sales" with category "Q1" becomes
                // "Sales, Q1" with separator ", " but stays "Sales" without a separator.
                if (labelProps.separator != null)
                    label.text += labelProps.separator + categoryText;
                else if (label.text.length() <= 0)
                    label.text += categoryText;
                chart.drawContext.measureText(label.style, chart.currentSeries.labels[index]);
            }
            if (labelProps.showValue && index < chart.currentSeries.values.length) {
                double value = chart.currentSeries.values[index];
                String s;
                // Because formatCode was just copied from series.numberFormat, a non-negative
                // series code always wins. Only a negative code falls through to the pattern, and
                // with no pattern the value is truncated toward zero, so 12.7 gives "12" and -3.9
                // gives "-3".
                if (labelProps.formatCode >= 0)
                    s = chart.drawContext.formatValue(value, series.numberFormat, null);
                else if (labelProps.formatPattern != null)
                    s = chart.drawContext.formatValue(value, labelProps.formatCode, labelProps.formatPattern);
                else
                    s = Integer.toString((int) value);

                if (labelProps.separator != null)
                    label.text += labelProps.separator + s;
                else if (label.text.length() <= 0)
                    label.text += s;
                chart.drawContext.measureText(label.style, String.valueOf(chart.currentSeries.values[index]));
            }
            // The share is this point's value over the sum of every value in the series, times
            // 100. For example, values 1 and 3 give 25 for index 0 before
            // MetricMath.roundViaTenths is applied.
            if (labelProps.showPercent && index < chart.currentSeries.values.length) {
                double sum = 0.0;
                for (int j = 0; j < chart.currentSeries.values.length; ++j)
                    sum += chart.currentSeries.values[j];
                String s = String.valueOf(MetricMath.roundViaTenths(chart.currentSeries.values[index] / sum * 100.0)) + "%";
                // Unlike the value and category, the percentage is appended even without a
                // separator, so it follows any existing text directly.
                if (labelProps.separator != null)
                    label.text += labelProps.separator + s;
                else
                    label.text += s;
                chart.drawContext.measureText(label.style, s);
            }
            // Defaults only replace a null position. Stacked or inverted charts center the label;
            // otherwise types 1, 2 and 4 get outsideEnd, type 3 gets right, and any other type
            // keeps null.
            if (chart.chartOptions.stacked == true || chart.chartOptions.inverted == true) {
                if (labelProps.position == null)
                    labelProps.position = "ctr";
            } else {
                if (labelProps.position == null) {
                    if ((chart.chartOptions.chartType == 1) || (chart.chartOptions.chartType == 2) || (chart.chartOptions.chartType == 4))
                        labelProps.position = "outsideEnd";
                    if (chart.chartOptions.chartType == 3)
                        labelProps.position = "right";
                }
            }
        }

        // Without properties nothing is placed or added, and the fresh label built above is
        // dropped.
        if (labelProps == null)
            return;
        switch (chart.chartOptions.chartType) {
            case 1: {
                int labelWidth = (int) this.chart.drawContext.measureText(this.label.style, this.label.text);
                double lineHeight = this.chart.drawContext.measureHeight(this.label.style);
                // String.split removes trailing empty strings, so text made only of newlines
                // yields 0 parts, which is raised to 1 below; an empty string yields 1.
                int lineCount = this.label.text.split("\n").length;
                if (lineCount <= 0)
                    lineCount = 1;
                // The box height is the truncated line height times the number of lines; for
                // example, 2 lines at 14.6 give 28.
                int rh = lineCount * (int) lineHeight;

                if (this.labelProps.position != null) {
                    if (this.labelProps.position.equalsIgnoreCase("outsideEnd")) {
                        // The box spans the bar's width plus half the text width on each side, so
                        // it stays centered over the bar.
                        this.label.box.bounds.left = this.anchor.getLeft(0) - (labelWidth / 2);
                        this.label.box.bounds.right = this.anchor.getRight(0) + (labelWidth / 2);

                        // The box sits directly above the bar top, so a top of 100 with rh 28
                        // gives 72. If that lies above the primary group's top, the box is pushed
                        // down to that top while keeping its height.
                        this.label.box.bounds.top = this.anchor.getTop(0) - rh;
                        if (this.label.box.bounds.top < this.chart.primaryGroup.bounds.top)
                            this.label.box.bounds.top = this.chart.primaryGroup.bounds.top;
                        this.label.box.bounds.bottom = this.label.box.bounds.top + rh;
                    } else if (this.labelProps.position.equalsIgnoreCase("inBase")) {
                        this.label.box.bounds.left = this.anchor.getLeft(0) - (labelWidth / 2);
                        this.label.box.bounds.right = this.anchor.getRight(0) + (labelWidth / 2);
                        // The bottom edge is 72 units above the bar bottom and is clamped so it
                        // never falls below the primary group's bottom; the box then extends
                        // upward by rh.
                        this.label.box.bounds.bottom = this.anchor.getBottom(0) - 72;
                        if (this.label.box.bounds.bottom > this.chart.primaryGroup.bounds.bottom)
                            this.label.box.bounds.bottom = this.chart.primaryGroup.bounds.bottom;
                        this.label.box.bounds.top = this.label.box.bounds.bottom - rh;
                    } else if (this.labelProps.position.equalsIgnoreCase("ctr")) {
                        this.label.box.bounds.left = this.anchor.getLeft(0) - (labelWidth / 2);
                        this.label.box.bounds.right = this.anchor.getRight(0) + (labelWidth / 2);
                        // The box ends at the bar top and occupies rh above it, like outsideEnd
                        // but without the clamp to the group top.
                        this.label.box.bounds.top = this.anchor.getTop(0) - rh;
                        this.label.box.bounds.bottom = this.anchor.getTop(0);
                    } else if (this.labelProps.position.equalsIgnoreCase("inEnd")) {
                        // The box starts at the bar's left edge, reaches the text width past its
                        // right edge, and begins 72 units below the bar top.
                        this.label.box.bounds.left = this.anchor.getLeft(0);
                        this.label.box.bounds.right = this.anchor.getRight(0) + labelWidth;
                        this.label.box.bounds.top = this.anchor.getTop(0) + 72;
                        this.label.box.bounds.bottom = this.label.box.bounds.top + rh;
                    }
                }
                // Reached with the untouched default bounds when the position is null or matches
                // no branch.
                this.chart.addDrawable(this.label);
                break;
            }
            case 2: {
                int labelWidth = (int) (this.chart.drawContext.measureText(this.label.style, this.label.text) + 288.0); // with padding
                double lineHeight = this.chart.drawContext.measureHeight(this.label.style);
                int lineCount = this.label.text.split("\n").length;
                if (lineCount <= 0)
                    lineCount = 1;
                int rh = lineCount * (int) lineHeight;
                if (this.labelProps.position != null) {
                    if (this.labelProps.position.equalsIgnoreCase("outsideEnd")) {
                        // The label starts at the bar end. If it would pass the primary group's
                        // right edge, it is shifted left with its full width kept: anchor right
                        // 900, width 400 and group right 1200 give 800 to 1200.
                        this.label.box.bounds.left = this.anchor.getRight(0);
                        this.label.box.bounds.right = this.anchor.getRight(0) + labelWidth;
                        if (this.label.box.bounds.right > this.chart.primaryGroup.bounds.right) {
                            this.label.box.bounds.right = this.chart.primaryGroup.bounds.right;
                            this.label.box.bounds.left = this.label.box.bounds.right - labelWidth;
                        }
                        this.label.box.bounds.top = this.anchor.getTop(0) - 72;
                        this.label.box.bounds.bottom = this.label.box.bounds.top + rh;
                    } else if (this.labelProps.position.equalsIgnoreCase("inBase")) {
                        this.label.box.bounds.left = this.anchor.getLeft(0);
                        this.label.box.bounds.right = this.label.box.bounds.left + labelWidth;
                        // Only the left edge moves to the secondary group's left edge, so the box
                        // narrows instead of shifting.
                        if (this.label.box.bounds.left < this.chart.secondaryGroup.bounds.left) {
                            this.label.box.bounds.left = this.chart.secondaryGroup.bounds.left;
                        }
                        // The top sits 144 units above the bar's vertical middle; for example, bar
                        // top 100 and bottom 300 give 56.
                        this.label.box.bounds.top = this.anchor.getTop(0) + ((this.anchor.getBottom(0) - this.anchor.getTop(0)) / 2) - 144;
                        this.label.box.bounds.bottom = this.label.box.bounds.top + rh;
                    } else if (this.labelProps.position.equalsIgnoreCase("ctr")) {
                        // The box starts at the bar's horizontal middle and extends right by the
                        // padded width.
                        this.label.box.bounds.left = this.anchor.getLeft(0) + ((this.anchor.getRight(0) - this.anchor.getLeft(0)) / 2);
                        this.label.box.bounds.right = this.label.box.bounds.left + labelWidth;
                        this.label.box.bounds.top = this.anchor.getTop(0) + ((this.anchor.getBottom(0) - this.anchor.getTop(0)) / 2) - 144;
                        this.label.box.bounds.bottom = this.label.box.bounds.top + rh;
                    } else if (this.labelProps.position.equalsIgnoreCase("inEnd")) {
                        this.label.box.bounds.right = this.anchor.getRight(0);
                        // Adding the 288 back removes the padding, so the box covers only the
                        // measured text width to the left of the bar end before the left clamp.
                        this.label.box.bounds.left = this.label.box.bounds.right - labelWidth + 288;
                        if (this.label.box.bounds.left < this.chart.primaryGroup.bounds.left) {
                            this.label.box.bounds.left = this.chart.primaryGroup.bounds.left;
                        }
                        this.label.box.bounds.top = this.anchor.getTop(0) + (this.anchor.getBottom(0) - this.anchor.getTop(0)) / 2 - 144;
                        this.label.box.bounds.bottom = this.label.box.bounds.top + rh;
                    }
                }
                this.chart.addDrawable(this.label);
                break;
            }
            case 3: {
                int labelWidth = (int) this.chart.drawContext.measureText(this.label.style, this.label.text);
                double lineHeight = this.chart.drawContext.measureHeight(this.label.style);
                int lineCount = this.label.text.split("\n").length;
                if (lineCount <= 0)
                    lineCount = 1;
                int rh = lineCount * (int) lineHeight;
                if (this.labelProps.position != null) {
                    if (this.labelProps.position.equalsIgnoreCase("ctr")) {
                        // The box is centered horizontally on the anchor's right edge, then
                        // shifted left if it would pass the primary group's right edge.
                        this.label.box.bounds.left = this.anchor.getRight(0) - (labelWidth / 2);
                        this.label.box.bounds.right = this.label.box.bounds.left + labelWidth;
                        if (this.label.box.bounds.right > this.chart.primaryGroup.bounds.right) {
                            this.label.box.bounds.right = this.chart.primaryGroup.bounds.right;
                            this.label.box.bounds.left = this.label.box.bounds.right - labelWidth;
                        }
                        // The anchor point is the top of a vertically flipped anchor and the
                        // bottom otherwise. Every position in this case measures from that point,
                        // and here the box is centered on it using integer halving of rh.
                        if (this.anchor.flipV)
                            this.label.box.bounds.top = this.anchor.getTop(0) - (rh / 2);
                        else
                            this.label.box.bounds.top = this.anchor.getBottom(0) - (rh / 2);
                        this.label.box.bounds.bottom = this.label.box.bounds.top + rh;
                    } else if (this.labelProps.position.equalsIgnoreCase("left")) {
                        // The box ends at the anchor's right edge. It is first pushed right to the
                        // group's left edge and then pulled back to the group's right edge, so the
                        // right clamp decides when the text is wider than the group.
                        this.label.box.bounds.right = this.anchor.getRight(0);
                        this.label.box.bounds.left = this.label.box.bounds.right - labelWidth;
                        if (this.label.box.bounds.left < this.chart.primaryGroup.bounds.left) {
                            this.label.box.bounds.left = this.chart.primaryGroup.bounds.left;
                            this.label.box.bounds.right = this.label.box.bounds.left + labelWidth;
                        }
                        if (this.label.box.bounds.right > this.chart.primaryGroup.bounds.right) {
                            this.label.box.bounds.right = this.chart.primaryGroup.bounds.right;
                            this.label.box.bounds.left = this.label.box.bounds.right - labelWidth;
                        }
                        if (this.anchor.flipV)
                            this.label.box.bounds.top = this.anchor.getTop(0) - (rh / 2);
                        else
                            this.label.box.bounds.top = this.anchor.getBottom(0) - (rh / 2);
                        this.label.box.bounds.bottom = this.label.box.bounds.top + rh;
                    } else if (this.labelProps.position.equalsIgnoreCase("right")) {
                        // The box starts at the anchor's right edge and gets the same two clamps
                        // as the left position, in the same order.
                        this.label.box.bounds.left = this.anchor.getRight(0);
                        this.label.box.bounds.right = this.label.box.bounds.left + labelWidth;
                        if (this.label.box.bounds.left < this.chart.primaryGroup.bounds.left) {
                            this.label.box.bounds.left = this.chart.primaryGroup.bounds.left;
                            this.label.box.bounds.right = this.label.box.bounds.left + labelWidth;
                        }
                        if (this.label.box.bounds.right > this.chart.primaryGroup.bounds.right) {
                            this.label.box.bounds.right = this.chart.primaryGroup.bounds.right;
                            this.label.box.bounds.left = this.label.box.bounds.right - labelWidth;
                        }
                        if (this.anchor.flipV)
                            this.label.box.bounds.top = this.anchor.getTop(0) - (rh / 2);
                        else
                            this.label.box.bounds.top = this.anchor.getBottom(0) - (rh / 2);
                        this.label.box.bounds.bottom = this.label.box.bounds.top + rh;
                    } else if (this.labelProps.position.equalsIgnoreCase("above")) {
                        this.label.box.bounds.left = this.anchor.getRight(0) - (labelWidth / 2);
                        this.label.box.bounds.right = this.label.box.bounds.left + labelWidth;
                        if (this.label.box.bounds.right > this.chart.primaryGroup.bounds.right) {
                            this.label.box.bounds.right = this.chart.primaryGroup.bounds.right;
                            this.label.box.bounds.left = this.label.box.bounds.right - labelWidth;
                        }
                        // The box bottom rests on the anchor point.
                        if (this.anchor.flipV)
                            this.label.box.bounds.top = this.anchor.getTop(0) - rh;
                        else
                            this.label.box.bounds.top = this.anchor.getBottom(0) - rh;
                        this.label.box.bounds.bottom = this.label.box.bounds.top + rh;
                    } else if (this.labelProps.position.equalsIgnoreCase("below")) {
                        this.label.box.bounds.left = this.anchor.getRight(0) - (labelWidth / 2);
                        this.label.box.bounds.right = this.label.box.bounds.left + labelWidth;
                        if (this.label.box.bounds.right > this.chart.primaryGroup.bounds.right) {
                            this.label.box.bounds.right = this.chart.primaryGroup.bounds.right;
                            this.label.box.bounds.left = this.label.box.bounds.right - labelWidth;
                        }
                        // The top starts rh/2 below the anchor point, leaving half a box height of
                        // gap.
                        if (this.anchor.flipV)
                            this.label.box.bounds.top = this.anchor.getTop(0) + (rh / 2);
                        else
                            this.label.box.bounds.top = this.anchor.getBottom(0) + (rh / 2);
                        this.label.box.bounds.bottom = this.label.box.bounds.top + rh;
                    }
                }
                this.chart.addDrawable(this.label);
                break;
            }
            case 4: {
                // Skipped unless both angles are finite
                if (startAngle == Double.POSITIVE_INFINITY || startAngle == Double.NEGATIVE_INFINITY ||
                        sweepAngle == Double.POSITIVE_INFINITY || sweepAngle == Double.NEGATIVE_INFINITY)
                    break;
                // In the infinite-angle case above, no label reaches addDrawable.
                int labelWidth = (int) this.chart.drawContext.measureText(this.label.style, this.label.text) + 288;
                double lineHeight = this.chart.drawContext.measureHeight(this.label.style);
                int lineCount = this.label.text.split("\n").length;
                if (lineCount <= 0)
                    lineCount = 1;
                int rh = lineCount * (int) lineHeight;
                if (this.labelProps.position != null) {
                    // The distance from the center is a multiple of legendOptions.radius: 1.5 lies
                    // outside the radius, while 0.75 and 0.5 lie inside it. bestFit is placed
                    // exactly like outsideEnd.
                    if (this.labelProps.position.equalsIgnoreCase("outsideEnd") || this.labelProps.position.equalsIgnoreCase("bestFit"))
                        placeRadially(1.5 * this.chart.legendOptions.radius, labelWidth, rh);
                    else if (this.labelProps.position.equalsIgnoreCase("ctr"))
                        placeRadially(0.5 * this.chart.legendOptions.radius, labelWidth, rh);
                    else if (this.labelProps.position.equalsIgnoreCase("inEnd"))
                        placeRadially(0.75 * this.chart.legendOptions.radius, labelWidth, rh);
                }
                this.chart.addDrawable(this.label);
                break;
            }
            default:
                // Other chart types only log at level 2 and add no label.
                DebugLog.log(2, "Data Labels not supported for this chart yet!\n");
        }
        return;
    }

    // Centers the label on the bisector of the slice at the given distance from the center
    private void placeRadially(double distance, int labelWidth, int lineHeight) {
        // The bisector angle is the start minus half the sweep, wrapped by adding 360 when
        // negative; for example, start 30 and sweep 90 give -15, then 345.
        double angle = startAngle - (sweepAngle / 2.0);
        if ((startAngle - (sweepAngle / 2.0)) < 0.0) angle = 360.000 + (startAngle - (sweepAngle / 2.0));
        double x = chart.legendOptions.centerX + (Math.cos(Math.toRadians(angle)) * distance);
        // The sine is subtracted, so an angle of 90 moves toward smaller y: center (500, 400) at
        // distance 100 gives (500, 300).
        double y = chart.legendOptions.centerY - (Math.sin(Math.toRadians(angle)) * distance);
        // The halves use integer division before the truncating cast. The lineHeight parameter
        // receives the caller's whole box height rh, so the box is centered vertically on the
        // point.
        label.box.bounds.left = (int) (x - (labelWidth / 2));
        label.box.bounds.right = label.box.bounds.left + labelWidth;
        label.box.bounds.top = (int) (y - (lineHeight / 2));
        label.box.bounds.bottom = label.box.bounds.top + lineHeight;
    }

}
