package unnamed;

/**
 * A run of empty centre-across-selection cells of one row that is drawn as one cell: startRow is
 * the sheet row, lastRow the first column of the run and firstCol the last column reached so far.
 */
final class CenterSpan {
    int startRow;
    int firstCol;
    int lastRow;
}
