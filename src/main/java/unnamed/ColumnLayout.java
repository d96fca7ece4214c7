/*
 * Pairs column widths with the gap widths between them, storing both arrays as given.
 */
package unnamed;

public final class ColumnLayout {
    public int[] columnWidths;
    public int[] gapWidths;

    ColumnLayout(final int[] columnWidths, final int[] gapWidths) {
        this.columnWidths = columnWidths;
        this.gapWidths = gapWidths;
    }
}
