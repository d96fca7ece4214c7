package unnamed;

/**
 * What a chart needs from the document it is drawn into: the layout it measures text against, the
 * number formats and palette of its workbook, and the writer that receives its shapes.
 */
public final class DrawContext {
    public FlowLayout target;
    public BuiltInNumberFormats numberFormats;
    public Palette palette;
    public CommandBuffer writer;

    public DrawContext(FlowLayout target, BuiltInNumberFormats numberFormats, Palette palette) {
        this.target = target;
        this.numberFormats = numberFormats;
        // A chart without a workbook (DrawingML in a document or slide) takes the default palette.
        this.palette = palette != null ? palette : new Palette();
    }

    /** Takes up the style's font (after its name or size changed) for measuring. */
    public final void applyStyle(RunStyle style) {
        style.updateMetrics();
    }

    public final double charWidth(RunStyle style, char c) {
        return style.charWidth(c);
    }

    public final double measureText(RunStyle style, String text) {
        return style.measureWidth(text, false);
    }

    public final double measureHeight(RunStyle style) {
        return style.getLineHeight();
    }

    /** Width of one character, for estimating the width of texts not yet known. */
    public final double styleWidth(RunStyle style) {
        return style.charWidth('w');
    }

    /**
     * Formats a value with the number format formatIndex, or with the format code pattern when
     * formatIndex is -1.
     */
    public final String formatValue(double value, int formatIndex, String pattern) {
        return new NumberFormatter(null, this.numberFormats, value, formatIndex, pattern).formatValue();
    }
}
