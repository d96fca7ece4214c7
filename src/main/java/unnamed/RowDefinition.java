/*
 * Describes a table row: its height, the offset of its first column, per-column widths, per-cell
 * styles and row-level borders. It converts these for a given resolution into cell widths, cell
 * margins and Stroke objects that RowBuilder places and attaches to the row's boxes.
 */
package unnamed;

public final class RowDefinition {
    public int rowHeight;
    public int firstColumn;
    public int cellCount;
    public short[] cellWidths;
    public CellStyle[] cells;
    public BorderCode[] borders;

    /**
     * Copies the cell's borders into target only when cellIndex is within cells; slots past the
     * cell's own border array, or all slots for an out-of-range cell, stay null. cells must be set
     * first.
     */
    private void copyBorders(final BorderCode[] target, final int cellIndex) {
        if (cellIndex < this.cells.length) {
            for (int i = 0; i < target.length; ++i) {
                if (i < this.cells[cellIndex].borders.length) {
                    target[i] = this.cells[cellIndex].borders[i];
                }
            }
        }
    }

    /**
     * The cell index is offset by firstColumn before lookup: with firstColumn 1 and cellCount 3,
     * cell 1 reads cellWidths[2] and cell 2 gives 0. Widths are twips converted by scaleTwips.
     */
    public final int getCellWidth(final int resolution, final int cellIndex) {
        final int index = this.firstColumn + cellIndex;
        return (index >= this.cellCount || this.cellWidths == null) ? 0 : UnitConverter.scaleTwips(resolution, this.cellWidths[index]);
    }

    /**
     * Reads the cell's spacing at the given resolution; unlike getCellWidth the index is not
     * offset by firstColumn, and a missing cell gives 0.
     */
    public final int getCellMargin(final int resolution, final int cellIndex) {
        return (this.cells != null && cellIndex < this.cells.length) ? this.cells[cellIndex].spacing.get(resolution) : 0;
    }

    /**
     * Replaces any cells with cellCount empty styles, so cellCount must be set first.
     */
    public final void initCells() {
        this.cells = new CellStyle[this.cellCount];
        for (int i = 0; i < this.cellCount; ++i) {
            this.cells[i] = new CellStyle();
        }
    }

    /**
     * Deep-copies the first cellCount styles of source, which must have at least that many
     * non-null entries.
     */
    public final void setCells(final CellStyle[] source) {
        this.cells = new CellStyle[this.cellCount];
        for (int i = 0; i < this.cellCount; ++i) {
            this.cells[i] = new CellStyle(source[i]);
        }
    }

    /**
     * Sets only the sides the cell defines, leaving other defaultBorders entries as they were. A
     * side is visible when its space value is non-zero and it is not hidden; cell slot 0 fills
     * stroke 1, slot 1 fills 0, slot 3 fills 2 and slot 2 fills 3.
     */
    public final void applyBorders(final int resolution, final int cellIndex, final BoxStyle boxStyle) {
        final BorderCode[] cellBorders = new BorderCode[4];
        this.copyBorders(cellBorders, cellIndex);
        final BorderCode borderCode = cellBorders[0];
        if (borderCode != null) {
            boxStyle.defaultBorders[1] = new Stroke(borderCode.space != 0 && !borderCode.hidden, ColorConverter.toRgb(borderCode.color), borderCode.scaleLineWidth(resolution), borderCode.getShadingValue(resolution));
        }
        final BorderCode borderCode2 = cellBorders[1];
        if (borderCode2 != null) {
            boxStyle.defaultBorders[0] = new Stroke(borderCode2.space != 0 && !borderCode2.hidden, ColorConverter.toRgb(borderCode2.color), borderCode2.scaleLineWidth(resolution), borderCode2.getShadingValue(resolution));
        }
        final BorderCode borderCode3 = cellBorders[3];
        if (borderCode3 != null) {
            boxStyle.defaultBorders[2] = new Stroke(borderCode3.space != 0 && !borderCode3.hidden, ColorConverter.toRgb(borderCode3.color), borderCode3.scaleLineWidth(resolution), borderCode3.getShadingValue(resolution));
        }
        final BorderCode borderCode4 = cellBorders[2];
        if (borderCode4 != null) {
            boxStyle.defaultBorders[3] = new Stroke(borderCode4.space != 0 && !borderCode4.hidden, ColorConverter.toRgb(borderCode4.color), borderCode4.scaleLineWidth(resolution), borderCode4.getShadingValue(resolution));
        }
    }

    /**
     * Returns null when the row has no borders; otherwise six strokes with unset slots left null,
     * and borders must then hold at least six entries. Slots 0 to 3 are swapped as in applyBorders
     * while 4 and 5 stay in place, and the hidden flag is not checked, so visibility rests on
     * space alone.
     */
    public final Stroke[] buildBorders(final int resolution) {
        Stroke[] strokes = null;
        if (this.borders != null) {
            strokes = new Stroke[6];
            final BorderCode borderCode = this.borders[0];
            if (borderCode != null) {
                strokes[1] = new Stroke(borderCode.space != 0, ColorConverter.toRgb(borderCode.color), borderCode.scaleLineWidth(resolution), borderCode.getShadingValue(resolution));
            }
            final BorderCode borderCode2 = this.borders[1];
            if (borderCode2 != null) {
                strokes[0] = new Stroke(borderCode2.space != 0, ColorConverter.toRgb(borderCode2.color), borderCode2.scaleLineWidth(resolution), borderCode2.getShadingValue(resolution));
            }
            final BorderCode borderCode3 = this.borders[3];
            if (borderCode3 != null) {
                strokes[2] = new Stroke(borderCode3.space != 0, ColorConverter.toRgb(borderCode3.color), borderCode3.scaleLineWidth(resolution), borderCode3.getShadingValue(resolution));
            }
            final BorderCode borderCode4 = this.borders[2];
            if (borderCode4 != null) {
                strokes[3] = new Stroke(borderCode4.space != 0, ColorConverter.toRgb(borderCode4.color), borderCode4.scaleLineWidth(resolution), borderCode4.getShadingValue(resolution));
            }
            final BorderCode borderCode5 = this.borders[4];
            if (borderCode5 != null) {
                strokes[4] = new Stroke(borderCode5.space != 0, ColorConverter.toRgb(borderCode5.color), borderCode5.scaleLineWidth(resolution), borderCode5.getShadingValue(resolution));
            }
            final BorderCode borderCode6 = this.borders[5];
            if (borderCode6 != null) {
                strokes[5] = new Stroke(borderCode6.space != 0, ColorConverter.toRgb(borderCode6.color), borderCode6.scaleLineWidth(resolution), borderCode6.getShadingValue(resolution));
            }
        }
        return strokes;
    }
}
