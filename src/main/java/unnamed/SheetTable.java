/*
 * Streams a sheet's cells into a CommandBuffer as one table, row by row, and maps cell positions
 * plus fractional offsets to absolute coordinates. sendCell only moves its row and column cursors
 * forward, so cells must arrive in row-major order; on the first call it opens the table and its
 * first row, then pads skipped columns and rows with empty cells. Each new row takes its style,
 * bold flag, height and page break from the subclass hooks. flushCell closes the cell in progress,
 * and the first mergeCount entries of merges drive both padding and buildMergeIndex.
 */
package unnamed;

import java.util.Vector;

public abstract class SheetTable {
    public Palette printSettings;
    public CommandBuffer writer;
    public SectionLayout columnMetrics;
    public BuiltInNumberFormats selectionState;
    public boolean fixedLayout;
    public Vector cellRows;
    public Vector pendingRows;
    /**
     * Number of slots in merges that are in use; every scan and buildMergeIndex reads only the
     * first mergeCount entries.
     */
    int mergeCount;
    private int spareCount;
    int defaultLimit;
    double pageWidth;
    double pageHeight;
    double margin;
    double contentWidth;
    double scaleFactor;
    /**
     * Inclusive range of rows whose TableRow gets visible set; both ends default to -1, so no
     * non-negative row matches until they are changed.
     */
    int hiddenStart;
    int hiddenEnd;
    FlowLayout styleSheet;
    boolean tableOpen;
    /**
     * Cleared by flushCell; while it is false, sendCell opens a cell before any padding.
     */
    boolean cellPending;
    /**
     * Set whenever a row starts; the next flushCell writes an empty paragraph and clears it.
     */
    boolean paraPending;
    int currentStyle;
    /**
     * Lowest row index seen; scaleHeight lowers it and sendCell starts the table on this row.
     */
    int rowBase;
    int colBase;
    /**
     * Lowest column index seen; scaleWidth lowers it and every new row starts its cursor here.
     */
    int colCount;
    /**
     * Last column padded in a row before sendCell moves on to a later row.
     */
    int lastCol;
    int curRow;
    int curCol;
    int rowExtent;
    int colExtent;
    /**
     * When non-negative and fixedLayout is false, rows are padded out to max(spanLimit, lastCol)
     * instead of lastCol; -1 turns this off.
     */
    int spanLimit;
    /** Side margin in inches of headers and footers not aligned with the page margins. */
    double sideMargin;
    /** Set when the sheet is centred horizontally on the page. */
    int centerHorizontally;
    NumberFormatter pendingCell;
    TableLayout sheetModel;
    TableCell formats;
    Paragraph paraStyle;
    private TableRow rowInfo;
    MergeRange[] merges;

    public SheetTable() {
        this.columnMetrics = new SectionLayout();
        this.selectionState = new BuiltInNumberFormats();
        this.spareCount = 0;
        this.pageWidth = 120.0;
        this.pageHeight = 720.0;
        this.margin = 8.0;
        // With margin 8 this gives 632.
        this.contentWidth = 640.0 - this.margin;
        this.scaleFactor = 0.75;
        this.hiddenStart = -1;
        this.hiddenEnd = -1;
        this.defaultLimit = 1012;
        this.fixedLayout = false;
        this.tableOpen = false;
        this.cellPending = false;
        this.paraPending = true;
        this.currentStyle = 0;
        this.rowBase = 0;
        this.colBase = 0;
        this.colCount = 0;
        this.lastCol = 0;
        this.curRow = 0;
        this.curCol = 0;
        this.rowExtent = 0;
        this.colExtent = 0;
        this.spanLimit = -1;
        this.pendingCell = null;
        this.sheetModel = new TableLayout();
        this.formats = new TableCell();
        this.paraStyle = new Paragraph();
        this.rowInfo = new TableRow();
        // Fixed capacity of 10000 merge ranges.
        this.merges = new MergeRange[10000];
    }

    /**
     * Writes padding cells until the cursor reaches the target, then draws the content there;
     * empty cells are drawn with null content and null conditional styles.
     */
    final void sendCell(final int targetRow, final int targetCol, final Object cellObject, final Object conditionalStyles, final int rowStyle) {
        // the first cell opens the table and its first row
        if (!this.tableOpen) {
            DebugLog.log(0, ">Table [sendCell]\n");
            DebugLog.addIndent(2, 4);
            this.sheetModel.printed = true;
            this.writer.appendTable(this.sheetModel);
            if (this.curRow < this.rowBase) {
                this.curRow = this.rowBase;
            }
            this.rowInfo = new TableRow();
            this.rowInfo.style = this.currentStyle;
            if (isInHiddenRange(this.curRow)) {
                this.rowInfo.visible = true;
            }
            this.rowInfo.bold = isRowBold(this.curRow);
            this.rowInfo.rowHeight = rowHeight(this.curRow);
            this.rowInfo.pageBreak = isRowBreak(this.curRow);
            this.writer.appendTableRow(this.rowInfo);
            this.paraPending = true;
            this.tableOpen = true;
            // The cursor starts on rowBase and colCount, so cells before them are never padded.
            this.curRow = this.rowBase;
            this.curCol = this.colCount;
        }
        if (!this.cellPending) {
            // Content is drawn at once only when the target is (0,0) or the table's first cell;
            // any other target first gets an empty cell at the cursor.
            if ((targetRow == 0 && targetCol == 0) || (targetCol == this.colCount && targetRow == this.rowBase)) {
                this.drawCell(targetRow, targetCol, cellObject, conditionalStyles, rowStyle);
            }
            else {
                this.drawCell(targetRow, targetCol, null, null, rowStyle);
            }
        }
        // fill the remaining cells of each row up to the target row with empty cells
        if (this.curRow < targetRow) {
            this.flushCell();
            ++this.curCol;
            while (this.curRow < targetRow) {
                final int localColMax = this.lastCol;
                // Example: lastCol 3 and spanLimit 5 with fixedLayout false pad each row through
                // column 5.
                final int colLimit = (this.spanLimit >= 0 && !this.fixedLayout) ? Math.max(this.spanLimit, this.lastCol) : localColMax;
                while (this.curCol <= colLimit) {
                    this.drawCell(this.curRow, this.curCol, null, null, rowStyle);
                    this.flushCell();
                    ++this.curCol;
                }
                this.writer.appendEndTableRow();
                ++this.curRow;
                this.rowInfo = new TableRow();
                this.rowInfo.style = this.currentStyle;
                if (isInHiddenRange(this.curRow)) {
                    this.rowInfo.visible = true;
                }
                this.rowInfo.bold = isRowBold(this.curRow);
                this.rowInfo.rowHeight = rowHeight(this.curRow);
                this.rowInfo.pageBreak = isRowBreak(this.curRow);
                this.writer.appendTableRow(this.rowInfo);
                this.paraPending = true;
                this.curCol = this.colCount;
            }
            if (targetCol == 0) {
                this.drawCell(this.curRow, targetCol, cellObject, conditionalStyles, rowStyle);
            }
            else if (findMergeAt(targetRow, 0) != null) {
                this.drawCell(this.curRow, targetCol, cellObject, conditionalStyles, rowStyle);
            }
            else {
                this.drawCell(this.curRow, 0, null, null, rowStyle);
            }
        }
        // fill the current row with empty cells up to the target column
        while (this.curCol < targetCol) {
            this.flushCell();
            ++this.curCol;
            // Example: cursor at column 1, target column 4 and no merges: column 1 is closed, 2
            // and 3 get empty cells, 4 gets the content.
            if (this.curCol == targetCol) {
                this.drawCell(this.curRow, this.curCol, cellObject, conditionalStyles, rowStyle);
            }
            else if (findMergeAt(targetRow, this.curCol) != null) {
                this.drawCell(this.curRow, targetCol, cellObject, conditionalStyles, rowStyle);
            }
            else {
                this.drawCell(this.curRow, this.curCol, null, null, rowStyle);
            }
        }
    }

    private boolean isInHiddenRange(final int rowIndex) {
        return rowIndex >= this.hiddenStart && rowIndex <= this.hiddenEnd;
    }

    /**
     * Returns the left margin of section 0 plus the widths of all preceding columns plus pCol/1024
     * of this column's width, rounded to int. Example: widths of 50, col 2, pCol 512 give margin +
     * 100 + 25. Also widens colExtent to at least col + 1.
     */
    public final int scaleWidth(final int col, final int pCol) {
        DebugLog.logIntInt(0, "scaleW: colum = %d, %d\n", col, pCol);
        double dM = 0.0;
        for (int i = 0; i < col; ++i) {
            final double cw = this.columnWidth(i);
            dM += cw;
        }
        if (col < this.colCount) {
            this.colCount = col;
        }
        final double r = this.columnWidth(col) * pCol / 1024.0;
        DebugLog.logIntDoubleDouble(0, "col %d left/width=%f/%f ", col, dM, this.columnWidth(col));
        DebugLog.logIntDouble(0, " ticks/offset=%f/%f\n", pCol, r);
        final int rV = MetricMath.roundHalfUp(this.columnMetrics.getLeftMargin(0) + dM + r);
        this.colExtent = Math.max(col + 1, this.colExtent);
        return rV;
    }

    /**
     * Same as scaleWidth for rows, with pRow in 1/256 of the row height. Example: heights of 20,
     * row 3, pRow 128 give top margin + 60 + 10.
     */
    public final int scaleHeight(final int row, final int pRow) {
        DebugLog.logIntInt(0, "scaleH: row = %d.%d\n", row, pRow);
        double dM = 0.0;
        for (int i = 0; i < row; ++i) {
            final double dH = this.rowHeight(i);
            dM += dH;
        }
        if (row < this.rowBase) {
            this.rowBase = row;
        }
        final double r = this.rowHeight(row) * pRow / 256.0;
        DebugLog.logIntDoubleDouble(0, "row %d top/height=%f/%f ", row, dM, this.rowHeight(row));
        DebugLog.logIntDouble(0, " ticks/offset=%f/%f\n", pRow, r);
        final int rV = MetricMath.roundHalfUp(this.columnMetrics.getTopMargin(0) + dM + r);
        this.rowExtent = Math.max(row + 1, this.rowExtent);
        return rV;
    }

    /**
     * Copies each merge into a LayoutState stored at the merge's own index: row bounds become
     * one-based, column bounds stay as stored. Example: rows 2–4, columns 1–3 give columnSpan 3,
     * partIndex 5, fieldIndex 1, endColumn 3 and set spansColumns.
     */
    public final void buildMergeIndex() {
        this.sheetModel.columns = new LayoutState[this.mergeCount + 1];
        for (int i = 0; i < this.mergeCount; ++i) {
            final MergeRange mc = this.merges[i];
            final TableLayout sheetModel = this.sheetModel;
            final LayoutState mi = TableLayout.createColumn();
            mi.columnSpan = mc.firstRow + 1;
            mi.partIndex = mc.lastRow + 1;
            mi.fieldIndex = mc.firstCol;
            mi.endColumn = mc.lastCol;
            // mc.index must be below mergeCount + 1, the array's length.
            this.sheetModel.columns[mc.index] = mi;
            if (mc.firstCol != mc.lastCol) {
                mc.spansColumns = true;
            }
        }
    }

    /**
     * Linear scan returning the first merge whose inclusive bounds contain the position, or null;
     * the first argument is checked against rows and the second against columns, despite their
     * names.
     */
    public final MergeRange findMergeAt(final int pCol, final int pRow) {
        for (int i = 0; i < this.mergeCount; ++i) {
            final MergeRange mc = this.merges[i];
            if (mc.firstRow <= pCol && pCol <= mc.lastRow && mc.firstCol <= pRow && pRow <= mc.lastCol) {
                return mc;
            }
        }
        return null;
    }

    /**
     * Closes the current cell and clears pendingCell and cellPending; the empty Arial paragraph
     * keeps a cell from closing without one when paraPending is still set.
     */
    final void flushCell() {
        // a cell without content still gets an empty paragraph
        if (this.paraPending) {
            DebugLog.log(0, ">Para\n");
            DebugLog.addIndent(2, 4);
            this.writer.appendParagraph(this.paraStyle);
            DebugLog.logString(0, "[%s]\n", "");
            final RunStyle ts = new RunStyle(this.styleSheet);
            ts.setFontName("Arial");
            ts.fontStyle = 0;
            this.writer.appendText("", ts);
            this.writer.appendEndParagraph();
            DebugLog.addIndent(2, -4);
            this.paraPending = false;
        }
        this.writer.appendEndTableCell();
        this.pendingCell = null;
        this.cellPending = false;
    }

    /**
     * Called by sendCell both for content and, with null content and styles, for padding cells.
     */
    abstract void drawCell(final int row, final int col, final Object cellObject, final Object conditionalStyles, final int rowStyle);

    /**
     * Must use the same units as the section margins, since scaleWidth adds them together.
     */
    abstract double columnWidth(final int col);

    abstract boolean isRowBreak(final int row);

    abstract boolean isRowBold(final int row);

    abstract double rowHeight(final int row);
}
