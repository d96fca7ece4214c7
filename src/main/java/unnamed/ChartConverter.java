/*
 * Turns a chart model (series values, axes, labels, a style list and options) into an ordered list
 * of positioned shape holders in drawables. A caller builds it from a sheet or command buffer and
 * calls setLocation to fix the frame size. It then fills in series, axes and options, supplies a
 * scaler through setUnitSet, and calls convert. convert picks a renderer by chart type, rescales
 * paddings and label boxes from the base size to the target size, and lays out the plot and axis
 * areas. It then adds background and plot holders, lets the renderer draw, builds the legend and
 * rescales fonts, and any failed step sets hasError instead of throwing.
 */
package unnamed;

import java.util.Vector;

public final class ChartConverter {
    /**
     * Group shape for the whole chart, built by setLocation only when its flag is false. Its shape
     * keeps the caller's absolute corners, while its inner coordinates run from 0,0 to
     * deltaWidth,deltaHeight.
     */
    public DrawingGroup frame;
    /**
     * Output list of ChartHolder entries in drawing order. convert appends the chart area and then
     * the plot, and addShapeEntry appends further entries; the list is created on first use.
     */
    public Vector drawables;
    /**
     * Scaler supplied through setUnitSet; convert stops with hasError when it is still null after
     * the plot layout.
     */
    private AbstractScaler unitSet;
    private int pendingState = 0;
    public boolean hostMode = false;
    public int left = 0;
    public int top = 0;
    public int width = 0;
    public int height = 0;
    public int deltaWidth = 0;
    public int deltaHeight = 0;
    /**
     * Size the chart was authored at. convert divides deltaWidth and deltaHeight by these to get
     * scaleX and scaleY, and uses the deltas themselves, giving a scale of 1, when they are still
     * 0.
     */
    private int baseWidth = 0;
    private int baseHeight = 0;
    /**
     * Plot edges that convert captures before a trend line shortens the plot; the axis areas are
     * built from these copies, so they span the plot's full height.
     */
    private int outLeft = 0;
    int outTop = 0;
    private int outRight = 0;
    int outBottom = 0;
    public double scaleX = 1.0;
    public double scaleY = 1.0;
    public int sizeMode = 0;
    public int streamSize;
    public boolean hasError = false;
    public int seriesCount = 0;
    public double minValue = 0.0;
    public double maxValue = 0.0;
    public int axisCount = 0;
    public int axisGapA = 0;
    public int axisGapB = 0;
    public int axisGapC = 0;
    public double zoomFactor = 1.0;
    public int offsetX = 0;
    public int offsetY = 0;
    public boolean locationSet = false;
    public boolean stacked = false;
    public PieFormat legendOptions = null;
    public int selectedIndex = -1;
    public SeriesOptions[] axes = null;
    public DrawOptions chartOptions = new DrawOptions();
    public AxisSpec chartFormat = null;
    public ChartLayout overlay = null;
    public DataTableRenderer trendLine = null;
    public Vector seriesList = null;
    /**
     * Paddings in drawing units at scale 1. convert replaces each with its base value times scaleX
     * (padSmall, padMedium, padLarge) or times scaleY (the rest); for example, padMedium becomes
     * 50 at scaleX 0.5.
     */
    int padSmall = 50;
    int padMedium = 100;
    int padLarge = 300;
    int padSmallY = 100;
    int padHalf = 50;
    private int padTall = 200;
    int padWide = 300;
    public SeriesData currentSeries = null;
    /**
     * Offsets added to palette indices in buildLabelFormat and createMarker, and passed to
     * setTextRotationOffset: 32 for chart type 3, 24 for every other type.
     */
    private int symbolSize = 24;
    private int markerOffset = 32;
    public double fontScale = 1.0;
    public double gridScaleX = 1.0;
    public double gridScaleY = 1.0;
    /**
     * Run styles indexed by font index. When they are built from a sheet with four or more rows,
     * index 4 holds the same object as index 0.
     */
    private Vector styles = new Vector();
    public Vector labels;
    /**
     * primaryGroup is the whole chart area, which convert resets to 0..deltaWidth by
     * 0..deltaHeight; secondaryGroup is the plot area, which convert shrinks to make room for
     * titles and axis labels.
     */
    public BoxModel primaryGroup;
    public BoxModel secondaryGroup;
    public Vector<SeriesData> seriesData;
    public SeriesLayout extraItem;
    /**
     * Renderer chosen by convert from chartOptions.chartType and given this converter. convert
     * calls prepare, drawBase, renderAll and drawSeries on it in that order.
     */
    SeriesRenderer chartUnit;
    public DrawContext drawContext;
    /**
     * Command buffer handed to ShapePainter for gradient fills. When the constructor gets both a
     * sheet and a context, the context argument replaces the sheet's writer here.
     */
    private CommandBuffer context;

    /**
     * Copies size, value range, options and style state from another converter. Objects such as
     * chartOptions, labels, both groups, seriesData, styles and the renderer are shared rather
     * than duplicated, so later changes made through either converter show in both. The axes array
     * is new but holds the same SeriesOptions objects. Fields not assigned here keep their initial
     * values: hostMode is false, scaleX and zoomFactor are 1.0, and unitSet, context and drawables
     * are null.
     */
    public ChartConverter(ChartConverter other) {
        this.left = other.left;
        this.top = other.top;
        this.width = other.width;
        this.height = other.height;
        this.deltaWidth = other.deltaWidth;
        this.deltaHeight = other.deltaHeight;
        this.locationSet = other.locationSet;
        this.minValue = other.minValue;
        this.maxValue = other.maxValue;
        this.axisCount = other.axisCount;
        this.sizeMode = other.sizeMode;
        this.hasError = other.hasError;
        this.chartOptions = other.chartOptions;
        this.stacked = other.stacked;
        this.labels = other.labels;
        this.primaryGroup = other.primaryGroup;
        this.secondaryGroup = other.secondaryGroup;
        if (other.axes != null) {
            // Always true at this point, because axes starts as null before the constructor body
            // runs, so a new array of the source's length is made.
            if (this.axes == null) {
                this.axes = new SeriesOptions[other.axes.length];
            }

            for(int i = 0; i < other.axes.length; ++i) {
                this.axes[i] = other.axes[i];
            }
        }

        this.seriesData = other.seriesData;
        this.styles = other.styles;
        this.extraItem = other.extraItem;
        this.legendOptions = other.legendOptions;
        this.axisGapB = other.axisGapB;
        this.axisGapC = other.axisGapC;
        this.offsetX = other.offsetX;
        this.offsetY = other.offsetY;
        this.seriesCount = other.seriesCount;
        this.chartUnit = other.chartUnit;
        this.chartFormat = other.chartFormat;
        this.drawContext = other.drawContext;
        this.trendLine = other.trendLine;
        this.overlay = other.overlay;
    }

    /**
     * Builds a converter for a sheet, a command buffer, or both. The draw context comes from the
     * sheet when one is given and from context otherwise. With both null, drawContext stays null,
     * yet getStyle needs it because it reads drawContext.target.
     */
    public ChartConverter(SheetTable sheet, CommandBuffer context, Palette palette) {
        this.stacked = false;
        this.hasError = false;
        if (sheet != null) {
            this.context = sheet.writer;
        }

        if (context != null) {
            this.context = context;
        }

        if (sheet != null) {
            this.drawContext = new DrawContext(sheet.writer.target, sheet.selectionState, palette);
            this.drawContext.writer = sheet.writer;
        } else if (context != null) {
            this.drawContext = new DrawContext(context.target, null, palette);
        }

        if (sheet != null && sheet.cellRows != null) {
            this.styles = new Vector();

            for(int i = 0; i < sheet.cellRows.size(); ++i) {
                RunStyle style = new RunStyle((RunStyle)sheet.cellRows.get(i));
                // A color of 16777215 is stored as 0 in the style copy; every other color is kept
                // as it is.
                if (style.color == 16777215) {
                    style.color = 0;
                }

                this.styles.add(style);
            }

            // Style 0 is inserted again at index 4, which shifts the old entries from 4 upward by
            // one: [A,B,C,D,E] becomes [A,B,C,D,A,E]. Both slots then hold one object, and
            // scaleFonts relies on this when it skips index 4.
            if (this.styles.size() >= 4) {
                this.styles.insertElementAt((RunStyle)this.styles.get(0), 4);
            }
        }

        // Both lists start empty, so convert and addDrawable can append to them even when no sheet
        // is given.
        this.labels = new Vector();
        this.seriesData = new Vector();
    }

    public final RunStyle getDefaultStyle() {
        return this.getStyle(0);
    }

    /**
     * Returns the stored style object itself when i is a valid index, so any change the caller
     * makes reaches every later user of that index. Any other index, negatives included, gets a
     * new default style with a fixed font name at size 20 and sizeTwips 20 × 20 = 400. drawContext
     * must be non-null, because the default is created before the range test.
     */
    public final RunStyle getStyle(int i) {
        RunStyle style = new RunStyle(this.drawContext.target);
        if (i >= 0 && this.styles != null && i < this.styles.size()) {
            style = (RunStyle)this.styles.get(i);
        } else {
            style.setFontName("Arial");
            style.fontSize = 20;
            style.sizeTwips = style.fontSize * 20;
        }

        return style;
    }

    /**
     * True when the shape has non-negative width and height and lies within a 100-unit margin
     * around the chart. Right and bottom are compared with width and height alone, which matches
     * the frame once setLocation has set left and top to 0. With width 5000, a right edge of 5100
     * passes and 5101 fails.
     */
    public final boolean isWithinBounds(OfficeShape shape) {
        return shape.getLeft(0) <= shape.getRight(0) && shape.getTop(0) <= shape.getBottom(0) && shape.getLeft(0) >= this.left - 100 && shape.getTop(0) >= this.top - 100 && shape.getBottom(0) <= this.height + 100 && shape.getRight(0) <= this.width + 100;
    }

    /**
     * Appends style at position i only when i is at or past the end of the list; a smaller i
     * changes nothing, so existing styles are never replaced. Any gap is filled with copies of
     * style 0: with size 2 and i 4, copies land at 2 and 3 and style lands at 4. Filling a gap
     * needs at least one existing style.
     */
    public final void addStyle(RunStyle style, int i) {
        if (style != null) {
            int size = this.styles.size();
            if (i >= size) {
                while(size < i) {
                    RunStyle copy = new RunStyle((RunStyle)this.styles.get(0));
                    this.styles.add(copy);
                    ++size;
                }

                this.styles.add(style);
            }
        }
    }

    /**
     * Builds a text shape of type 202 from a label's box, carrying over the box edges, wrap flag,
     * alignment, insets, border and fill colors. The fill starts disabled and stays disabled; only
     * its colors are set.
     */
    public final OfficeShape buildShape(SeriesLabel label) {
        OfficeShape shape = new OfficeShape();
        shape.setLeft(label.box.bounds.left);
        shape.setTop(label.box.bounds.top);
        shape.setRight(label.box.bounds.right);
        shape.setBottom(label.box.bounds.bottom);
        shape.shapeType = 202;
        shape.fillText = true;
        shape.wrapText = label.box.wrapText;
        shape.fillStyle.setFillEnabled(false);
        shape.textAlignment = label.alignment;
        shape.textAnchor = label.verticalAlignment;
        if (!this.hostMode) {
            // Outside host mode the angle is remapped before the 16-bit shift. 1..90 becomes 360
            // minus the angle, so 30 gives 330 << 16. 255 gives 5898240, which is 90 << 16,
            // because it is tested before the 91..360 range. Other values in 91..360 drop 90, so
            // 180 gives 90 << 16. Negative angles keep their value, and 0 and values above 360
            // pass through unchanged.
            if (label.angle <= 90 && label.angle > 0) {
                shape.setRotation(360 - label.angle << 16);
            } else if (label.angle == 255) {
                shape.setRotation(5898240);
            } else if (90 < label.angle && label.angle <= 360) {
                shape.setRotation(label.angle - 90 << 16);
            } else if (label.angle < 0) {
                shape.setRotation(Math.abs(label.angle) * -1 << 16);
            } else {
                shape.setRotation(label.angle << 16);
            }
        } else {
            // In host mode the label's angle is used unchanged, shifted left 16 bits.
            shape.setRotation(label.angle << 16);
        }

        if (label.insets != null) {
            shape.insetLeft = label.insets.left;
            shape.insetTop = label.insets.top;
            shape.insetRight = label.insets.right;
            shape.insetBottom = label.insets.bottom;
        }

        // A box with noBorder hides the line and skips the color. Otherwise dash type 5 hides the
        // line, any other dash type goes through mapLineWidth, and the title label's color is
        // applied even to a hidden line. titleLabel must be set whenever noBorder is false.
        if (label.box.noBorder) {
            shape.lineStyle.hidden = true;
        } else {
            if (label.box.titleLabel.dashType == 5) {
                shape.lineStyle.hidden = true;
            } else {
                shape.lineStyle.noDash = mapLineWidth(label.box.titleLabel.dashType);
            }

            LineFormat lineStyle = shape.lineStyle;
            int styleIndex = label.box.titleLabel.weight;
            lineStyle.cornerStyle = 0;
            shape.lineStyle.color = label.box.titleLabel.color;
        }

        // Kind-1 labels take their fill colors from the chart area's format when primaryGroup
        // exists. If that group has no axisFormat, no colors are set, and the label's own format
        // is not tried instead.
        if (label.kind == 1 && this.primaryGroup != null) {
            if (this.primaryGroup.axisFormat != null) {
                shape.fillStyle.color2 = this.primaryGroup.axisFormat.borderWidth;
                shape.fillStyle.color = this.primaryGroup.axisFormat.lastIndex;
            }
        } else if (label.box.axisFormat != null) {
            shape.fillStyle.color2 = label.box.axisFormat.borderWidth;
            shape.fillStyle.color = label.box.axisFormat.lastIndex;
        }

        return shape;
    }

    /**
     * Sets the output size from two corners. Only x2 and y2 are tested for zero; on that failure
     * it logs, returns false and leaves every field untouched. Corners 1000,500 and 6000,3500 give
     * deltaWidth 5000 and deltaHeight 3000, and the working frame moves to 0,0. When primaryGroup
     * has bounds and is not fixed, its right and bottom are kept as the base size that convert
     * later divides by.
     */
    public final boolean setLocation(int x1, int x2, int y1, int y2, boolean flag) {
        boolean ok = true;
        if (x2 != 0 && y2 != 0) {
            this.locationSet = true;
            if (this.primaryGroup != null && this.primaryGroup.bounds != null && !this.primaryGroup.fixed) {
                this.baseHeight = this.primaryGroup.bounds.bottom;
                this.baseWidth = this.primaryGroup.bounds.right;
            }

            this.deltaWidth = x2 - x1;
            this.deltaHeight = y2 - y1;
            this.left = 0;
            this.top = 0;
            this.width = this.deltaWidth;
            this.height = this.deltaHeight;
            // With flag false, a group frame is made whose shape keeps the absolute corners and
            // whose inner space runs 0..deltaWidth by 0..deltaHeight. With flag true, frame keeps
            // whatever it held before.
            if (!flag) {
                OfficeShape shape = new OfficeShape();
                shape.shapeType = 1;
                shape.setLeft(x1);
                shape.setTop(y1);
                shape.setRight(x2);
                shape.setBottom(y2);
                this.frame = new DrawingGroup(shape);
                this.frame.groupLeft = 0;
                this.frame.groupTop = 0;
                this.frame.groupRight = this.deltaWidth;
                this.frame.groupBottom = this.deltaHeight;
            }
        } else {
            DebugLog.log(2, "!!!GO setLocation: Not a valid value.\n");
            ok = false;
        }

        return ok;
    }

    /**
     * Runs the whole layout and drawing pass. It reports failure only by logging and setting
     * hasError, and resets hasError to false only when every step succeeds. It needs setLocation
     * to have been called with non-zero sizes, seriesCount above 0, a non-empty seriesData and a
     * scaler from setUnitSet.
     */
    public final void convert() {
        boolean chartTypeSupported = false;
        DrawOptions opts = this.chartOptions;
        // Only these fifteen type codes pass; any other code sets hasError before a renderer is
        // made.
        switch(this.chartOptions.chartType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 111:
            case 112:
            case 113:
                chartTypeSupported = true;
        }

        if (!chartTypeSupported) {
            DebugLog.log(2, "!!! GO convert: chart type didn't support.\n");
            this.hasError = true;
        } else {
            boolean ok = true;
            switch(this.chartOptions.chartType) {
                case 1:
                    this.chartUnit = new BarLayout(this);
                    break;
                case 2:
                    this.chartUnit = new BarRenderer(this);
                    break;
                case 3:
                    this.chartUnit = new LineSegmentRenderer(this);
                    break;
                case 4:
                    this.chartUnit = new PieRenderer(this);
                    break;
                case 5:
                    this.chartUnit = new LineChartRenderer(this);
                    break;
                case 6:
                    this.chartUnit = new LineSeriesRenderer(this);
                    break;
                // Types 111 to 113 reuse the column or bar renderers, and opts.stackedBars (horizontal bars) picks which
                // one.
                case 111:
                case 112:
                case 113:
                    if (opts.stackedBars) {
                        this.chartUnit = new BarRenderer(this);
                    } else {
                        this.chartUnit = new BarLayout(this);
                    }
                    break;
                default:
                    ok = false;
            }

            if (!ok) {
                DebugLog.log(2, "!!! GO convert: cannot get DrawChart type.\n");
                this.hasError = true;
            } else if (this.deltaWidth != 0 && this.deltaHeight != 0) {
                // A base size of 0 means setLocation found no usable primary bounds. The target
                // size is then used as the base, which gives a scale of 1.
                if (this.baseWidth == 0) {
                    this.baseWidth = this.deltaWidth;
                }

                if (this.baseHeight == 0) {
                    this.baseHeight = this.deltaHeight;
                }

                // Scale maps base units to target units. A base width of 10000 and a target width
                // of 5000 give scaleX 0.5, so padSmall becomes 25, padMedium 50 and padLarge 150.
                this.scaleX = (double)this.deltaWidth / (double)this.baseWidth;
                this.scaleY = (double)this.deltaHeight / (double)this.baseHeight;
                MetricMath.roundHalfUp(10.0 * this.scaleX);
                MetricMath.roundHalfUp(40.0 * this.scaleX);
                this.padSmall = MetricMath.roundHalfUp(50.0 * this.scaleX);
                this.padMedium = MetricMath.roundHalfUp(100.0 * this.scaleX);
                MetricMath.roundHalfUp(20.0 * this.scaleX);
                this.padLarge = MetricMath.roundHalfUp(300.0 * this.scaleX);
                this.padSmallY = MetricMath.roundHalfUp(100.0 * this.scaleY);
                this.padHalf = MetricMath.roundHalfUp(50.0 * this.scaleY);
                this.padTall = MetricMath.roundHalfUp(200.0 * this.scaleY);
                this.padWide = MetricMath.roundHalfUp(300.0 * this.scaleY);
                MetricMath.roundHalfUp(500.0 * this.scaleY);
                // Location and series count are checked only after the scales and paddings are
                // set, so those fields are updated even when convert then fails here.
                if (!this.locationSet) {
                    DebugLog.log(2, "!!! GO convert: Need to set location.\n");
                    this.hasError = true;
                } else if (this.seriesCount == 0) {
                    DebugLog.log(2, "!!!GO convert: Chart didn't have any series data.\n");
                    this.hasError = true;
                } else {
                    // The value range scan starts from the current minValue and maxValue, both 0.0
                    // unless set earlier, so the result always includes those starting values.
                    // Values 5 to 20 give a min of 0 and a max of 20; values −3 to 8 give −3 and
                    // 8. Null series and empty value arrays are skipped.
                    if (this.seriesData != null && this.seriesData.size() > 0) {
                        for(int i = 0; i < this.seriesData.size(); ++i) {
                            SeriesData data = this.seriesData.get(i);
                            if (data != null && data.values != null && data.values.length > 0) {
                                for(int j = 0; j < data.values.length; ++j) {
                                    double v = data.values[j];
                                    if (this.maxValue < v) {
                                        this.maxValue = v;
                                    }

                                    if (this.minValue > v) {
                                        this.minValue = v;
                                    }
                                }
                            }
                        }
                    }

                    // hostMode is read once here into flag, and flag decides which of the two plot
                    // layout branches below runs.
                    boolean flag = this.hostMode;
                    if (this.primaryGroup == null) {
                        this.primaryGroup = new BoxModel();
                    }

                    // The chart area is reset to the full target size, which discards any bounds
                    // it held before.
                    this.primaryGroup.bounds = new ChartBounds();
                    this.primaryGroup.bounds.left = 0;
                    this.primaryGroup.bounds.right = this.deltaWidth;
                    this.primaryGroup.bounds.top = 0;
                    this.primaryGroup.bounds.bottom = this.deltaHeight;
                    DebugLog.log(0, "Host update location\n");
                    // At least two axes are needed, because the layout below reads axes[0] and
                    // axes[1] and the area loop treats indices 0 and 1 specially.
                    if (this.axisCount < 2) {
                        DebugLog.log(2, "!!!GO setLocation: axisNum <2, change it to 2\n");
                        this.axisCount = 2;
                    }

                    // An existing axes array keeps its size; only null slots up to axisCount are
                    // filled with new SeriesOptions.
                    if (this.axes == null) {
                        this.axes = new SeriesOptions[this.axisCount];
                    }

                    for(int i = 0; i < this.axisCount; ++i) {
                        if (this.axes[i] == null) {
                            this.axes[i] = new SeriesOptions();
                        }
                    }

                    // When no plot group was given, a hidden, fixed one is made with zero bounds
                    // that shares the chart area's title label and format. In host mode the zero
                    // edges are later replaced by padding.
                    if (this.secondaryGroup == null) {
                        this.secondaryGroup = new BoxModel();
                        this.secondaryGroup.bounds = new ChartBounds();
                        this.secondaryGroup.titleLabel = this.primaryGroup.titleLabel;
                        this.secondaryGroup.axisFormat = this.primaryGroup.axisFormat;
                        this.secondaryGroup.fixed = true;
                        this.secondaryGroup.hidden = true;
                    }

                    // Plot bounds given in base units are scaled to target units before clamping.
                    // A hidden plot may not start left of or above the chart area, and a fixed
                    // plot may not end past its right or bottom edge.
                    this.secondaryGroup.bounds.left = MetricMath.roundHalfUp((double)this.secondaryGroup.bounds.left * this.scaleX);
                    this.secondaryGroup.bounds.right = MetricMath.roundHalfUp((double)this.secondaryGroup.bounds.right * this.scaleX);
                    this.secondaryGroup.bounds.top = MetricMath.roundHalfUp((double)this.secondaryGroup.bounds.top * this.scaleY);
                    this.secondaryGroup.bounds.bottom = MetricMath.roundHalfUp((double)this.secondaryGroup.bounds.bottom * this.scaleY);
                    if (this.secondaryGroup.hidden) {
                        if (this.secondaryGroup.bounds.left < this.primaryGroup.bounds.left) {
                            this.secondaryGroup.bounds.left = this.primaryGroup.bounds.left;
                        }

                        if (this.secondaryGroup.bounds.top < this.primaryGroup.bounds.top) {
                            this.secondaryGroup.bounds.top = this.primaryGroup.bounds.top;
                        }
                    }

                    if (this.secondaryGroup.fixed) {
                        if (this.secondaryGroup.bounds.right > this.primaryGroup.bounds.right) {
                            this.secondaryGroup.bounds.right = this.primaryGroup.bounds.right;
                        }

                        if (this.secondaryGroup.bounds.bottom > this.primaryGroup.bounds.bottom) {
                            this.secondaryGroup.bounds.bottom = this.primaryGroup.bounds.bottom;
                        }
                    }

                    // The host layout runs only for a hidden, fixed plot in host mode, and it
                    // reserves room for a title, category labels and value labels. In host mode
                    // with any other plot group, no room is reserved.
                    if (this.secondaryGroup.hidden && this.secondaryGroup.fixed && flag) {
                        this.currentSeries = this.seriesData.get(0);
                        new LayoutHelper();
                        if (this.axes != null && this.axes[0] != null) {
                            double titleHeight = 0.0;
                            double axisLabelHeight = 0.0;
                            // Chart type 2 swaps the roles of axes 0 and 1 here and in each later
                            // choice of category or value axis in this method.
                            SeriesOptions categoryAxis = this.axes[0];
                            if (this.chartOptions.chartType == 2 && this.axes[1] != null) {
                                categoryAxis = this.axes[1];
                            }

                            // Each edge still at 0 gets a default: left becomes padMedium, top
                            // becomes padSmallY, and right and bottom are pulled in from the chart
                            // area by the same amounts. With a chart width of 8000 at scale 1,
                            // right becomes 7900.
                            if (this.secondaryGroup.bounds.left == 0) {
                                this.secondaryGroup.bounds.left += this.padMedium;
                            }

                            if (this.secondaryGroup.bounds.top == 0) {
                                this.secondaryGroup.bounds.top += this.padSmallY;
                            }

                            if (this.secondaryGroup.bounds.right == 0) {
                                this.secondaryGroup.bounds.right = this.primaryGroup.bounds.right - this.padMedium;
                            }

                            if (this.secondaryGroup.bounds.bottom == 0) {
                                this.secondaryGroup.bounds.bottom = this.primaryGroup.bounds.bottom - this.padSmallY;
                            }

                            // getStyle hands back the stored list entry, not a copy, whenever the
                            // index is in range. A copy of it is taken, so the font changes below
                            // leave the shared style alone.
                            RunStyle axisStyle = categoryAxis.textStyle;
                            if (axisStyle == null) {
                                axisStyle = new RunStyle(this.getStyle(categoryAxis.fontIndex));
                            }

                            // The chart's own title, placed automatically above the plot (ChartDrawingParser.layoutTitle),
                            // takes the place of the series name's; an axis title (kind 2 or 3) is its axis's, below.
                            for (int i = 0; this.labels != null && i < this.labels.size(); i++) {
                                SeriesLabel title = (SeriesLabel) this.labels.get(i);
                                if (title.kind == 0 && title.box.autoPosition && title.box.bounds != null) {
                                    titleHeight = Math.max(titleHeight, title.box.bounds.bottom);
                                }
                            }

                            // With no automatic chart title and a named first series, a title is
                            // made from the series name in a fixed bold font at size 36. It
                            // reserves its line height plus 144 and is placed near the middle: in
                            // a chart area 8000 wide, its left edge is 8000 / 2 − 72 = 3928, and
                            // its top is the plot top plus 72.
                            if (titleHeight == 0.0 && this.currentSeries.name != null) {
                                axisStyle.setFontName("Calibri");
                                axisStyle.fontSize = 36;
                                axisStyle.bold = true;
                                // Without a draw context no height is reserved, but the label is
                                // still added. measureText then returns 0, so the label's right
                                // edge is its left edge plus 72.
                                if (this.drawContext != null) {
                                    this.drawContext.applyStyle(axisStyle);
                                    titleHeight += (double)(axisStyle.getLineHeight() + 72.0F + 72.0F);
                                }

                                SeriesLabel titleLabel = new SeriesLabel();
                                titleLabel.box = new BoxModel();
                                titleLabel.box.bounds = new ChartBounds();
                                titleLabel.box.bounds.left = (this.primaryGroup.bounds.right - this.primaryGroup.bounds.left) / 2 - 72;
                                titleLabel.box.bounds.right = (int)((double)titleLabel.box.bounds.left + this.measureText(axisStyle, this.currentSeries.name) + 72.0);
                                titleLabel.box.bounds.top = this.secondaryGroup.bounds.top + 72;
                                titleLabel.box.bounds.bottom = (int)(titleLabel.box.bounds.top + axisStyle.getLineHeight() + 72.0F);
                                titleLabel.style = new RunStyle(axisStyle);
                                titleLabel.text = this.currentSeries.name;
                                this.labels.add(titleLabel);
                            }

                            // A category axis with legend options shrinks the plot bottom by the
                            // height of that box and starts the label band at 144.
                            if (categoryAxis.legendOptions != null) {
                                if (categoryAxis.legendOptions.box != null && categoryAxis.legendOptions.box.bounds != null) {
                                    this.secondaryGroup.bounds.bottom -= categoryAxis.legendOptions.box.bounds.bottom - categoryAxis.legendOptions.box.bounds.top;
                                }

                                axisLabelHeight = 144.0;
                            }

                            if (categoryAxis.width != 0) {
                                axisLabelHeight += (double)categoryAxis.width;
                            }

                            // With category labels, the band gains two lines plus 144. With only a
                            // series name, it gains one line at size 20 plus 144; this reuses
                            // axisStyle, which stays bold if the title step set it. For example,
                            // line height 240 with a legend and labels present gives 144 + 480 +
                            // 144 = 768.
                            if (this.drawContext != null && this.currentSeries.labels != null) {
                                RunStyle lineStyle = this.getStyle(categoryAxis.fontIndex);
                                if (this.drawContext != null) {
                                    this.drawContext.applyStyle(lineStyle);
                                    axisLabelHeight += (double)(lineStyle.getLineHeight() * 2.0F + 144.0F);
                                }
                            } else if (this.currentSeries.name != null) {
                                axisStyle.setFontName("Calibri");
                                axisStyle.fontSize = 20;
                                if (this.drawContext != null) {
                                    this.drawContext.applyStyle(axisStyle);
                                    axisLabelHeight += (double)(axisStyle.getLineHeight() + 72.0F + 72.0F);
                                }
                            }

                            // A band under 300 is raised to 300, so even an axis without labels
                            // keeps room below the plot.
                            if (axisLabelHeight < 300.0) {
                                axisLabelHeight = 300.0;
                            }

                            // The top moves down by the title height and the bottom moves up by
                            // the label band. Top 100, title 400, bottom 7900 and band 768 give a
                            // top of 500 and a bottom of 7132.
                            this.secondaryGroup.bounds.top = (int)(titleHeight + (double)this.secondaryGroup.bounds.top);
                            this.secondaryGroup.bounds.bottom = (int)((double)this.secondaryGroup.bounds.bottom - axisLabelHeight);
                        }

                        if (this.seriesData != null) {
                            this.currentSeries = this.seriesData.get(0);
                        }

                        // seriesLabelWidth is the width of the series name plus one 'w'; it is
                        // taken off the plot's right side together with a further 144.
                        double seriesLabelWidth = 0.0;
                        if (this.axes != null && this.axes[1] != null) {
                            SeriesOptions valueAxis = this.axes[1];
                            if (this.chartOptions.chartType == 2 && this.axes[0] != null) {
                                valueAxis = this.axes[0];
                            }

                            AxisRenderer labelFormatter = new AxisRenderer(this);
                            RunStyle valueStyle = valueAxis.textStyle;
                            if (valueStyle == null && this.drawContext != null) {
                                valueStyle = this.getStyle(valueAxis.fontIndex);
                            }

                            if (this.currentSeries.name != null && this.drawContext != null) {
                                for(int k = 0; k < this.currentSeries.name.length(); ++k) {
                                    seriesLabelWidth += this.drawContext.charWidth(valueStyle, this.currentSeries.name.charAt(k));
                                }

                                seriesLabelWidth += this.drawContext.charWidth(valueStyle, 'w');
                                // A non-empty series name with no category labels becomes the only
                                // label, so currentSeries.labels is no longer null afterwards.
                                if (!this.currentSeries.name.equalsIgnoreCase("") && this.currentSeries.labels == null) {
                                    this.currentSeries.labels = new String[1];
                                    this.currentSeries.labels[0] = this.currentSeries.name;
                                }
                            }

                            double valueLabelWidth;
                            if (this.drawContext != null) {
                                // The value label width comes from whichever of three sources has
                                // the most characters: the axis's formatted label, the integer
                                // part of maxValue, and, for type 2, each first-series label.
                                // Per-character widths of that string are summed, one 'w' is added
                                // and the result has a floor of 200. The plot's left edge then
                                // moves right by that width plus 100, so 1200 over a left of 100
                                // gives 1400.
                                String labelStr = labelFormatter.formatLabel(valueAxis, valueAxis.scaleFactor);
                                String s = Integer.toString((int)this.maxValue);
                                if (s.length() > labelStr.length()) {
                                    labelStr = s;
                                }

                                if (this.chartOptions.chartType == 2 && this.seriesData != null) {
                                    SeriesData firstSeries = this.seriesData.get(0);
                                    if (firstSeries.labels != null && firstSeries.labels.length > 0) {
                                        for(int l = 0; l < firstSeries.labels.length; ++l) {
                                            String line = firstSeries.labels[l];
                                            if (labelStr.length() < line.length()) {
                                                labelStr = line;
                                            }
                                        }
                                    }
                                }

                                double textWidth = 0.0;

                                for(int l = 0; l < labelStr.length(); ++l) {
                                    textWidth += this.drawContext.charWidth(valueStyle, labelStr.charAt(l));
                                }

                                valueLabelWidth = textWidth + this.drawContext.charWidth(valueStyle, 'w');
                            } else {
                                valueLabelWidth = 0.0;
                            }

                            if (valueLabelWidth < 200.0) {
                                valueLabelWidth = 200.0;
                            }

                            this.secondaryGroup.bounds.left = (int)(valueLabelWidth + 100.0 + (double)this.secondaryGroup.bounds.left);
                            this.secondaryGroup.bounds.right = (int)((double)this.secondaryGroup.bounds.right - (seriesLabelWidth + 144.0));
                            // A value-axis legend box pushes the left edge further right by that
                            // box's right coordinate.
                            if (valueAxis.legendOptions != null && valueAxis.legendOptions.box != null && valueAxis.legendOptions.box.bounds != null) {
                                this.secondaryGroup.bounds.left += valueAxis.legendOptions.box.bounds.right;
                            }
                        }
                    } else if (!flag) {
                        this.secondaryGroup.bounds.top += this.padTall;
                        if (this.axes != null && this.axes[0] != null) {
                            SeriesOptions categoryAxis = this.axes[0];
                            if (this.chartOptions.chartType == 2 && this.axes[1] != null) {
                                categoryAxis = this.axes[1];
                            }

                            RunStyle axisStyle = categoryAxis.textStyle;
                            if (axisStyle == null) {
                                axisStyle = this.getStyle(categoryAxis.fontIndex);
                            }

                            // A first series is required here. When step is 1 or less, its
                            // pointCount becomes the divisor and must be non-zero.
                            SeriesData firstSeries = this.seriesData.get(0);
                            int step = 1;
                            if (categoryAxis.scaleFactor > 0) {
                                step = categoryAxis.scaleFactor;
                            }

                            // A scaleFactor above 1 sets the number of slots; otherwise there is
                            // one slot per point. A plot 6000 wide with 12 points gives a
                            // slotWidth of 500.
                            int divisions = step <= 1 ? firstSeries.pointCount : step;
                            int slotWidth = (this.secondaryGroup.bounds.right - this.secondaryGroup.bounds.left) / divisions;
                            int lineCount = 1;
                            // Wrapped lines are estimated only for stackIndex 0 and for chart
                            // types other than 2 and 4. firstSeries.labels, when present, must
                            // hold at least pointCount entries.
                            if (categoryAxis.stackIndex == 0 && this.chartOptions.chartType != 2 && this.chartOptions.chartType != 4 && firstSeries.labels != null) {
                                for(int l = 0; l < firstSeries.pointCount; ++l) {
                                    int wrappedLines = 0;
                                    String text = firstSeries.labels[l];
                                    if (text != null && this.drawContext != null && slotWidth != 0) {
                                        // Lines per label are the text width divided by slotWidth
                                        // + 100, floored, plus 1. A label 1300 wide in a 500 slot
                                        // gives 1300 / 600, floored to 2, plus 1, which is 3
                                        // lines. The label needing the most lines sets lineCount.
                                        wrappedLines = (int)Math.floor(this.drawContext.measureText(axisStyle, text) / (slotWidth + 100)) + 1;
                                    }

                                    if (wrappedLines > lineCount) {
                                        lineCount = wrappedLines;
                                    }
                                }
                            }

                            double labelHeight;
                            if (this.drawContext != null) {
                                this.drawContext.applyStyle(axisStyle);
                                // The band is lineCount lines plus half a line, with a floor of
                                // 300. A line height of 240 and 3 lines give 720 + 120 = 840.
                                labelHeight = axisStyle.getLineHeight() * lineCount + axisStyle.getLineHeight() * 0.5;
                            } else {
                                labelHeight = 0.0;
                            }

                            if (labelHeight < 300.0) {
                                labelHeight = 300.0;
                            }

                            this.secondaryGroup.bounds.bottom = (int)((double)this.secondaryGroup.bounds.bottom - labelHeight);
                            if (categoryAxis.legendOptions != null && this.chartOptions.fixed && categoryAxis.legendOptions.box != null && categoryAxis.legendOptions.box.bounds != null) {
                                this.secondaryGroup.bounds.bottom -= categoryAxis.legendOptions.box.bounds.bottom - categoryAxis.legendOptions.box.bounds.top;
                            }
                        }

                        if (this.axes != null && this.axes[1] != null) {
                            SeriesOptions valueAxis = this.axes[1];
                            if (this.chartOptions.chartType == 2 && this.axes[0] != null) {
                                valueAxis = this.axes[0];
                            }

                            AxisRenderer labelFormatter = new AxisRenderer(this);
                            RunStyle valueStyle = valueAxis.textStyle;
                            if (valueStyle == null && this.drawContext != null) {
                                valueStyle = this.getStyle(valueAxis.fontIndex);
                            }

                            // Same width rule as in the host branch, except that the integer part
                            // of maxValue is formatted as a long.
                            double valueLabelWidth;
                            if (this.drawContext != null) {
                                String s = labelFormatter.formatLabel(valueAxis, valueAxis.scaleFactor);
                                String maxText = Long.toString((long)this.maxValue);
                                if (maxText.length() > s.length()) {
                                    s = maxText;
                                }

                                if (this.chartOptions.chartType == 2 && this.seriesData != null) {
                                    SeriesData firstSeries = this.seriesData.get(0);
                                    if (firstSeries.labels != null && firstSeries.labels.length > 0) {
                                        for(int h = 0; h < firstSeries.labels.length; ++h) {
                                            String line = firstSeries.labels[h];
                                            if (s.length() < line.length()) {
                                                s = line;
                                            }
                                        }
                                    }
                                }

                                double textWidth = 0.0;

                                for(int h = 0; h < s.length(); ++h) {
                                    textWidth += this.drawContext.charWidth(valueStyle, s.charAt(h));
                                }

                                valueLabelWidth = this.drawContext.charWidth(valueStyle, 'w') + textWidth;
                            } else {
                                valueLabelWidth = 0.0;
                            }

                            if (valueLabelWidth < 200.0) {
                                valueLabelWidth = 200.0;
                            }

                            this.secondaryGroup.bounds.left = (int)(valueLabelWidth + 100.0 + (double)this.secondaryGroup.bounds.left);
                            if (valueAxis.legendOptions != null && this.chartOptions.fixed && valueAxis.legendOptions.box != null && valueAxis.legendOptions.box.bounds != null) {
                                this.secondaryGroup.bounds.left += valueAxis.legendOptions.box.bounds.right;
                            }
                        }
                    }

                    this.outLeft = this.secondaryGroup.bounds.left;
                    this.outTop = this.secondaryGroup.bounds.top;
                    this.outRight = this.secondaryGroup.bounds.right;
                    this.outBottom = this.secondaryGroup.bounds.bottom;
                    // A trend line takes the bottom quarter of the plot. With top 1000 and bottom
                    // 5000, the plot bottom and the trend top both become 1000 + 4000 × 3 / 4 =
                    // 4000, while the trend bottom stays at 5000. The trend bounds object is
                    // created from the plot bounds only when it is missing.
                    if (this.trendLine != null) {
                        if (this.trendLine.bounds == null) {
                            this.trendLine.bounds = new ChartBounds(this.secondaryGroup.bounds);
                        }

                        this.trendLine.bounds.left = this.secondaryGroup.bounds.left;
                        this.trendLine.bounds.right = this.secondaryGroup.bounds.right;
                        this.trendLine.bounds.bottom = this.secondaryGroup.bounds.bottom;
                        this.trendLine.bounds.top = this.secondaryGroup.bounds.bottom = this.secondaryGroup.bounds.top + (this.secondaryGroup.bounds.bottom - this.secondaryGroup.bounds.top) * 3 / 4;
                    }

                    ChartBounds bounds = new ChartBounds();
                    bounds.left = this.outLeft;
                    bounds.right = this.outRight;
                    bounds.top = this.outTop;
                    bounds.bottom = this.outBottom;

                    int i;
                    // Axis 0 becomes a zero-height span along the plot's top edge and axis 1 a
                    // zero-width span along its left edge. Each is ordered so that the smaller
                    // coordinate comes first.
                    for(i = 0; i < this.axisCount; ++i) {
                        if (i == 0) {
                            if (bounds.right < bounds.left) {
                                this.axes[i].area.left = bounds.right;
                                this.axes[i].area.right = bounds.left;
                            } else {
                                this.axes[i].area.left = bounds.left;
                                this.axes[i].area.right = bounds.right;
                            }

                            this.axes[i].area.top = bounds.top;
                            this.axes[i].area.bottom = bounds.top;
                        } else if (i == 1) {
                            if (bounds.bottom < bounds.top) {
                                this.axes[i].area.top = bounds.bottom;
                                this.axes[i].area.bottom = bounds.top;
                            } else {
                                this.axes[i].area.top = bounds.top;
                                this.axes[i].area.bottom = bounds.bottom;
                            }

                            this.axes[i].area.left = bounds.left;
                            this.axes[i].area.right = bounds.left;
                        } else {
                            // All axes after the second receive the same ChartBounds instance.
                            // Changing one such area changes all of them.
                            this.axes[i].area = bounds;
                        }
                    }

                    // With fixed options, the overlay computes its own layout from the plot
                    // bounds; its plotRect is used later for the pane shape.
                    if (this.chartOptions.fixed && this.overlay != null) {
                        this.overlay.computeLayout(this.secondaryGroup.bounds);
                    }

                    // Type 3 passes markerOffset (32) to the scaler, and every other type passes
                    // symbolSize (24).
                    if (this.unitSet != null) {
                        if (this.chartOptions.chartType == 3) {
                            this.unitSet.setTextRotationOffset(this.markerOffset);
                        } else {
                            this.unitSet.setTextRotationOffset(this.symbolSize);
                        }

                        // prepare is called once the plot and axis areas are set, and a false
                        // result ends the pass with hasError.
                        if (!this.chartUnit.prepare()) {
                            DebugLog.log(2, "!!! GO convert: cannot get chart unit set.\n");
                            this.hasError = true;
                        } else if (this.primaryGroup != null && this.secondaryGroup != null) {
                            SeriesLabel label;
                            if (this.labels != null) {
                                // Label boxes are converted from base units to target units, x by
                                // scaleX and y by scaleY. This includes a title made above, and
                                // every label must have a box with bounds.
                                for(i = 0; i < this.labels.size(); ++i) {
                                    label = (SeriesLabel)this.labels.elementAt(i);
                                    label.box.bounds.left = MetricMath.roundHalfUp((double)label.box.bounds.left * this.scaleX);
                                    label.box.bounds.top = MetricMath.roundHalfUp((double)label.box.bounds.top * this.scaleY);
                                    label.box.bounds.right = MetricMath.roundHalfUp((double)label.box.bounds.right * this.scaleX);
                                    label.box.bounds.bottom = MetricMath.roundHalfUp((double)label.box.bounds.bottom * this.scaleY);
                                }
                            }

                            // Axis 0 gaps scale with scaleX and the other axes' gaps with scaleY.
                            for(i = 0; i < this.axisCount; ++i) {
                                if (i == 0) {
                                    this.axes[i].axisGapC = MetricMath.roundHalfUp((double)this.axes[i].axisGapC * this.scaleX);
                                    this.axes[i].axisGapA = MetricMath.roundHalfUp((double)this.axes[i].axisGapA * this.scaleX);
                                    this.axes[i].axisGapB = MetricMath.roundHalfUp((double)this.axes[i].axisGapB * this.scaleX);
                                } else {
                                    this.axes[i].axisGapC = MetricMath.roundHalfUp((double)this.axes[i].axisGapC * this.scaleY);
                                    this.axes[i].axisGapA = MetricMath.roundHalfUp((double)this.axes[i].axisGapA * this.scaleY);
                                    this.axes[i].axisGapB = MetricMath.roundHalfUp((double)this.axes[i].axisGapB * this.scaleY);
                                }
                            }

                            if (this.labels != null) {
                                for(i = 0; i < this.labels.size(); ++i) {
                                    label = (SeriesLabel)this.labels.get(i);
                                    if (label.style == null) {
                                        this.getStyle(label.fontIndex);
                                    }
                                }
                            }

                            if (this.drawables == null) {
                                this.drawables = new Vector();
                            }

                            // The chart area holder goes in first and the plot holder second, so
                            // both come before anything appended later.
                            ChartHolder drawable = this.buildDrawable(this.primaryGroup, 0);
                            this.drawables.add(drawable);
                            new ChartHolder();
                            ChartHolder plotHolder;
                            // When the plot border color is non-zero, it is passed as
                            // buildDrawable's selector i; otherwise 0 is passed.
                            if (this.secondaryGroup.titleLabel != null && this.secondaryGroup.titleLabel.color != 0) {
                                plotHolder = this.buildDrawable(this.secondaryGroup, this.secondaryGroup.titleLabel.color);
                            } else {
                                plotHolder = this.buildDrawable(this.secondaryGroup, 0);
                            }

                            // Pie-like types draw the plot without a border. Its fill is also
                            // dropped when slices are pulled out.
                            if (this.chartOptions.chartType == 4 || this.chartOptions.chartType == 103 || this.chartOptions.chartType == 16 || this.chartOptions.chartType == 17) {
                                plotHolder.textOptions.lineStyle.hidden = true;
                                if (this.legendOptions != null && this.legendOptions.exploded) {
                                    plotHolder.textOptions.fillStyle.setFillEnabled(false);
                                }
                            }

                            // Except for type 103, an overlay replaces the plot shape with a copy
                            // of type 16, rotation 11796480 (180 << 16) and guideLeft 1000, sized
                            // to the overlay's plotRect.
                            if (this.chartOptions.fixed && this.overlay != null && this.chartOptions.chartType != 103) {
                                ChartLayout layout = this.overlay;
                                ChartBounds plotBounds = this.secondaryGroup.bounds;
                                OfficeShape plotShape = plotHolder.textOptions;
                                OfficeShape paneShape = new OfficeShape(plotShape);
                                if (plotBounds != null) {
                                    layout.plotRect = new ChartBounds(plotBounds);
                                    paneShape.shapeType = 16;
                                    paneShape.rotation = 11796480;
                                    paneShape.setBottom(layout.plotRect.bottom);
                                    paneShape.setLeft(layout.plotRect.left);
                                    paneShape.setRight(layout.plotRect.right);
                                    paneShape.setTop(layout.plotRect.top);
                                    if (paneShape.geometry == null) {
                                        paneShape.geometry = new GuideTable();
                                    }

                                    paneShape.geometry.guideLeft = 1000;
                                }

                                plotHolder.textOptions = paneShape;
                                // From here on the plot bounds are a new ChartBounds built from the
                                // overlay's plotRect, so earlier references to the old bounds
                                // object no longer follow the plot.
                                this.secondaryGroup.bounds = new ChartBounds(this.overlay.plotRect);
                                // The trend line keeps its height and moves to start at the new
                                // plot bottom. Its height is top − bottom, which is −1000 for
                                // 4000..5000, so a plot bottom of 4200 moves it to 4200..5200.
                                if (this.trendLine != null && this.trendLine.bounds != null) {
                                    int trendHeight = this.trendLine.bounds.top - this.trendLine.bounds.bottom;
                                    this.trendLine.bounds.top = this.secondaryGroup.bounds.bottom;
                                    this.trendLine.bounds.bottom = this.trendLine.bounds.top - trendHeight;
                                }
                            }

                            // A plot holder without a shape is not added.
                            if (plotHolder.textOptions != null) {
                                this.drawables.add(plotHolder);
                            }

                            // The renderer runs with the first series current, and its three
                            // drawing calls follow in this order.
                            this.currentSeries = this.seriesData.get(0);
                            this.chartUnit.drawBase();
                            this.chartUnit.renderAll();
                            this.chartUnit.drawSeries();
                            // The legend gets a shape built from its legend box or a plain
                            // rectangle, placed either below the plot or at the legend's
                            // plotBounds. That shape is then wrapped in a DrawingGroup whose inner
                            // space is 0..getMaxWidth by 0..getMaxSpan.
                            if (this.extraItem != null) {
                                this.extraItem.setContext(this);
                                ChartHolder legendHolder = new ChartHolder();
                                if (this.extraItem.legendBox == null) {
                                    legendHolder.textOptions = new OfficeShape();
                                    legendHolder.textOptions.shapeType = 1;
                                    // 65535 falls to getUnitSize's default case, because the scale
                                    // passed is null.
                                    legendHolder.textOptions.lineStyle.width = getUnitSize(65535, null);
                                    if (this.hostMode) {
                                        legendHolder.textOptions.lineStyle.hidden = true;
                                    }
                                } else if (!this.extraItem.legendBox.noBorder) {
                                    this.extraItem.legendBox.bounds = new ChartBounds(this.extraItem.plotBounds);
                                    this.extraItem.legendBox.bounds.setBounds(0, this.extraItem.getMaxWidth(), 0, this.extraItem.getMaxSpan());
                                    legendHolder = this.buildDrawable(this.extraItem.legendBox, 2);
                                }

                                if (legendHolder.textOptions != null) {
                                    // A reversed legend spans the plot's width and runs from
                                    // padHalf below the plot down to padHalf above the chart
                                    // height.
                                    if (this.extraItem.isReversed) {
                                        legendHolder.textOptions.setLeft(this.secondaryGroup.bounds.left);
                                        legendHolder.textOptions.setRight(this.secondaryGroup.bounds.right);
                                        legendHolder.textOptions.setTop(this.secondaryGroup.bounds.bottom + this.padHalf);
                                        legendHolder.textOptions.setBottom(this.height - this.padHalf);
                                    } else {
                                        legendHolder.textOptions.setLeft(this.extraItem.plotBounds.left);
                                        legendHolder.textOptions.setTop(this.extraItem.plotBounds.top);
                                        legendHolder.textOptions.setRight(this.extraItem.plotBounds.right);
                                        legendHolder.textOptions.setBottom(this.extraItem.plotBounds.bottom);
                                    }

                                    // A legend format with a background and a line style gets a
                                    // gradient fill through ShapePainter. In host mode, a legend
                                    // without a box or without a title format gets no fill.
                                    if (this.extraItem.legendBox != null && this.extraItem.legendBox.axisFormat != null && this.extraItem.legendBox.axisFormat.fillBackground) {
                                        if (this.extraItem.legendBox.axisFormat.lineStyle != null) {
                                            ShapePainter parser = new ShapePainter(this.context);
                                            parser.init(null, legendHolder.textOptions, null, null, null, false, null);
                                            parser.parseGradFill(this.extraItem.legendBox.axisFormat.lineStyle, false, null, null, -1, legendHolder.textOptions.fillStyle);
                                        }
                                    } else if ((this.extraItem.legendBox == null || this.extraItem.legendBox.titleFormat == null) && this.hostMode) {
                                        legendHolder.textOptions.fillStyle.setFillEnabled(false);
                                    }

                                    this.extraItem.textStyle = new DrawingGroup(legendHolder.textOptions);
                                    // The entry shape is a copy of the legend shape moved to the
                                    // origin and sized getMaxWidth by getMaxSpan, which matches
                                    // the group's inner space.
                                    OfficeShape entryShape = new OfficeShape(legendHolder.textOptions);
                                    entryShape.setLeft(0);
                                    entryShape.setTop(0);
                                    entryShape.setRight(this.extraItem.getMaxWidth());
                                    entryShape.setBottom(this.extraItem.getMaxSpan());
                                    this.extraItem.addEntry(entryShape, legendHolder.tooltip);
                                } else if (this.extraItem.plotBounds != null) {
                                    OfficeShape frameShape = new OfficeShape();
                                    frameShape.shapeType = 1;
                                    frameShape.setLeft(this.extraItem.plotBounds.left);
                                    frameShape.setTop(this.extraItem.plotBounds.top);
                                    frameShape.setRight(this.extraItem.plotBounds.right);
                                    frameShape.setBottom(this.extraItem.plotBounds.bottom);
                                    this.extraItem.textStyle = new DrawingGroup(frameShape);
                                }

                                if (this.extraItem.textStyle != null) {
                                    this.extraItem.textStyle.groupLeft = 0;
                                    this.extraItem.textStyle.groupTop = 0;
                                    this.extraItem.textStyle.groupRight = this.extraItem.getMaxWidth();
                                    this.extraItem.textStyle.groupBottom = this.extraItem.getMaxSpan();
                                }

                                // Label adjustment is on for type 6. It is also on for types 1,
                                // 100, 102 and 3 when stacked with a placement other than 0 or 2,
                                // and for types 2 and 101 when not stacked with placement 1, 3 or
                                // 4. So type 2 unstacked at placement 3 gives true, and type 1
                                // stacked at placement 2 gives false.
                                boolean adjustLabels = (this.chartOptions.chartType == 1 || this.chartOptions.chartType == 100 || this.chartOptions.chartType == 102 || this.chartOptions.chartType == 3) && this.chartOptions.stacked && this.extraItem.placement != 2 && this.extraItem.placement != 0;
                                adjustLabels = (this.chartOptions.chartType == 2 || this.chartOptions.chartType == 101) && !this.chartOptions.stacked && (this.extraItem.placement == 4 || this.extraItem.placement == 3 || this.extraItem.placement == 1) || adjustLabels;
                                adjustLabels = this.chartOptions.chartType == 6 || adjustLabels;
                                this.extraItem.layoutAllLabels(adjustLabels);
                            }

                            // A zoom of 0 skips font scaling. Any other value rescales every entry
                            // in the style list, and an entry sharing style 0's object only once.
                            if (this.zoomFactor != 0.0) {
                                this.scaleFonts(this.zoomFactor);
                            }

                            // hasError is cleared only on this path, replacing any value it held
                            // before.
                            this.hasError = false;
                        } else {
                            this.hasError = true;
                        }
                    } else {
                        DebugLog.log(2, "!!! GO convert: chart unit is NULL.\n");
                        this.hasError = true;
                    }
                }
            } else {
                DebugLog.log(2, "!!! GO convert: Unknown char width and height.\n");
                this.hasError = true;
            }
        }
    }

    /**
     * Sums per-character widths and adds one space's width, so "ab" with widths 100 and 120 and a
     * space of 50 gives 270. Without a draw context it returns 0 and never reads text.
     */
    public final double measureText(RunStyle style, String text) {
        double totalWidth = 0.0;
        if (this.drawContext != null) {
            for(int i = 0; i < text.length(); ++i) {
                char ch = text.charAt(i);
                totalWidth += this.drawContext.charWidth(style, ch);
            }

            totalWidth += this.drawContext.charWidth(style, ' ');
        }

        return totalWidth;
    }

    /**
     * Maps a dash type to the byte stored in noDash: 1, 6, 7 and 8 give 1; 2, 3 and 4 give
     * themselves; anything else, including 0 and 5, gives 0.
     */
    private static byte mapLineWidth(int i) {
        byte width = 0;
        switch(i) {
            case 1:
            case 6:
            case 7:
            case 8:
                width = 1;
                break;
            case 2:
                width = 2;
                break;
            case 3:
                width = 3;
                break;
            case 4:
                width = 4;
        }

        return width;
    }

    /**
     * A scale with a non-zero lineWidth overrides the index. Otherwise 0, 1 and 2 give 12700,
     * 25400 and 38100, and any other index, such as −1 or 65535, gives 1587.5 rounded by
     * MetricMath.roundHalfUp.
     */
    public static int getUnitSize(int i, AxisScale scale) {
        int size;
        if (scale != null && scale.lineWidth != 0) {
            size = scale.lineWidth;
        } else {
            switch(i) {
                case 0:
                    size = 12700;
                    break;
                case 1:
                    size = 25400;
                    break;
                case 2:
                    size = 38100;
                    break;
                default:
                    size = MetricMath.roundHalfUp(1587.5);
            }
        }

        return size;
    }

    /**
     * Builds a fill for selector i (0, 1 or 2 in this class) and point index i1. When i is
     * non-zero and no format is given, the format comes from the current series: first a per-point
     * spec whose seriesIndex equals i1 modulo pointCount, and otherwise the series' own format.
     * With 5 points and i1 7, the spec for index 2 is used. A picture record, if present, supplies
     * the base fill, and format.right then chooses no fill (0), a solid color (1) or a gradient
     * (2).
     */
    final FillStyle buildLabelFormat(int i, AxisFormat format, int i1, GelFrame item, OfficeShape shape) {
        FillStyle fill = new FillStyle();
        fill.setFillEnabled(true);
        AxisSpec matchedSpec = null;
        // A pointCount of 0, or no current series, maps every point to index 0, which avoids a
        // modulo by zero.
        int index = this.currentSeries != null && this.currentSeries.pointCount > 0 ? i1 % this.currentSeries.pointCount : 0;
        if (i != 0 && format == null) {
            if (this.currentSeries != null && this.currentSeries.formats != null) {
                for(int i3 = 0; i3 < this.currentSeries.formats.size(); ++i3) {
                    AxisSpec spec = (AxisSpec)this.currentSeries.formats.get(i3);
                    if (spec != null && index == spec.seriesIndex) {
                        matchedSpec = spec;
                        break;
                    }
                }
            }

            if (matchedSpec != null) {
                format = matchedSpec.axisFormat;
            } else if (this.currentSeries != null && this.currentSeries.format != null) {
                format = this.currentSeries.format.axisFormat;
            }
        }

        if (item != null && item.picture != null && item.picture.hasRecord()) {
            ShapeRecord shape2 = new ShapeRecord(item.picture.getRecord());
            fill = new OfficeShape(shape2.transform).fillStyle;
            if (format != null) {
                fill.color = format.lastIndex;
                fill.color2 = format.borderWidth;
            }
        } else {
            fill.setFillEnabled(true);
            fill.fillType = 0;
        }

        if (format != null) {
            switch(format.right) {
                case 0:
                    fill.setFillEnabled(false);
                    break;
                case 1:
                    int color = format.lastIndex;
                    // For selector 1, or selector 2 without a matched per-point spec, showGrid
                    // replaces the format color with palette entry symbolSize + i1; for example,
                    // i1 3 looks up entry 27.
                    fill.color = (i == 1 || i == 2 && matchedSpec == null) && format.showGrid ? this.drawContext.palette.lookupColor(this.symbolSize + i1, -1) : color;
                    break;
                case 2:
                    fill.setFillEnabled(true);
                    fill.fillType = 1;
                    // The gradient case paints into shape's fill and returns the painter's body
                    // style in place of the fill built above, so shape must be non-null here.
                    ShapePainter parser = new ShapePainter(this.context);
                    parser.init(null, shape, null, null, null, false, null);
                    if (format.lineStyle != null) {
                        parser.parseGradFill(format.lineStyle, false, null, null, -1, shape.fillStyle);
                    }

                    fill = parser.getBodyStyle();
            }
        } else if (this.currentSeries != null && i == 1) {
            fill.color = this.currentSeries.styleIndex;
        } else if (i == 2) {
            fill.color = this.drawContext.palette.lookupColor(this.symbolSize + i1, -1);
        } else {
            fill.color = this.drawContext.palette.lookupColor(i1, -1);
        }

        return fill;
    }

    /**
     * Builds a line for selector i from an optional scale, using type as the color wherever the
     * scale does not supply one. Flag bit 1 forces a solid line in the scale's color; selector 0
     * takes the scale's lineWidth or the default width, and other selectors take lineWidth or
     * 12700, with selector 2 then using type as the color. Otherwise, dash type 5 or a hidden
     * scale hides the line, the width follows weight, and the color is the scale's for selectors
     * other than 0.
     */
    static LineFormat buildLineFormat(int i, AxisScale scale, int type) {
        LineFormat line = new LineFormat();
        if (scale != null) {
            if ((scale.flags & 1) == 1) {
                line.noDash = mapLineWidth(0);
                line.cornerStyle = 0;
                line.color = scale.color;
                if (i == 0) {
                    line.width = getUnitSize(-1, scale);
                    return line;
                }

                line.width = getUnitSize(0, scale);
                if (i == 2) {
                    line.color = type;
                }

                return line;
            }

            if (scale.dashType != 5 && !scale.hidden) {
                line.noDash = mapLineWidth(scale.dashType);
            } else {
                line.hidden = true;
            }

            int styleIndex = scale.weight;
            line.cornerStyle = 0;
            line.width = getUnitSize(scale.weight, scale);
            if (i != 0) {
                line.color = scale.color;
                return line;
            }
        } else if (i == 0) {
            line.hidden = false;
        }

        line.color = type;
        return line;
    }

    /**
     * Appends a label to the list that convert later scales to target units; the list is created
     * on first use.
     */
    final void addDrawable(SeriesLabel label) {
        if (this.labels == null) {
            this.labels = new Vector();
        }

        this.labels.add(label);
    }

    /**
     * Clamps each edge of shape to bounds in place, so the caller's shape object is changed, and
     * then records it through addShapeEntry. A shape from 50 to 900 within bounds of 100..800 ends
     * up as 100..800.
     */
    final void clipToRect(OfficeShape shape, ChartBounds bounds, ShapeRecord shape2) {
        if (shape.getLeft(0) < bounds.left) {
            shape.setLeft(bounds.left);
        }

        if (shape.getRight(0) > bounds.right) {
            shape.setRight(bounds.right);
        }

        if (shape.getTop(0) < bounds.top) {
            shape.setTop(bounds.top);
        }

        if (shape.getBottom(0) > bounds.bottom) {
            shape.setBottom(bounds.bottom);
        }

        this.addShapeEntry(shape, shape2);
    }

    /**
     * The holder gets a new OfficeShape built from the given shape, and a new ShapeRecord when a tooltip is
     * present.
     */
    final void addShapeEntry(OfficeShape shape, ShapeRecord shape2) {
        // The list is created on first use, so shapes can be recorded before convert runs, and
        // convert keeps an existing list instead of replacing it.
        if (this.drawables == null) {
            this.drawables = new Vector();
        }

        ChartHolder holder = new ChartHolder();
        holder.textOptions = new OfficeShape(shape);
        if (shape2 != null) {
            holder.tooltip = new ShapeRecord(shape2);
        }

        this.drawables.add(holder);
    }

    /**
     * Maps the marker kinds from createMarker to shape types. Kind 1, and anything outside 2..14,
     * gives 1, and several kinds share a result; for example, 4 and 10 both give 61441.
     */
    static int mapShapeType(int i) {
        int shapeType = 1;
        switch(i) {
            case 2:
                shapeType = 4;
                break;
            case 3:
                shapeType = 5;
                break;
            case 4:
                shapeType = 61441;
                break;
            case 5:
                shapeType = 61442;
                break;
            case 6:
                shapeType = 57349;
                break;
            case 7:
                shapeType = 57348;
                break;
            case 8:
                shapeType = 3;
                break;
            case 9:
                shapeType = 61443;
                break;
            case 10:
                shapeType = 61441;
                break;
            case 11:
            case 12:
                shapeType = 3;
                break;
            case 13:
                shapeType = 61443;
                break;
            case 14:
                shapeType = 61442;
        }

        return shapeType;
    }

    /**
     * Copies the five scale settings of axis onto the existing axis at axisIndex. Nothing happens
     * when axis is null, the index is past the end of the array, or the slot is empty, but the
     * axes array itself must already exist.
     */
    final void copyAxisStyle(int axisIndex, SeriesOptions axis) {
        if (axis != null && axisIndex < this.axes.length) {
            if (this.axes[axisIndex] != null) {
                this.axes[axisIndex].minValue = axis.minValue;
                this.axes[axisIndex].maxValue = axis.maxValue;
                this.axes[axisIndex].valueOffset = axis.valueOffset;
                this.axes[axisIndex].stepValue = axis.stepValue;
                this.axes[axisIndex].scaleFactor = axis.scaleFactor;
            }
        }

    }

    /**
     * Must be called before convert reaches its renderer step, which fails with hasError when no
     * scaler has been set.
     */
    final void setUnitSet(AbstractScaler unitSet) {
        this.unitSet = unitSet;
    }

    /**
     * The marker kind cycles through 1..9 with the point index, with 1 and 2, 6 and 8, and 7 and 9
     * swapped. So i 0 gives 2, i 5 gives 8, i 8 gives 7, and i 9 starts again at 2. A negative i
     * can give 0 or less, because Java's % keeps the sign.
     */
    final FrameBounds createMarker(int i) {
        FrameBounds marker = new FrameBounds();
        marker.showBorder = true;
        marker.tickCount = 100;
        marker.bottom = i % 9 + 1;
        if (marker.bottom == 1) {
            marker.bottom = 2;
        } else if (marker.bottom == 2) {
            marker.bottom = 1;
        }

        if (marker.bottom == 8) {
            marker.bottom = 6;
        } else if (marker.bottom == 6) {
            marker.bottom = 8;
        }

        if (marker.bottom == 7) {
            marker.bottom = 9;
        } else if (marker.bottom == 9) {
            marker.bottom = 7;
        }

        marker.gap = this.markerOffset + i;
        marker.spacing = 78;
        // Line color is palette entry 32 + i. Kinds 1, 2, 3 and 8 also use it as the fill color;
        // the other kinds take 16777215.
        marker.right = marker.top = this.drawContext.palette.lookupColor(this.markerOffset + i, -1);
        switch(marker.bottom) {
            case 1:
            case 2:
            case 3:
            case 8:
                marker.right = marker.top;
                break;
            default:
                marker.right = 16777215;
        }

        return marker;
    }

    /**
     * Builds a marker centered on the data shape's right edge, and on its top when flipV is set or
     * its bottom otherwise. Its size is tickCount scaled by scaleX and scaleY: tickCount 100 at
     * scale 1 gives half-sizes of 50, so a 100 by 100 box. Returns null for a null marker or for
     * kind 0.
     */
    final OfficeShape buildMarkerShape(OfficeShape shape, FrameBounds marker, int i) {
        OfficeShape result = null;
        if (marker != null && marker.bottom != 0) {
            int halfWidth = MetricMath.roundHalfUp((double)marker.tickCount * this.scaleX / 2.0);
            int halfHeight = MetricMath.roundHalfUp((double)marker.tickCount * this.scaleY / 2.0);
            result = new OfficeShape();
            if (shape.flipV) {
                result.setTop(shape.getTop(0) - halfHeight);
                result.setBottom(halfHeight + shape.getTop(0));
            } else {
                result.setTop(shape.getBottom(0) - halfHeight);
                result.setBottom(halfHeight + shape.getBottom(0));
            }

            result.setLeft(shape.getRight(0) - halfWidth);
            result.setRight(halfWidth + shape.getRight(0));
            result.fillStyle.setFillEnabled(false);
            // A bordered marker is filled with its fill color only when showGrid is set and its
            // kind is 1, 2, 3 or 8. A reversed marker with showGrid uses palette index spacing
            // outside host mode. A plain marker with showGrid uses its fill color. In host mode,
            // showAxis has the final say on the fill below.
            if (marker.showBorder) {
                if (marker.showGrid) {
                    switch(marker.bottom) {
                        case 1:
                        case 2:
                        case 3:
                        case 8:
                            result.fillStyle.color2 = marker.right;
                            result.fillStyle.color = marker.right;
                            result.fillStyle.setFillEnabled(true);
                            break;
                        default:
                            result.fillStyle.setFillEnabled(false);
                    }
                }
            } else if (marker.reversed) {
                if (marker.showGrid) {
                    if (this.hostMode) {
                        result.fillStyle.color2 = marker.right;
                        result.fillStyle.color = marker.right;
                    } else {
                        result.fillStyle.color2 = this.drawContext.palette.colorForIndexOr(marker.spacing, i);
                        result.fillStyle.color = this.drawContext.palette.colorForIndexOr(marker.spacing, i);
                    }

                    result.fillStyle.setFillEnabled(true);
                }
            } else if (marker.showGrid) {
                result.fillStyle.color2 = marker.right;
                result.fillStyle.color = marker.right;
                result.fillStyle.setFillEnabled(true);
            }

            // autoScale keeps an outline in the marker's line color; otherwise the outline is
            // hidden.
            if (marker.autoScale) {
                result.lineStyle.color = marker.top;
            } else {
                result.lineStyle.hidden = true;
            }

            if (this.hostMode) {
                result.fillStyle.setFillEnabled(marker.showAxis);
            }

            result.shapeType = mapShapeType(marker.bottom);
        }

        return result;
    }

    /**
     * Returns a new ShapeRecord built from the item's picture record, moved to bounds and given
     * shapeType, or null when there is no picture record.
     */
    static ShapeRecord buildTextFrame(GelFrame item, ChartBounds bounds, int shapeType) {
        ShapeRecord frame = null;
        if (item != null && item.picture != null && item.picture.hasRecord()) {
            frame = new ShapeRecord(item.picture.getRecord());
            frame.transform.setLeft(bounds.left);
            frame.transform.setTop(bounds.top);
            frame.transform.setRight(bounds.right);
            frame.transform.setBottom(bounds.bottom);
            frame.transform.shapeType = shapeType;
        }

        return frame;
    }

    /**
     * Makes a holder for a box. With a picture title format, the shape comes from that picture's
     * record, which is also kept as the tooltip, and its fill and line are not rebuilt. Otherwise
     * the fill comes from buildLabelFormat with point index 16777215 and the line from
     * buildLineFormat with color 0, and a box with noBorder and no title label gets a hidden line.
     * box.bounds must be set in either case.
     */
    private ChartHolder buildDrawable(BoxModel box, int i) {
        ChartHolder holder = new ChartHolder();
        OfficeShape shape = null;
        ShapeRecord frame;
        boolean useFormatShape;
        if (box.titleFormat != null && box.titleFormat.picture != null && (frame = buildTextFrame(box.titleFormat, box.bounds, 1)) != null) {
            shape = new OfficeShape(frame.transform);
            holder.tooltip = frame;
            useFormatShape = false;
        } else {
            useFormatShape = true;
        }

        if (shape == null) {
            shape = new OfficeShape();
        }

        shape.shapeType = 1;
        shape.setLeft(box.bounds.left);
        shape.setTop(box.bounds.top);
        shape.setRight(box.bounds.right);
        shape.setBottom(box.bounds.bottom);
        if (useFormatShape) {
            shape.fillStyle = this.buildLabelFormat(i, box.axisFormat, 16777215, box.titleFormat, shape);
            if (!box.noBorder || box.titleLabel != null) {
                shape.lineStyle = buildLineFormat(i, box.titleLabel, 0);
            } else {
                shape.lineStyle.hidden = true;
            }
        }

        holder.textOptions = shape;
        return holder;
    }

    /**
     * Scales each style's fontSize in place by d, rounded by MetricMath.roundHalfUp, so 20 at 1.5
     * becomes 30. The styles vector can be shared with converters made by the copy constructor, so
     * they see the change too.
     */
    private void scaleFonts(double d) {
        if (this.styles != null) {
            for(int i = 0; i < this.styles.size(); ++i) {
                RunStyle style = (RunStyle)this.styles.get(i);
                if (i == 4 && style == this.styles.get(0)) {
                    continue;
                }

                style.fontSize = MetricMath.roundHalfUp(style.fontSize * d);
            }
        }

    }
}
