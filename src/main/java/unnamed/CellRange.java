package unnamed;

/**
 * A range of cells.
 */
public final class CellRange {

    /**
     * Both ends stay null until a caller assigns them.
     */
    public CellPosition start;
    public CellPosition end;
}
