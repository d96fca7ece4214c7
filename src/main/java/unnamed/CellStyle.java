/*
 * Holds one table cell's alignment, text flags, spacing, column count and four border slots, and
 * can be built empty or as a deep copy of another style.
 */
package unnamed;

public final class CellStyle {
    public byte hAlign;
    public byte vAlign;
    public byte rotation;
    public byte shading;
    public boolean wrapText;
    public boolean locked;
    public boolean hidden;
    public final Measure spacing;
    public BorderCode[] borders;
    public int columnCount;

    /**
     * Deep copy: the spacing values go into this style's own Measure and each non-null border gets
     * a new BorderCode, so the copy shares neither object with the source; the source must have at
     * least four border slots.
     */
    public CellStyle(final CellStyle cellStyle) {
        this.spacing = Measure.of(0, (byte)9);
        this.borders = new BorderCode[4];
        this.columnCount = 1;
        this.hAlign = cellStyle.hAlign;
        this.vAlign = cellStyle.vAlign;
        this.rotation = cellStyle.rotation;
        this.shading = cellStyle.shading;
        this.wrapText = cellStyle.wrapText;
        this.locked = cellStyle.locked;
        this.hidden = cellStyle.hidden;
        this.spacing.copyFrom(cellStyle.spacing);
        this.columnCount = cellStyle.columnCount;
        this.borders = new BorderCode[4];
        this.borders[0] = ((cellStyle.borders[0] != null) ? new BorderCode(cellStyle.borders[0]) : null);
        this.borders[1] = ((cellStyle.borders[1] != null) ? new BorderCode(cellStyle.borders[1]) : null);
        this.borders[2] = ((cellStyle.borders[2] != null) ? new BorderCode(cellStyle.borders[2]) : null);
        this.borders[3] = ((cellStyle.borders[3] != null) ? new BorderCode(cellStyle.borders[3]) : null);
    }

    /**
     * Empty style: zero spacing in unit 9, four null borders and a single column.
     */
    public CellStyle() {
        this.spacing = Measure.of(0, (byte)9);
        this.borders = new BorderCode[4];
        this.columnCount = 1;
    }
}
