package unnamed;

/**
 * A framed area of a chart (plot area, legend, label or text frame): where it stands (bounds,
 * whether it was placed and sized automatically), its fill and its border line, its text frame,
 * and the flags the chart readers record for it.
 * <p>
 * The readers and the converter name the same parts differently: the fill is read from binary
 * charts into areaFormat and from DrawingML charts into fill, while ChartConverter and the
 * renderers take it from axisFormat; the border line is read into label and border and taken
 * from titleLabel.
 */
public final class BoxModel {
    public Bounds2 bounds;
    public boolean fixed;
    public boolean hidden;
    public boolean noBorder;
    public boolean hasBorder;
    public boolean wrapText;
    public boolean linked;
    public boolean autoLeftTop;
    public boolean autoRightBottom;
    public boolean autoPosition;
    public boolean autoSize;
    /** The frame record's value as the binary reader stores it. */
    public int flags;
    public AxisFormat axisFormat;
    public AreaFormat areaFormat;
    public AxisFormat fill = new AxisFormat();
    public AxisScale titleLabel;
    public Label label;
    public AxisScale border = new AxisScale();
    public ItemText titleFormat;
    public ItemText itemText;
    public GelFrame gelFrame;

    public BoxModel() {
    }

    /**
     * A copy with bounds of its own; the formats and text are shared with the original.
     */
    public BoxModel(BoxModel other) {
        this.bounds = other.bounds != null ? new Bounds2(other.bounds) : null;
        this.fixed = other.fixed;
        this.hidden = other.hidden;
        this.noBorder = other.noBorder;
        this.hasBorder = other.hasBorder;
        this.wrapText = other.wrapText;
        this.linked = other.linked;
        this.autoLeftTop = other.autoLeftTop;
        this.autoRightBottom = other.autoRightBottom;
        this.autoPosition = other.autoPosition;
        this.autoSize = other.autoSize;
        this.flags = other.flags;
        this.axisFormat = other.axisFormat;
        this.areaFormat = other.areaFormat;
        this.fill = other.fill;
        this.titleLabel = other.titleLabel;
        this.label = other.label;
        this.border = other.border;
        this.titleFormat = other.titleFormat;
        this.itemText = other.itemText;
        this.gelFrame = other.gelFrame;
    }
}
