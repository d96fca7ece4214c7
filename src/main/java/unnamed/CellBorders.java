package unnamed;

/**
 * The conditional formats of a table style (w:tblStylePr) that a cell can take, picked by the
 * table's look (w:tblLook): the whole table, the row and column bands, the first and last column
 * and the first row, which a repeated header row takes too. A slot the style or the look does not
 * give stays null.
 */
public final class CellBorders {
    public TableStyleConditionElement wholeTable;
    public TableStyleConditionElement band1Horz;
    public TableStyleConditionElement band2Horz;
    public TableStyleConditionElement band1Vert;
    public TableStyleConditionElement band2Vert;
    public TableStyleConditionElement firstColumn;
    public TableStyleConditionElement lastColumn;
    public TableStyleConditionElement firstRow;
    public TableStyleConditionElement headerRow;
}
