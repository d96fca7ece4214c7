package unnamed;

/**
 * Measures the fonts of a sheet's cells: the width of a column is given in characters of the
 * widest digit of its font (measureCharWidth, in twips), and setFont readies a style's metrics for
 * the cell padding.
 */
final class LayoutBuilder {
    /** The metrics come from each style's own font, so the layout, formats and palette are not kept. */
    LayoutBuilder(FlowLayout layout, BuiltInNumberFormats formats, Palette palette) {
    }

    /** Width in twips of the widest digit of the style's font; 0 for no style. */
    final double measureCharWidth(RunStyle style) {
        if (style == null) {
            return 0.0;
        }
        style.updateMetrics();
        double widest = 0.0;
        for (char c = '0'; c <= '9'; c++) {
            widest = Math.max(widest, style.charWidth(c));
        }
        return widest;
    }

    final void setFont(RunStyle style) {
        if (style != null) {
            style.updateMetrics();
        }
    }
}
