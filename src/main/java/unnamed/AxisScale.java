package unnamed;

/**
 * A line format of a chart (axis line, gridline, border, series line): its colour, dash pattern,
 * weight code or explicit width, and the flags the readers record for it.
 */
public final class AxisScale {
    public int color;
    /** Palette index of the colour, as binary charts give it. */
    public int colorIndex;
    public int secondColor;
    /** Dash pattern: 0 solid ... 5 none. */
    public int dashType;
    /** Weight code: -1 hairline, 0 single, 1 double, 2 triple. */
    public int weight;
    /** Explicit width in EMU; 0 means the weight code decides. */
    public int lineWidth;
    /** Bit 0: automatic format. */
    public int flags;
    public boolean hidden;
    public boolean visible;

    public AxisScale() {
    }

    public AxisScale(AxisScale other) {
        this.color = other.color;
        this.colorIndex = other.colorIndex;
        this.secondColor = other.secondColor;
        this.dashType = other.dashType;
        this.weight = other.weight;
        this.lineWidth = other.lineWidth;
        this.flags = other.flags;
        this.hidden = other.hidden;
        this.visible = other.visible;
    }
}
