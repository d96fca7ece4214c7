package unnamed;

/**
 * A framed area of a chart (plot area, legend, label or text frame): where it stands (bounds,
 * whether it was placed and sized automatically), its fill and its border line, its text frame,
 * and the flags the chart readers record for it. axisFormat is the fill and titleLabel the border
 * line; a box has neither until a reader sets it.
 */
public final class BoxModel {
    public ChartBounds bounds;
    public boolean fixed;
    public boolean hidden;
    /** No border until a reader gives the box one (the DrawingML reader's hasBorder, false by default). */
    public boolean noBorder = true;
    public boolean wrapText;
    public boolean linked;
    public boolean autoLeftTop;
    public boolean autoRightBottom;
    public boolean autoPosition;
    public boolean autoSize;
    /** The frame record's value as the binary reader stores it. */
    public int flags;
    public AxisFormat axisFormat;
    public AxisScale titleLabel;
    /** The frame's picture or pattern fill (GelFrame). */
    public GelFrame titleFormat;

    public BoxModel() {
    }

    /**
     * A copy with bounds of its own; the formats and text are shared with the original.
     */
    public BoxModel(BoxModel other) {
        this.bounds = other.bounds != null ? new ChartBounds(other.bounds) : null;
        this.fixed = other.fixed;
        this.hidden = other.hidden;
        this.noBorder = other.noBorder;
        this.wrapText = other.wrapText;
        this.linked = other.linked;
        this.autoLeftTop = other.autoLeftTop;
        this.autoRightBottom = other.autoRightBottom;
        this.autoPosition = other.autoPosition;
        this.autoSize = other.autoSize;
        this.flags = other.flags;
        this.axisFormat = other.axisFormat;
        this.titleLabel = other.titleLabel;
        this.titleFormat = other.titleFormat;
    }
}
