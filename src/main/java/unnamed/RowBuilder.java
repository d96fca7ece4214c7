/*
 * Collects layout items into cells and cells into table rows. Items go into the current cell
 * through appendContent, finishCell queues that cell and starts a fresh box, and commitRow turns
 * the queued cells into a LayoutRow placed by a RowDefinition and empties the queue. Once all rows
 * are committed, resolveBorders links each row to the one before it, marks first, middle and last
 * rows, and records the spans of bordered cells.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RowBuilder {
    public List rows;
    private BoxStyle currentCellStyle;
    private LayoutBox currentCell;
    public CellWriter cellWriter;
    private final LayoutContext layoutContext;
    /**
     * Holds the context's resolution, passed as the resolution argument to every RowDefinition and
     * scaling call.
     */
    private final int columnIndex;
    private List pendingCells;

    public RowBuilder(final LayoutContext layoutContext) {
        this.columnIndex = layoutContext.getResolution();
        this.layoutContext = layoutContext;
        this.initialize();
    }

    /**
     * Null or empty items are dropped without notifying cellWriter.
     */
    public final void appendContent(final LayoutItem item) {
        if (item != null && item.getLength() > 0) {
            this.currentCell.addItem(item);
            this.cellWriter.onContentAdded();
        }
    }

    public final void finishCell() {
        this.pendingCells.add(this.currentCell);
        this.resetCell();
    }

    /**
     * Each box's width comes from getCellMargin, and the first cell's getCellWidth sets the row's
     * start offset; boxes then follow one another, so start 50 with widths 100 and 200 gives
     * indexes 50 and 150. All boxes share one rowBorders array, and the definition's cells are
     * read by queue position, so queue order must match them.
     */
    public final void commitRow(final RowDefinition rowDefinition) {
        final Iterator<LayoutBox> iterator = this.pendingCells.iterator();
        final LayoutRow layoutRow = new LayoutRow();
        final Stroke[] rowBorders = rowDefinition.buildBorders(this.columnIndex);
        int cellIndex = 0;
        int startOffset = 0;
        while (iterator.hasNext()) {
            final LayoutBox layoutBox = iterator.next();
            final BoxStyle style = layoutBox.getStyle();
            layoutBox.setWidth(rowDefinition.getCellMargin(this.columnIndex, cellIndex));
            if (cellIndex == 0) {
                startOffset = rowDefinition.getCellWidth(this.columnIndex, cellIndex);
                layoutRow.setStartOffset(startOffset);
            }
            rowDefinition.applyBorders(this.columnIndex, cellIndex, style);
            style.alternateBorders = rowBorders;
            layoutBox.setIndex(startOffset);
            layoutRow.addBox(layoutBox);
            startOffset += layoutBox.getWidth();
            ++cellIndex;
        }
        // Zero height counts as mode 0; the stored height is always the magnitude.
        final int height = UnitConverter.scaleTwips(this.columnIndex, rowDefinition.rowHeight);
        // a negative row height selects the other layout mode
        if (height >= 0) {
            layoutRow.setLayoutMode((byte)0);
        }
        else {
            layoutRow.setLayoutMode((byte)1);
        }
        layoutRow.setHeight(Math.abs(height));
        this.rows.add(layoutRow);
        // Starts an empty queue for the next row; the current cell is left as it is.
        this.pendingCells = new ArrayList();
    }

    /**
     * A single row gets alignment 0, because the first-row test runs before the last-row test.
     * Boxes for which hasBorder(3, ...) holds, with the second argument true on every row but the
     * last, become spans from their index to index plus width, so a run of adjoining bordered
     * cells ends up as one exclusion span; a row with no such boxes gets an empty list.
     */
    public final void resolveBorders() {
        if (this.rows != null) {
            final int size = this.rows.size();
            final int lastIndex = size - 1;
            final Iterator iterator = this.rows.iterator();
            LayoutRow previous = null;
            for (int i = 0; i < size; ++i) {
                final LayoutRow row = (LayoutRow) iterator.next();
                row.setPrevious(previous);
                if (i == 0) {
                    row.setAlignment((byte)0);
                }
                else if (i == lastIndex) {
                    row.setAlignment((byte)2);
                }
                else {
                    row.setAlignment((byte)1);
                }
                final List boxes = row.getBoxes();
                if (boxes != null) {
                    final int boxCount = boxes.size();
                    final ArrayList exclusions = new ArrayList();
                    final Iterator<LayoutBox> boxIterator = boxes.iterator();
                    for (int k = 0; k < boxCount; ++k) {
                        final LayoutBox layoutBox = boxIterator.next();
                        final BoxStyle style = layoutBox.getStyle();
                        final int start = layoutBox.getIndex();
                        final int end = start + layoutBox.getWidth();
                        final Span span = new Span(start, end);
                        if (style.hasBorder((byte)3, lastIndex != i)) {
                            if (exclusions.isEmpty()) {
                                exclusions.add(span);
                            }
                            else {
                                // extend the last span when the next bordered cell adjoins it
                                final Span last = (Span) exclusions.get(exclusions.size() - 1);
                                if (last.adjoins(span)) {
                                    last.end = end;
                                }
                                else {
                                    exclusions.add(span);
                                }
                            }
                        }
                    }
                    row.setExclusions(exclusions);
                }
                previous = row;
            }
        }
    }

    /**
     * Each cell gets a fresh BoxStyle, so no style is shared between cells.
     */
    private void resetCell() {
        this.currentCell = new LayoutBox(this.currentCellStyle = new BoxStyle());
    }

    /**
     * Must run before appendContent, since it creates the first cell and the writer.
     */
    private void initialize() {
        this.resetCell();
        this.pendingCells = new ArrayList();
        this.rows = new ArrayList();
        this.cellWriter = new CellWriter(this.layoutContext);
    }

    public final List getRows() {
        return this.rows;
    }
}
