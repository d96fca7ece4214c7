package unnamed;

/**
 * The conditional formats of a table style (w:tblStylePr) that a row takes, picked by the table's
 * look (w:tblLook): the whole table, the two horizontal bands and the first row, which a repeated
 * header row takes too. A slot the style or the look does not give stays null.
 */
public final class ConditionalStyles {
    public TableStyleConditionElement wholeTable;
    public TableStyleConditionElement band1Horz;
    public TableStyleConditionElement band2Horz;
    public TableStyleConditionElement firstRow;
    public TableStyleConditionElement headerRow;
}
