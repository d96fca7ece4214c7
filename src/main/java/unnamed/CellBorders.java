package unnamed;

/**
 * The conditional formats of a table style (w:tblStylePr) that a cell can take, picked by the
 * table's look (w:tblLook): the whole table, the row and column bands, the first and last column
 * and the first row, which a repeated header row takes too. A slot the style or the look does not
 * give stays null.
 */
public final class CellBorders {
    public TblHandler baseBorders;
    public TblHandler evenRow;
    public TblHandler oddRow;
    public TblHandler evenColumn;
    public TblHandler oddColumn;
    public TblHandler firstColumn;
    public TblHandler lastColumn;
    public TblHandler firstRow;
    public TblHandler headerRow;
}
