/*
 * Per-cell table state; each instance owns a fresh TableCell for its properties.
 */
package unnamed;

final class TableCellInfo {
    boolean endOfRow;
    boolean valid;
    TableCell props = new TableCell();
}
