/*
 * Mutable holder for one cell's row and column indexes, both public fields.
 */
package unnamed;

/**
 * Cell indexes.
 */
public final class CellPosition {

    public int row;
    public int column;
}
