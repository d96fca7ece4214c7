package unnamed;

import java.util.Vector;

/**
 * One row of a table being laid out: its cells (lines, TableCell), its position (origin, top
 * left) and heights. height is the measured height, specifiedHeight the one the document gives
 * (negative: exact), rowHeight the minimum. borders are the row's own borders that cells without
 * one take over, renderer draws the vertical borders of its cells.
 */
public class TableRow {
    /** The cells of the row, in order (TableCell). */
    public Vector lines = new Vector();
    /** The cells given for the row by the document, before any split. */
    public Vector cells = new Vector();
    public PrecisePoint origin = new PrecisePoint(0.0, 0.0);
    public TableCellBorders borders = new TableCellBorders();
    public VerticalLineDrawer renderer = new VerticalLineDrawer();
    public int style;
    public double height;
    public double width;
    public double specifiedHeight;
    public double rowHeight;
    public double offset;
    public double extraHeight;
    public double topSpacing;
    public double topPadding;
    public double bottomPadding;
    public double leftPadding = -1.0;
    public double rightPadding = -1.0;
    public int extraOffset;
    public int rowIndex;
    public int contentId;
    /** A header row, repeated at the top of each page the table runs onto (a sheet's print-title rows). */
    public boolean visible;
    public boolean printed;
    public boolean clipped;
    public boolean collapsed;
    public boolean noBorders;
    public boolean replayNeeded;
    public boolean inTable;
    public boolean pageBreak;
    public boolean bold;
    /** Values no layout reads: the table's alignment, the width margins are measured against, and
     * whether the row may break across pages. extraOffset is the table's indent. */
    public int alignment;
    public int referenceWidth;
    public boolean cantSplit;
    private boolean pageStart;

    public TableRow() {
    }

    /** Places the row's cells at pos, one after the other, and marks the row printed. */
    public final void layout(FlowLayout flow, TableLayout table, PrecisePoint pos) {
        this.origin = new PrecisePoint(pos.x, pos.y);
        PrecisePoint cellPos = new PrecisePoint(pos.x, pos.y);
        for (int i = 0; i < this.lines.size(); i++) {
            TableCell cell = (TableCell) this.lines.elementAt(i);
            if (cell.containerPosition != null) {
                cellPos.x = cell.containerPosition.x;
            }
            cell.placeRow(flow, table, this, new PrecisePoint(cellPos.x, cellPos.y));
            cellPos.x += cell.effectiveWidth();
        }
        this.printed = true;
    }

    /** How far down the next row starts: the row's height, or its exact height when given. */
    public final double advance(TableLayout table) {
        if (this.specifiedHeight < 0.0) {
            return -this.specifiedHeight;
        }
        return Math.max(this.height, this.specifiedHeight);
    }

    /** Sum of the cells' widths. */
    public final double computeWidth() {
        double sum = 0.0;
        for (int i = 0; i < this.lines.size(); i++) {
            sum += ((TableCell) this.lines.elementAt(i)).effectiveWidth();
        }
        this.width = sum;
        return sum;
    }

    /**
     * The cells shown on the next part of a table split across pages side by side: the cells from
     * the first one not rendered yet on; TableCell.placeRow leaves those past the page's right edge
     * unrendered for the next part. null when the table is not split.
     */
    public final Vector cellsForPage(TableLayout table, int partIndex, int page) {
        if (table.splitMode == 0 || this.lines.size() == 0) {
            return null;
        }
        Vector part = new Vector();
        for (int i = 0; i < this.lines.size(); i++) {
            TableCell cell = (TableCell) this.lines.elementAt(i);
            if (!cell.rendered || part.size() > 0) {
                part.addElement(cell);
            }
        }
        return part.size() > 0 ? part : null;
    }

    /** The first visible cell (the one header content is read from). */
    public final TableCell getActiveCell() {
        for (int i = 0; i < this.lines.size(); i++) {
            TableCell cell = (TableCell) this.lines.elementAt(i);
            if (cell.visible) {
                return cell;
            }
        }
        return this.lines.size() > 0 ? (TableCell) this.lines.elementAt(0) : null;
    }

    /** True while this row is the table's header row repeated on the current page. */
    public final boolean isActiveFor(TableLayout table, FlowLayout flow) {
        return table.headerRow == this && this.visible && !flow.context.printingInProgress;
    }

    /**
     * The row has cells to place; with checkPrinted, also not printed yet (as printRow's canPlace:
     * a printed row is not placed again, and hands neither its lines nor its x to the row below).
     */
    public final boolean isPlaceable(TableLayout table, boolean checkPrinted) {
        if (this.lines.size() == 0) {
            return false;
        }
        return !checkPrinted || !this.printed;
    }

    /** The row's cells must be measured again: it was not measured yet or its cells changed. */
    public final boolean needsRemeasure(TableLayout table, FlowLayout flow) {
        return this.height == 0.0 || this.replayNeeded;
    }

    public final void setPageStart(boolean pageStart) {
        this.pageStart = pageStart;
    }
}
