package unnamed;

/**
 * A text of a chart: title, axis title, tick label, legend entry or data label. It holds the text
 * and its frame, font, alignment and rotation, and, for data labels, which parts to show and
 * where to place them.
 */
public final class SeriesLabel {
    public BoxModel box;
    /** Text insets inside the frame: left, top, right, bottom. */
    public ChartBounds insets;
    public String text;
    public RunStyle style;
    public int fontIndex;
    /** Horizontal alignment (1 left, 2 centre, 3 right) and vertical alignment (1 top, 2 centre, 3 bottom). */
    public int alignment;
    public int verticalAlignment;
    /** Rotation as binary charts give it: 0 to 90 counter-clockwise, 91 to 180 clockwise, 255 stacked. */
    public int angle;
    /** Rotation in degrees, as DrawingML gives it. */
    public int rotation;
    /** What the text belongs to: 1 chart title, 2 value axis, 3 category axis, 4 series or point. */
    public int kind;
    public int layer;
    public int lineFlag;
    public int lineMode;
    public int id;
    public int mode;
    public int textColor;
    public int colorIndex;
    public int labelPlacement;
    public int readingOrder;
    public int labelIndex;
    public boolean showValue;
    public boolean showLabel;
    public boolean showCategoryName;
    public boolean showSeriesName;
    public boolean showPercent;
    public boolean showLegendKey;
    public boolean hasFlag;
    public String separator;
    /** Data label position: ctr, inBase, inEnd, outsideEnd, left, right, t, b, bestFit. */
    public String position;
    public int formatCode;
    public String formatPattern;

    public SeriesLabel() {
    }

    public final void setTextStyle(RunStyle style) {
        this.style = style;
    }

    /**
     * A copy sharing frame, insets and style with the original.
     */
    public SeriesLabel(SeriesLabel other) {
        this.box = other.box;
        this.insets = other.insets;
        this.text = other.text;
        this.style = other.style;
        this.fontIndex = other.fontIndex;
        this.alignment = other.alignment;
        this.verticalAlignment = other.verticalAlignment;
        this.angle = other.angle;
        this.rotation = other.rotation;
        this.kind = other.kind;
        this.layer = other.layer;
        this.lineFlag = other.lineFlag;
        this.lineMode = other.lineMode;
        this.id = other.id;
        this.mode = other.mode;
        this.textColor = other.textColor;
        this.colorIndex = other.colorIndex;
        this.labelPlacement = other.labelPlacement;
        this.readingOrder = other.readingOrder;
        this.labelIndex = other.labelIndex;
        this.showValue = other.showValue;
        this.showLabel = other.showLabel;
        this.showCategoryName = other.showCategoryName;
        this.showSeriesName = other.showSeriesName;
        this.showPercent = other.showPercent;
        this.showLegendKey = other.showLegendKey;
        this.hasFlag = other.hasFlag;
        this.separator = other.separator;
        this.position = other.position;
        this.formatCode = other.formatCode;
        this.formatPattern = other.formatPattern;
    }
}
