/*
 * Lays out a table of rows and cells within a page flow and prints it, splitting it over pages
 * when needed. Rows are placed by printRow, which measures cells, decides whether the row ends or
 * starts a page and, at a page start, records cell state and returns true so the table is
 * replayed. With splitMode nonzero, draw sends the rows to printRows, whole or in chunks, and
 * printRows breaks pages, repeats header rows, centers content and tiles a background drawing from
 * flow.markers. Each split draw resets the shared pagination state, and checkReplay decides at
 * table end whether to replay.
 */
package unnamed;

import java.util.Vector;

public class TableLayout
{
	/**
	 * The value 1 centers the table and 2 right-aligns it in alignAbsolute. In centerPage only 1
	 * takes effect, and flowRows aligns the table whenever this is positive.
	 */
	public int centerHorizontally;
	/**
	 * Only the value 1 turns on vertical centering in centerPage, and isCentered also reports true
	 * for it.
	 */
	public int centerVertically;
	/**
	 * Index into rows of the row that printDrawing compares with headerStart when deciding whether
	 * to move the drawing down by headerHeight.
	 */
	public int repeatRowIndex;
	/**
	 * With 0, alignAbsolute follows centerHorizontally, and flowRows and checkReplay run their
	 * page-fit tests. Any other value makes alignAbsolute use horizontalPosition and
	 * verticalPosition, and makes canSplitAcrossPages need flow.autoLayout and the last column.
	 */
	public int inlineFlag;
	/**
	 * Extra horizontal margin around the table's span when overlaps, canPlaceAtStart and
	 * isSideOverflow test a point against the table.
	 */
	public int cellSpacing;
	/**
	 * Passed to the flow for replays, page-break references and the height array, given to
	 * CommandBuffer.seek, and matched against each action's getCount() in removeRowsOnPage.
	 */
	public int tableId;
	/** Alignment the table's cells take when the table sets its own (hidden). */
	public int priority;
	public boolean hidden;
	/** 2 while the table's page is being laid out again after a vertical position was set. */
	public int pageIndex;
	/**
	 * Chooses the reference for vertical alignment in alignAbsolute: 0 measures from the bottom
	 * margin, 1 from the page edge and 2 from the table's current top.
	 */
	public int verticalAnchor;
	/**
	 * Inclusive [first, last] pair. When it is set, printDrawing asks computePageFlags for its bit
	 * 2.
	 */
	public int[] repeatColRange;
	/**
	 * One-based numbers of the rows that end a page. isPageBreakRow(j) is true when an entry
	 * equals j + 1, and printDrawing reads only the first entry.
	 */
	public int[] pageBreakRows;
	/**
	 * For inline tables, -12 places the table at the bottom and -8 at the middle in alignAbsolute.
	 * flowRows aligns the table whenever this or horizontalPosition is negative.
	 */
	public int verticalPosition;
	/**
	 * Inclusive [first, last] pair of rows. Its first entry limits how far draw pre-scrolls the
	 * drawing and whether printDrawing zeroes the first vertical offset, and computePageFlags
	 * compares the pair's length with the rows printed.
	 */
	public int[] repeatRowRange;
	/**
	 * For inline tables, -16 and -8 right-align the table and -4 centers it in alignAbsolute.
	 */
	public int horizontalPosition;
	/**
	 * Added to the widest row width in canPlaceAtStart when testing whether an absolutely
	 * positioned table spans the content area.
	 */
	public int marginRight;
	public boolean noAllowOverlap;
	/**
	 * Picks the reference edges in horizontalStart and centerStart when there is no previous item:
	 * 0 the column, 1 the page margins and 2 the page edges.
	 */
	public int cellAlignment;
	private int styleFlags;
	public double reservedWidth;
	public double widthHint;
	/**
	 * Layout states of a row that started a page, recorded by printRow with one entry per non-null
	 * cell. replayMode and hasPendingState read it.
	 */
	Vector pendingCells;
	/**
	 * Number of entries that addColumn has filled in columns. printRow consults columns for split
	 * cells only while this is positive.
	 */
	public int columnCount;
	private int layoutFlags;
	private double savedX;
	private int savedPage;
	private boolean savedFlag;
	/**
	 * Top-left of the table. overlaps treats a table with both coordinates at or below zero as not
	 * yet laid out, and shiftTo replaces this point.
	 */
	public PrecisePoint origin;
	/**
	 * Set by printDrawing in split mode 2 when the drawing wraps horizontally before the last
	 * chunk. While it is set, printDrawing in mode 2 returns without drawing, until printRows
	 * clears it on its next call.
	 */
	private boolean splitPending;
	/**
	 * Set when a row starts a page and the current row is not kept active. After that, checkReplay
	 * skips its fit test and its forced replay.
	 */
	private boolean finished;
	public double end;
	/**
	 * Row index at which printRows last began a page; it is reset at the start of each pass.
	 */
	private int chunkStartRow;
	/**
	 * Index of the row before the latest page break in printRows, or the row count after a full
	 * pass. printDrawing compares it with the first entry of pageBreakRows to size a partial clip.
	 */
	private int rowSplitIndex;
	/**
	 * Distance from the first row to the first visible row. printHeaderRows uses it as the
	 * negative vertical offset when it redraws the drawing in the header band.
	 */
	private double headerOffset;
	/**
	 * Copy of the first row's origin, made by draw. breakPage puts each new page's x here, and
	 * printRows leaves the x of rows that already start here unchanged.
	 */
	private PrecisePoint firstRowOrigin;
	/**
	 * Set by printDrawing once the drawing's full height has been scrolled. After that, a
	 * horizontal scroll past the drawing's extent finishes the drawing. printRows clears it on
	 * each call.
	 */
	private boolean overflowed;
	private FlowItem savedLeft;
	private FlowItem savedRight;
	/**
	 * Like pendingCells, but filled when the row that starts the page stays active, that is when
	 * the flow has a pending reset and is not breaking on a line. replayMode returns 1 for it.
	 */
	public Vector pendingRows;
	private double extentX;
	private double extentY;
	public double totalHeight;
	/**
	 * replayMode needs the pending vectors to hold at least this many entries.
	 */
	public short rowNumber;
	private short lastRowNumber;
	/**
	 * printRow compares it with 1 when deciding whether a row that crosses a page still ends it,
	 * and uses it to set rowsSkipped before a replay.
	 */
	public short pageRows;
	public float savedScaleX;
	public float savedScaleY;
	Paragraph savedState;
	/**
	 * Vertical end that canPlaceAtStart uses to move text below an absolute table and that draw
	 * tests for overflow. flowRows zeroes it after moving a row to a new page.
	 */
	public double lastEndY;
	/**
	 * Row whose cell count sets the width of the height array in checkReplay. detachForColumn
	 * clears it.
	 */
	public TableRow headerRow;
	/**
	 * Flow position captured by saveState. checkReplay fits the table from here, and restoreState
	 * writes it back.
	 */
	public PrecisePoint savedPosition;
	/**
	 * Every visible row gathered by draw in split mode. printHeaderRows prints these rows again
	 * after each page break.
	 */
	private Vector headerRows;
	/**
	 * Created by draw before splitting. breakPage appends the start point of each new page, so
	 * draw's split path must have run before breakPage is called.
	 */
	private Vector pageStarts;
	/**
	 * Sum of the row advances since printRows last broke a page. printDrawing adds it to a partial
	 * clip height.
	 */
	private double accumulatedHeight;
	public double w;
	public double x;
	public double y;
	/**
	 * 0 prints rows in place, 1 sends all rows to printRows in one call, and 2 goes through
	 * printHorizontalSplit chunk by chunk. Any nonzero value turns off page-start handling in
	 * printRow and, for tables with inlineFlag 0, alignAbsolute.
	 */
	public int splitMode = 0;
	/**
	 * Regions tested by coversCell. draw re-enables all of them, and printRows in split mode 1
	 * disables those covering the current slice.
	 */
	public TextRange[] printRegions = null;
	/**
	 * Result of computePageFlags. The value 3 keeps breakPage from starting a page and can end
	 * printRows in split mode 1.
	 */
	private int pageFlags = 0;
	/**
	 * draw resets it to the origin, and printDrawing moves it by a full page size, page plus
	 * margins, for each scroll of the drawing.
	 */
	public PrecisePoint pageTopLeft = new PrecisePoint(-1, -1);
	/**
	 * How far the drawing has been scrolled right and down. printDrawing draws at the negated
	 * scroll so that the visible part lands on the page.
	 */
	private PrecisePoint pageScroll = new PrecisePoint(0, 0);
	/**
	 * Furthest drawing coordinate covered so far. It stays 0 until a scroll first reaches the
	 * drawing and is clamped to the drawing's maxCorner.
	 */
	private PrecisePoint maxDrawnPoint = new PrecisePoint(0, 0);
	/**
	 * Running position of the rows being printed. headerOffsetFor checks whether its y lies inside
	 * the drawing.
	 */
	private PrecisePoint rowCursor = new PrecisePoint(0, 0);
	/**
	 * Drawing pages emitted since drawingBasePage. printRows compares it with drawingRowCount to
	 * set the page-end flag.
	 */
	private int drawingsPrinted = 0;
	/**
	 * Extra offset added to the drawing's position. printDrawing zeroes both offsets before each
	 * scroll and then may set offsetY to headerHeight.
	 */
	private int offsetX = 0;
	private int offsetY = 0;
	/**
	 * Number of pages the drawing needs, computed once per split draw by countDrawingPages.
	 */
	private int drawingRowCount = 0;
	/**
	 * Right edge (origin.x plus the widest row) and bottom (the last row's y plus its
	 * specifiedHeight) of the table, set by draw and -1 until then.
	 */
	private PrecisePoint drawingBound = new PrecisePoint(-1, -1);
	public boolean printed = false;
	public boolean replayNeeded = false;
	/**
	 * Rows dropped from this table. removeRowsOnPage adds one per removed row, printRow may lower
	 * it or set it to pageRows - 1 for a replay, and detachForColumn zeroes it.
	 */
	public int rowsSkipped = 0;
	/**
	 * Together with isAbsoluteFrame, selects the absolute handling in canPlaceAtStart and the
	 * absolute replay in checkReplay. It also skips checkReplay's fit test.
	 */
	public boolean absolutePositioned = false;
	/**
	 * Makes printRow skip page-start detection and pass cached rows under a forced break, and
	 * makes checkReplay return false at once.
	 */
	public boolean continued = false;
	public boolean forceBreak = false;
	/**
	 * While lastPageIndex is 0, this makes the split draw a measuring pass with output suppressed.
	 * draw clears it after the pass.
	 */
	public boolean autoFit = false;
	private double lastAdvance = 0.0;
	/**
	 * Page count recorded by the autofit pass. isAutoFitPass is true only while this is 0.
	 */
	private int lastPageIndex = 0;
	/**
	 * Pages printed across and down by the current split draw. draw resets both counts and logs
	 * them after splitting.
	 */
	private int pagesWide = 0;
	private int pagesHigh = 0;
	/**
	 * -1 when unset. A positive value replaces the computed number of drawing-page columns in
	 * countDrawingPages, as fitHeight does for rows.
	 */
	public int fitWidth = -1;
	public int fitHeight = -1;
	/**
	 * Number of page breaks taken while output was enabled.
	 */
	private int printCount = 0;
	/**
	 * draw sets it to 1.0 whenever fitWidth or fitHeight is positive.
	 */
	public double scaleFactor = 0.0;
	/**
	 * Last translation applied by centerPage. printDrawing moves its clip down and shortens it by
	 * centerOffsetY.
	 */
	public double centerOffsetX = 0.0;
	public double centerOffsetY = 0.0;
	/**
	 * Sum of the heights of headerRows, truncated to int as each row is added.
	 */
	private int headerHeight = 0;
	/**
	 * Origin of the first header row. printHeaderRows and centerPage test whether the drawing's
	 * top falls between this point and headerHeight below it.
	 */
	private PrecisePoint headerStart = new PrecisePoint(-1, -1);
	/**
	 * printHeaderRows prints nothing until this is set, which happens once printRows prints a
	 * visible row or the headers are redrawn.
	 */
	private boolean headerDrawn = false;
	/**
	 * Right and bottom of the most recently printed page. printHorizontalSplit takes its x as the
	 * page end's x at the next chunk break.
	 */
	public PrecisePoint lastRowPos = new PrecisePoint(-1, -1);
	/**
	 * Completed page count when the split draw began; drawingsPrinted is measured from it.
	 */
	private int drawingBasePage = -1;
	public boolean scaleToFit = false;
	/**
	 * When checkReplay reaches its forced branch, this makes it restore the saved flow state,
	 * compute scaledRowHeights toward targetHeight and replay. It is cleared once the heights are
	 * computed.
	 */
	public boolean forceOutput = false;
	/**
	 * Height change for each row in whole units, computed by checkReplay.
	 */
	public int[] scaledRowHeights = null;
	public int targetHeight = 0;
	/**
	 * Largest count of rendered cells in a printed row, minus one. printRows advances its slice
	 * index by this after each pass.
	 */
	int maxHeaderRows = 0;
	private int measuredHeight = 0;
	/**
	 * Fixed capacity of 1000, so addColumn past that throws ArrayIndexOutOfBoundsException. copy
	 * shares this array with the clone.
	 */
	public LayoutState[] columns = new LayoutState[1000];
	/**
	 * Set when printHeaderRows has shifted the current page's rows down. breakPage then subtracts
	 * headerHeight from the recorded page start, and printDrawing reserves the header height when
	 * clipping and scrolling.
	 */
	private boolean rowOffsetApplied = false;
	/**
	 * Blocks the absolute-frame replay in checkReplay.
	 */
	public boolean noAbsoluteReplay = false;
	boolean isAbsoluteFrame = false;
	/**
	 * Any non-null value makes canSplitAcrossPages return false.
	 */
	public FlowItem pendingElement = null;
	/**
	 * contentId of the row that last started a page, or -1 when there is none; hasPendingState
	 * counts it.
	 */
	int contentId = -1;
	/**
	 * Rows in order. printChunk replaces this vector with a chunk while it prints, and
	 * removeRowsOnPage may leave it null.
	 */
	public Vector rows = new Vector();
	public boolean visible;
	/** Sheet settings the readers record: print grid lines, a header or footer is given, scale limit (0: none). */
	public boolean gridlines;
	public boolean hasHeaderFooter;
	public double maxScale;
	/** The sheet's default row height times its scale (rows a drawing is clipped to); reading of the sheet has begun. */
	public double rowHeightScale;
	public boolean started;

	public TableLayout()
	{
		rowsSkipped = 0;
		visible = true;
	}

	/**
	 * Makes an independent table for replays. Arrays and points are copied: printRegions goes into
	 * a new array that holds the same TextRange objects, and the pending vectors become new
	 * vectors with the same elements. columns, headerRow, headerRows and both repeat ranges are
	 * shared with the original. Fields not assigned here, such as pageStarts, maxDrawnPoint,
	 * pagesWide, pagesHigh, savedX, savedLeft and savedRight, keep the defaults of a new table.
	 */
	public final TableLayout copy()
	{
		int j = 0;
		TableLayout clone = new TableLayout();
		clone.tableId = tableId;
		clone.splitMode = splitMode;
		if (pageBreakRows != null)
		{
			clone.pageBreakRows = new int[pageBreakRows.length];
			for (int i = 0; i < pageBreakRows.length; ++i)
				clone.pageBreakRows[i] = pageBreakRows[i];
		}
		if (printRegions != null)
		{
			clone.printRegions = new TextRange[printRegions.length];
			for (int i = 0; i < printRegions.length; ++i)
				clone.printRegions[i] = printRegions[i];
		}
		if (pageTopLeft != null)
			clone.pageTopLeft = pageTopLeft.copy();
		if (pageScroll != null)
			clone.pageScroll = pageScroll.copy();
		if (rowCursor != null)
			clone.rowCursor = rowCursor.copy();
		clone.drawingsPrinted = drawingsPrinted;
		clone.offsetX = offsetX;
		clone.offsetY = offsetY;
		clone.drawingRowCount = drawingRowCount;
		clone.extentX = extentX;
		clone.extentY = extentY;
		clone.verticalPosition = verticalPosition;
		clone.horizontalPosition = horizontalPosition;
		clone.verticalAnchor = verticalAnchor;
		clone.cellAlignment = cellAlignment;
		clone.inlineFlag = inlineFlag;
		clone.cellSpacing = cellSpacing;
		clone.marginRight = marginRight;
		clone.visible = visible;
		clone.printed = printed;
		clone.replayNeeded = replayNeeded;
		if (origin != null)
			clone.origin = origin.copy();
		clone.reservedWidth = reservedWidth;
		clone.w = w;
		clone.x = x;
		clone.y = y;
		clone.layoutFlags = layoutFlags;
		clone.rowHeightScale = rowHeightScale;
		clone.centerHorizontally = centerHorizontally;
		clone.centerVertically = centerVertically;
		clone.repeatRowIndex = repeatRowIndex;
		clone.totalHeight = totalHeight;
		clone.styleFlags = styleFlags;
		clone.rowNumber = rowNumber;
		clone.lastRowNumber = lastRowNumber;
		clone.pageRows = pageRows;
		clone.rowsSkipped = rowsSkipped;
		clone.savedScaleX = savedScaleX;
		clone.savedScaleY = savedScaleY;
		clone.savedFlag = savedFlag;
		if (savedState != null)
			clone.savedState = savedState.copy();
		clone.lastEndY = lastEndY;
		clone.end = end;
		if (rows != null)
			SectionLayout.copyElements(rows, clone.rows);
		clone.headerRow = headerRow;
		clone.widthHint = widthHint;
		if (savedPosition != null)
			clone.savedPosition = savedPosition.copy();
		clone.absolutePositioned = absolutePositioned;
		clone.continued = continued;
		clone.forceBreak = forceBreak;
		clone.fitWidth = fitWidth;
		clone.fitHeight = fitHeight;
		clone.scaleFactor = scaleFactor;
		clone.headerRows = headerRows;
		clone.headerHeight = headerHeight;
		clone.chunkStartRow = chunkStartRow;
		clone.rowSplitIndex = rowSplitIndex;
		clone.accumulatedHeight = accumulatedHeight;
		clone.drawingBasePage = drawingBasePage;
		if (firstRowOrigin != null)
			clone.firstRowOrigin = firstRowOrigin.copy();
		clone.centerOffsetX = centerOffsetX;
		clone.centerOffsetY = centerOffsetY;
		clone.autoFit = autoFit;
		clone.lastPageIndex = lastPageIndex;
		clone.drawingBound = drawingBound.copy();
		clone.lastAdvance = lastAdvance;
		clone.rowOffsetApplied = rowOffsetApplied;
		clone.headerOffset = headerOffset;
		clone.headerDrawn = headerDrawn;
		clone.printCount = printCount;
		clone.forceOutput = forceOutput;
		if (scaledRowHeights != null)
		{
			int length = scaledRowHeights.length;
			clone.scaledRowHeights = new int[length];
			System.arraycopy(scaledRowHeights, 0, clone.scaledRowHeights, 0, length);
		}
		clone.targetHeight = targetHeight;
		clone.measuredHeight = measuredHeight;
		clone.maxHeaderRows = maxHeaderRows;
		clone.repeatRowRange = repeatRowRange;
		clone.repeatColRange = repeatColRange;
		clone.pageFlags = pageFlags;
		clone.columnCount = columnCount;
		clone.columns = columns;
		clone.finished = finished;
		if (pendingRows != null)
		{
			clone.pendingRows = new Vector();
			for (int i = 0; i < pendingRows.size(); ++i)
				clone.pendingRows.addElement(pendingRows.elementAt(i));
		}
		if (pendingCells != null)
		{
			clone.pendingCells = new Vector();
			for (; j < pendingCells.size(); ++j)
				clone.pendingCells.addElement(pendingCells.elementAt(j));
		}
		clone.contentId = contentId;
		return(clone);
	}

	/**
	 * Puts this table into coll at index, replacing the element there. index must lie within the
	 * vector's size, or Vector.setElementAt throws ArrayIndexOutOfBoundsException.
	 */
	public final void storeAt(Vector coll, int index)
	{
		new TableLayout();
		coll.setElementAt(this, index);
	}

	public static LayoutState createColumn()
	{
		return new LayoutState();
	}

	/**
	 * Fills the slot at columnCount, so columns are numbered in the order they are added, and
	 * columnCount must stay below the array length of 1000.
	 */
	public final void addColumn(LayoutState c)
	{
		columns[columnCount++] = c;
	}

	/**
	 * Moves every cell of a row by dx, dy through TableCell.shift and does nothing when both are
	 * zero. Callers pass negative offsets to move rows up or left.
	 */
	private void offsetRowCells(TableRow row, boolean isHeader, double dx, double dy)
	{
		int rowIndex = rows.indexOf(row);
		if (dx != 0 || dy != 0)
		{
			for (int j = 0; j < row.lines.size(); ++j)
			{
				TableCell c = (TableCell) row.lines.elementAt(j);
				double adjustedX;
				// Only a printed table looks at the preceding row. If that row is placeable but
				// not visible, the cells move only vertically. A row missing from rows gives index
				// -1 and so has no previous row.
				if (printed)
				{
					TableRow previousRow = null;
					if (rowIndex > 0)
						previousRow = (TableRow) rows.elementAt(rowIndex - 1);
					if (previousRow != null && previousRow.isPlaceable(this, true) && !previousRow.visible)
						adjustedX = 0;
					else
						adjustedX = dx;
				}
				else
					adjustedX = dx;
				c.shift(adjustedX, dy);	//update part coordinates
				// Only header rows also move each cell's parentPosition and containerPosition, and
				// always by the full dx, dy.
				if (isHeader)
				{
					c.parentPosition.x += dx;
					c.parentPosition.y += dy;
					c.containerPosition.x += dx;
					c.containerPosition.y += dy;
				}
			}
		}
	}

	//
	// first row if it is a header row
	//
	private TableRow getHeaderRow()
	{
		// Returns the first row when it is visible, and null otherwise, including for an empty
		// table. printRow and replayMode use it to tell whether a header row leads the table.
		TableRow header;
		if (rows.size() > 0)
		{
			header = (TableRow) rows.elementAt(0);
			if (!header.visible)
				header = null;
		}
		else
			header = null;
		return(header);
	}

	//
	// place a row, returns true if the table must be replayed from this row
	//
	public final boolean printRow(FlowLayout flow, TableRow row)
	{
		// Places one row. It measures the cells, decides whether the row ends or starts a page,
		// and lays the row out with row.layout unless a page-start replay was set up. A true
		// result means pending state was recorded, saveState ran and CommandBuffer was positioned
		// at tableId. A row without cells returns false untouched.
		rows.size();
		// True when the draw target has output disabled. Re-measuring and the page-end test run
		// only then.
		boolean printing = FlowLayout.drawTarget.outputDisabled();
		boolean forceBreak = flow.context.forcedBreak;
		double rowX = row.origin.x;
		double rowY = row.origin.y;
		PrecisePoint currentPos = new PrecisePoint(rowX, rowY);	//save the initial position of the row
		boolean clearedShapes = false;
		int savedRowsSkipped = this.rowsSkipped;
		boolean placeRowAtStart;
		if (row.lines.size() == 0)
			placeRowAtStart = false;		//no cells to process
		else
		{
			row.lines.elementAt(0);
			// Cells with an explicit height are clipped with -1 before measuring so that they
			// measure their full content again.
			if (printing && !forceBreak && row.needsRemeasure(this, flow))
			{
				for (int j = 0; j < row.lines.size(); ++j)
				{
					TableCell cell = (TableCell) row.lines.elementAt(j);
					if (cell.explicitHeight != -1.0)	//force cell to be re-measured
						cell.clipLines(flow, -1.0);
				}
			}

			// With caching on and a forced break, a row already printed in a table that is not
			// continued is skipped, unless the row is visible or the table is split.
			if (flow.cacheEnabled && forceBreak)
			{
				boolean canPlace = !(row.printed && !continued);
				canPlace = (row.visible ? true : canPlace);
				canPlace = (splitMode != 0 ? true : canPlace);
				if (!canPlace)
					return(false);
			}

			// The row height is the largest measured cell height when any is nonzero, and
			// otherwise the largest extent among cells with cellType above 0. For example, heights
			// 20 and 15 give 20, while heights of 0 with an extent of 12 give 12.
			double maxHeight = 0;
			double bodyRowHeight = 0;
			for (int j = 0; j < row.lines.size(); ++j)
			{
				TableCell cell = (TableCell) row.lines.elementAt(j);
				double h = cell.measure(this, row, flow);
				bodyRowHeight = cell.cellType > 0 ? Math.max(bodyRowHeight, cell.extent) : bodyRowHeight;
				maxHeight = row.height = Math.max(maxHeight, h);		//compute the total height of the row
			}

			if (maxHeight != 0)
				bodyRowHeight = maxHeight;	//use the normal size
			row.height = bodyRowHeight;
			row.width = 0;
			//
			// compute if current row ends a page
			//
			boolean endsPage;
			if (printing && !forceBreak)
			{
				endsPage = false;
				// A row ends the page when a cell that has an explicit height or sits in a split
				// column either has cellType 0 or below, or has its column's lastOffset strictly
				// inside the row.
				if (row.needsRemeasure(this, flow) && row.lines != null)
				{
					for (int j = 0; j < row.lines.size(); ++j)
					{
						TableCell cell = (TableCell) row.lines.elementAt(j);
						double cellHeight = cell.explicitHeight;
						boolean hasSplit = cell.columnIndex != -1 && columnCount > 0
								&& columns[cell.columnIndex].lastOffset != -1.0;
						if (hasSplit)
						{
							double splitPos = columns[cell.columnIndex].lastOffset;
						}
						// For example, a row at y 100 with height 30 contains a lastOffset of 120,
						// so a split cell in that column ends the page.
						if ((cell.explicitHeight != -1.0 || hasSplit) && (cell.cellType <= 0
								|| row.origin.y < columns[cell.columnIndex].lastOffset
								&& row.origin.y + bodyRowHeight > columns[cell.columnIndex].lastOffset))
							endsPage = true;
					}
				}
				if (endsPage)
				{
					// When the context holds shapes, or there is more than one overlay, or there
					// are anchored items or markers, or pageRows is not 1, a row that overflows
					// from its position does not count as ending the page.
					boolean interruptShape = (flow.context.shapeCount() != 0 ? true : false);
					interruptShape = (flow.overlays.size() > 1 ? true : interruptShape);
					interruptShape = ((flow.anchoredItems != null) && (flow.anchoredItems.size() > 0)) ? true : interruptShape;
					interruptShape = ((flow.markers != null) && (flow.markers.size() > 0)) ? true : interruptShape;
					if ((interruptShape || pageRows != 1) && flow.context.overflows(currentPos.y, bodyRowHeight))
						endsPage = false;
					boolean firstLineBreaks = false;
					if (row.lines != null && row.lines.size() > 0)
					{
						TableCell cell0 = (TableCell) row.lines.elementAt(0);
						if (cell0.lines != null && cell0.lines.size() > 0)
						{
							LineBox line = (LineBox) cell0.lines.elementAt(0);
							if (line.marker != null && line.marker.pageBreak)
								firstLineBreaks = true;
						}
					}
					// A page-break marker on the first line of the first cell cancels the page end
					// and instead raises the height past the available space, so the row is
					// treated as overflowing.
					if (firstLineBreaks)
					{
						endsPage = false;
						bodyRowHeight = flow.context.availableHeight() + 1;
					}
					// Continuation cells (cellType above 1) copy the border set of their column's
					// first chunk into the column state.
					if (row.lines != null && row.lines.size() > 0)
					{
						for (int j = 0; j < row.lines.size(); ++j)
						{
							TableCell cell0 = (TableCell) row.lines.elementAt(j);
							if (cell0.cellType > 1)
							{
								TableCell chunk2 = findSplitCell(cell0.columnIndex);
								storeSplit(cell0.columnIndex, chunk2);
							}
						}
					}
					DebugLog.logInt(3, "Row breaks Across Page, Rownum = %d", pageRows);
				}
			}
			else
				endsPage = false;
			// One more than the available height guarantees that the row overflows and breaks onto
			// a new page.
			if (endsPage)
				bodyRowHeight = flow.context.availableHeight() + 1;	//break on new page

			//
			// check if current row will start a page
			//
			boolean startsPage;
			boolean canBreakOnRow2;
			// Page-start detection runs only for unsplit tables that may split across pages, with
			// no forced break and no continuation.
			if (splitMode == 0 && canSplitAcrossPages(flow) && !forceBreak && !continued)
			{
				if (!(flow.getPreviousItem() instanceof TextLayoutItem))
				{
					SectionLayout context = flow.context;
					if (currentPos.y > flow.context.getTopMargin(flow.context.level))
					{
						// This reduces to: the row starts a page when it overflows from its
						// position or lies near the bottom. It applies only if the row sits below
						// the top margin and the previous item is not text.
						if (!context.overflows(currentPos.y, bodyRowHeight)
								&& (context.overflows(currentPos.y, bodyRowHeight) || !context.nearBottom(currentPos.y, bodyRowHeight)))
							startsPage = false;
						else
							startsPage = true;
					}
					else
						startsPage = false;
				}
				else
					startsPage = false;

				if (startsPage)
				{
					// replay necessary to place markers/anchored elements
					// if row will not be split
					if (!endsPage)
						row.replayNeeded = true;
					TableRow firstRow = getHeaderRow();
					if (firstRow != null)
					{
						int cachedId = firstRow.contentId;
						int rowId = row.contentId;
					}
				}

				// Cell linking, alignment, shape pruning and split trimming run when the row is
				// below the top margin or ends the page. checkPageBreakDetailed then makes the
				// final decision on startsPage.
				if (!(flow.getPreviousItem() instanceof TextLayoutItem)
						&& (currentPos.y > flow.context.getTopMargin(flow.context.level) || endsPage))
				{
					if (startsPage || endsPage)
					{
						linkCells();
						alignAbsolute(flow);
					}

					if (startsPage && !endsPage)
					{
						// check row against active shapes, and remove as neccessary
						for (int k = 0; k < row.lines.size(); ++k)
						{
							TableCell cell = (TableCell) row.lines.elementAt(k);
							// Both lists are walked from the end so that removals do not skip
							// entries. Anchored items above the cell's alignMode level are
							// dropped, and markers at or above it; each removed shape gets state
							// 4.
							for (int j = flow.anchoredItems != null ? flow.anchoredItems.size() - 1 : -1; j >= 0; --j)
							{
								Box shape = ((ShapeLayoutItem) flow.anchoredItems.elementAt(j)).shape;
								if (shape.level > cell.alignMode)
								{
									shape.state = 4;
									shape.removeFrom(flow.boxes);
									shape.removeFrom(flow.anchoredItems);
									shape.removeFrom(cell.leftShapes);	//remove from left shape vector
								}
							}
							for (int j = flow.markers != null ? flow.markers.size() - 1 : -1; j >= 0; --j)
							{
								Box shape = ((ShapeLayoutItem) flow.markers.elementAt(j)).shape;
								if (shape.level >= cell.alignMode)
								{
									shape.state = 4;
									shape.removeFrom(flow.boxes);
									shape.removeFrom(flow.markers);
									shape.removeFrom(cell.rightShapes);	//remove from right shape vector
								}
							}
						}
						clearedShapes = false;
						//
						// remove the text of split cells that belongs to the next row
						//
						if (row.lines != null && row.lines.size() > 0)
						{
							// For each continuation cell, the first line of its column's first
							// chunk that extends past the row's top becomes the split point. The
							// continuation takes the text from there, and the first chunk is
							// clipped one unit above it.
							for (int j = 0; j < row.lines.size(); ++j)
							{
								TableCell cell = (TableCell) row.lines.elementAt(j);
								if (cell.cellType > 1)
								{
									int columnIndex = cell.columnIndex;
									TableCell split = findSplitCell(columnIndex);
									double ty = row.origin.y;
									LineBox splitStart = null;
									if (split.lines != null && split.lines.size() > 0)
									{
										for (int k = 0; k < split.lines.size(); ++k)
										{
											LineBox splitLine = (LineBox) split.lines.elementAt(k);
											// For example, with the row at y 90, a line at y 80
											// with height 14 and bottom padding 4 ends at 98, so
											// it is the first line taken.
											if (splitLine.position.y + splitLine.height + split.bottomPadding > ty)
											{
												splitStart = splitLine;
												break;
											}
										}
									}
									if (splitStart != null)
									{
										cell.splitAt(splitStart, flow, split.savedAlign);
										split.clipLines(flow, splitStart.position.y - 1.0);
									}
									// Every continuation cell counts as cleared, whether or not a
									// split line was found, so its state is recorded below.
									clearedShapes = true;	//shapes were cleaned
									storeSplit(columnIndex, split);
								}
							}
						}
					}
					else
						clearedShapes = false;
					SectionLayout context = flow.context;
					double rowStartX = currentPos.x;
					startsPage = context.checkPageBreakDetailed(flow, bodyRowHeight, null, currentPos.y, true);
				}

				// True when the flow has a pending reset and is not breaking on a line. It equals
				// useCurrentRow below and marks the current row as staying active.
				canBreakOnRow2 = flow.pendingReset && !flow.breakOnLine;

				if (startsPage)
				{
					// A row that both ends and starts a page while breaking on a line gives back
					// one skipped row.
					if (endsPage && flow.breakOnLine)
						--rowsSkipped;

					boolean useCurrentRow = !flow.breakOnLine && flow.pendingReset;
					// Pending state from an earlier page start is discarded before the new state
					// is recorded.
					pendingCells = null;
					pendingRows = null;
					contentId = -1;

					// Without a pending reset, this row finishes the table on this page, and its
					// page-break references are removed from the flow below.
					if (!useCurrentRow)
						finished = true;	//no more rows can be placed on page

					double startX = row.origin.x;
					double startY = row.origin.y;
					new PrecisePoint(startX, startY);

					if (!useCurrentRow)
						flow.removePageBreakRefs(tableId, true);

					new ItemAdapter(this);
					// Saving the state here lets checkReplay and restoreState return the flow to
					// where this row began.
					saveState(flow);		//save the layout state

					contentId = row.contentId;
					// Cell states are recorded only when the row ends a page or had shapes
					// cleared. Each non-null cell adds exactly one entry: its layout state if it
					// has one, otherwise a PathRecord with its saved alignment, or null for an
					// unsplit cell when only shapes were cleared.
					if (endsPage || clearedShapes)
					{
						Vector startRowLines = row.lines;
						if (pendingCells == null)
							pendingCells = new Vector();

						Vector cellSet = pendingCells;

						if (useCurrentRow)
						{
							// row items of a row that is still active
							if (pendingRows == null)
								pendingRows = new Vector();
							cellSet = pendingRows;
						}
						for (int j = 0; j < startRowLines.size(); ++j)
						{
							TableCell cell = (TableCell) startRowLines.elementAt(j);
							if (cell == null)
								continue;
							if (cell.getLayoutState() != null)
								cellSet.add(cell.getLayoutState());	//record layout
							else if (endsPage)
							{
								int align = cell.savedAlign;
								flow.anchorsByName.size();
								cellSet.add(new PathRecord(align, (short) 0, null, null));
							}
							else if (clearedShapes)
							{
								if (cell.cellType > 1)
								{
									int align = cell.savedAlign;
									flow.anchorsByName.size();
									cellSet.add(new PathRecord(align, (short) 0, null, null));
								}
								else
									cellSet.add(null);
							}
						}
					}

					// A page finished this way drops any pending rows and registers the table with
					// the flow.
					if (!useCurrentRow)
					{
						pendingRows = null;
						flow.registerTable(this);
					}
					CommandBuffer.seek(tableId);
					DebugLog.logInt(3, "Replaying for Page Start with the row contentID %d \n", row.contentId);
					placeRowAtStart = true;
				}
				else
					placeRowAtStart = false;
			}
			else
			{
				startsPage = false;
				canBreakOnRow2 = false;
				placeRowAtStart = false;
			}
			// The row is laid out normally unless a page start was set up. At a page start it is
			// still laid out when the row stays active and also ends the page.
			if (!placeRowAtStart || placeRowAtStart && canBreakOnRow2 && endsPage)
				row.layout(flow, this, currentPos);
			// Pops the last action and, unless the row stays active, the last overlay entry.
			if (startsPage)
			{
				if (flow.actionStack != null && flow.actionStack.size() > 0)
					flow.actionStack.remove(flow.actionStack.size() - 1);	//remove last action
				if (!canBreakOnRow2 && flow.overlays != null && flow.overlays.size() > 0)
					flow.overlays.remove(flow.overlays.size() - 1);		//remove last layer entry
			}

			// Sets rowsSkipped to pageRows - 1 so that the replay resumes at the next row; for
			// example, pageRows 4 gives rowsSkipped 3.
			if (canBreakOnRow2 && placeRowAtStart)
				rowsSkipped = pageRows - 1;	//need to do a replay on the next row
		}
		return(placeRowAtStart);
	}

	//
	// locate the first chunk of a split cell
	//
	private TableCell findSplitCell(int columnIndex)
	{
		// Scans rows from top to bottom and returns the first cell in the column with cellType 1.
		// Returns null when there is none, which storeSplit ignores.
		if (rows != null && rows.size() > 0)
		{
			for (int j = 0; j < rows.size(); ++j)
			{
				TableRow row = (TableRow) rows.elementAt(j);
				if (row.lines != null && row.lines.size() > 0)
					for (int k = 0; k < row.lines.size(); ++k)
					{
						TableCell cell = (TableCell) row.lines.elementAt(k);
						if (cell.columnIndex == columnIndex && cell.cellType == 1)
							return(cell);
					}
			}
		}
		return(null);
	}

	/**
	 * True only in mode zero, with no pending element and output disabled. An inline table also
	 * needs flow.autoLayout and either a single column or the section's last column.
	 */
	public final boolean canSplitAcrossPages(FlowLayout flow)
	{
		return ModeFlag.isModeZero() && pendingElement == null && FlowLayout.drawTarget.outputDisabled()
				&& (inlineFlag == 0 || inlineFlag != 0 && flow.autoLayout
				&& (flow.context.columnCount <= 1 || flow.context.currentColumn == flow.context.columnCount));
	}

	//
	// flow a set of rows on a page
	//
	public final void flowRows(FlowLayout flow)
	{
		// Places every row in order. A row that would cross a page is moved to the column's
		// top-left, and every later row is shifted by the same amount before printRow places it.
		boolean forceBreak = flow.context.forcedBreak;
		linkCells();	//cells must be linked for link analysis
		if ((horizontalPosition < 0 || verticalPosition < 0 || centerHorizontally > 0) && !forceBreak)
			alignAbsolute(flow);	//align absolute table
		int breaks = 0;
		int shiftX = 0;
		int shiftY = 0;
		for (int j = 0; j < rows.size(); ++j)
		{
			TableRow row = (TableRow) rows.elementAt(j);

			if (shiftY != 0 || shiftX != 0)
			{	//re-position rows as early rows may have shifted text to another page
				offsetRowCells(row, false, -shiftX, -shiftY);
			}
			double originX = row.origin.x;
			double originY = row.origin.y;
			double rowPosX = originX - shiftX;
			double rowPosY = originY - shiftY;
			double rowHeight = row.height;		//row must be placed on a single page

			boolean skipRow = false;
			// Only non-inline tables outside the cache test each row against the page, using the
			// row's already shifted position.
			if (inlineFlag == 0 && !flow.cacheEnabled)
				skipRow = flow.context.checkPageBreakDetailed(flow, rowHeight, null, rowPosY, true);

			DebugLog.logDoubleDoubleDouble(3, "Trying row x=%f y=%f height=%f", rowPosX, rowPosY, rowHeight);
			DebugLog.logInt(3, " result=%d\n", (skipRow ? 1 : 0));
			if (skipRow)
			{
				breaks++;
				// More than 10 page moves within one table abort with SeekableDataException.
				if (breaks > 10)
					throw new SeekableDataException("Too many table breaks");
				// The row moves to the column's top-left, and the same offset is added to the
				// running shift. For example, a row at y 700 in a column starting at y 72 gives dy
				// 628: the row moves to 72 and every later row moves up 628. The shifts are
				// truncated to int.
				double dx = rowPosX - flow.context.columnLeft;
				double dy = rowPosY - flow.context.columnTop;
				row.origin.x = rowPosX - dx;
				row.origin.y = rowPosY - dy;
				offsetRowCells(row, false, -dx, -dy);
				shiftY = (int) (shiftY + dy);
				shiftX = (int) (shiftX + dx);
				lastEndY = 0;
			}
			else	//assign new row coordinates
			{
				row.origin.x = rowPosX;
				row.origin.y = rowPosY;
			}
			printRow(flow, row);
		}
	}

	//
	// absolute aligned frames
	//
	private void alignAbsolute(FlowLayout flow)
	{
		// Computes a new top-left for the table and moves the table there with shiftTo when some
		// alignment applies.
		boolean change = true;
		PrecisePoint topLeft = new PrecisePoint(origin.x, origin.y);
		boolean horizontallyAligned = false;
		// Non-inline tables in split mode stay where they are. Otherwise centerHorizontally 1
		// centers the table, 2 right-aligns it, and any other value leaves it unchanged.
		if (inlineFlag == 0)
		{
			if (splitMode != 0)
				return;
			if (centerHorizontally == 1)
				topLeft = centerStart(topLeft, flow);
			else if (centerHorizontally == 2)
				topLeft = horizontalStart(topLeft, flow);
			else
				change = horizontallyAligned;
		}
		else
		{
			switch (horizontalPosition)
			{
			case -16:
				topLeft = horizontalStart(topLeft, flow);
				horizontallyAligned = true;
				break;
			case -8:
				topLeft = horizontalStart(topLeft, flow);
				horizontallyAligned = true;
				break;
			case -4:
				topLeft = centerStart(topLeft, flow);
				horizontallyAligned = true;
				break;
			default:
				break;
			}

			// Vertical codes -12 and -8 always apply. Any other code moves the table only if a
			// horizontal alignment was made.
			switch (verticalPosition)
			{
			case -12:
				topLeft = new PrecisePoint(topLeft.x, topLeft.y);
				switch (verticalAnchor)
				{
				case 0:
					// For example, a page height of 792, a bottom margin of 72 and rows totalling
					// 200 put the top at 520.
					topLeft.y = flow.context.pageHeight - flow.context.getBottomMargin(flow.context.level) - totalRowHeight();
					break;
				case 1:
					topLeft.y = flow.context.pageHeight - totalRowHeight();
					break;
				case 2:
					topLeft.y -= (double) totalRowHeight();
					break;
				default:
					break;
				}
				break;
			case -8:
				{
					topLeft = new PrecisePoint(topLeft.x, topLeft.y);
					// Half the total row height is truncated to an int. For example, with anchor
					// 1, a page height of 792 and rows of 301, the top is 396 - 150 = 246.
					int halfHeight = totalRowHeight() / 2;
					switch (verticalAnchor)
					{
					case 0:
						topLeft.y = (flow.context.pageHeight - flow.context.getBottomMargin(flow.context.level) + flow.context.getTopMargin(flow.context.level)) / 2 - halfHeight;
						break;
					case 1:
						topLeft.y = flow.context.pageHeight / 2 - halfHeight;
						break;
					case 2:
						topLeft.y -= (double) halfHeight;
						break;
					default:
						break;
					}
					break;
				}
			case -4:
				change = horizontallyAligned;
				break;
			default:
				change = horizontallyAligned;
				break;
			}
		}
		if (change)
			shiftTo(topLeft);
	}

	/*
	 * Shift an absolute frame to a new Positon
	 * Cells are moved together with all parts
	 */
	final void shiftTo(PrecisePoint newPos)
	{
		// Moves every row, and every line of every cell, so that the table starts at newPos. Each
		// row's x offset comes from that row's own origin, while the y offset comes from the table
		// origin, so the rows keep their vertical spacing. Inside cells only line positions move,
		// and origin must be set before the call.
		double newXPage = newPos.x;
		double newYPage = newPos.y;
		for (int a0 = 0; a0 < rows.size(); ++a0)
		{
			TableRow outputEnd = (TableRow) rows.elementAt(a0);
			double dx = outputEnd.origin.x - newXPage;
			double dy = origin.y - newYPage;
			outputEnd.origin.x = newXPage;
			outputEnd.origin.y -= dy;
			for (int a1 = 0; a1 < outputEnd.lines.size(); ++a1)
			{
				TableCell cell = (TableCell) outputEnd.lines.elementAt(a1);
				for (int a2 = 0; a2 < cell.lines.size(); ++a2)
				{
					LineBox line = (LineBox) cell.lines.elementAt(a2);
					PrecisePoint pt = line.position;
					pt.x = pt.x - dx;
					line.position.y -= dy;
				}
			}
		}

		origin = new PrecisePoint(newPos.x, newPos.y);
	}

	//
	// right aligned start position of the table
	//
	private PrecisePoint horizontalStart(PrecisePoint pos, FlowLayout flow)
	{
		// Right-aligns the table by subtracting the widest row width from a right edge: the
		// column's edge after a previous item, otherwise the edge cellAlignment picks. For
		// example, alignment 1 on a page 612 wide with a right margin of 72 and rows 300 wide
		// starts at 240. Other alignment values keep pos.x.
		PrecisePoint newPos = new PrecisePoint(pos.x, pos.y);
		if (flow.getPreviousItem() == null)
		{
			switch (cellAlignment)
			{
			case 0:
				newPos.x = flow.context.getColumnRightX(flow, true) - this.maxRowHeight();
				break;
			case 1:
				newPos.x = flow.context.pageWidth - flow.context.getRightMargin(flow.context.level) - this.maxRowHeight();
				break;
			case 2:
				newPos.x = flow.context.pageWidth - this.maxRowHeight();
				break;
			default:
				break;
			}
		}
		else
			newPos.x = flow.context.getColumnRightX(flow, true) - this.maxRowHeight();
		return newPos;
	}

	//
	// centered start position of the table
	//
	private PrecisePoint centerStart(PrecisePoint pos, FlowLayout flow)
	{
		// Centers the table at the midpoint of two edges minus half the widest row. For example,
		// alignment 2 on a page 612 wide with rows 300 wide gives 306 - 150 = 156. Alignment 0 and
		// the previous-item case use the midpoint of getColumnRightX and computeColumnTop.
		PrecisePoint newPos = new PrecisePoint(pos.x, pos.y);
		flow.context.refresh();
		double halfWidth = maxRowHeight() / 2.0;
		if (flow.getPreviousItem() == null)
		{
			switch (cellAlignment)
			{
			case 0:
				newPos.x = (flow.context.getColumnRightX(flow, true) + flow.context.computeColumnTop(flow, true)) / 2.0 - halfWidth;
				break;
			case 1:
				newPos.x = (flow.context.pageWidth - flow.context.getRightMargin(flow.context.level) + flow.context.getLeftMargin(flow.context.level)) / 2.0 - halfWidth;
				break;
			case 2:
				newPos.x = flow.context.pageWidth / 2.0 - halfWidth;
				break;
			default:
				break;
			}
		}
		else
			newPos.x = (flow.context.getColumnRightX(flow, true) + flow.context.computeColumnTop(flow, true)) / 2.0 - halfWidth;
		return newPos;
	}

	//
	// compute the maximum width of a row of cells
	//
	public final double maxRowHeight()
	{
		// Returns the greatest row width, using computeWidth for rows whose stored width is zero
		// or negative. Returns 0 when there are no rows or rows is null. alignAbsolute, overlaps,
		// canPlaceAtStart and draw all treat this as the table's width.
		double width = 0;

		if (rows != null)
		{
			for (int j = 0; j < rows.size(); ++j)
			{
				TableRow row = (TableRow) rows.elementAt(j);
				double rowWidth = row.width;
				if (rowWidth <= 0)
					rowWidth = row.computeWidth();
				width = Math.max(rowWidth, width);
			}
		}
		return(width);
	}

	/*
	 * Allows cells to reference their neighbouring cells
	 */
	private void linkCells()
	{
		// For each cell, leftCell comes from the same index in the preceding row, topCell from the
		// previous cell in its row, rightCell from the next cell in its row, and bottomCell from
		// the same index in the following row. Links with no neighbour are not assigned, so rows
		// of unequal length keep their old values at the longer end.
		int colCount = rows.size();
		TableRow row2 = null;
		for (int j = 0; j < colCount; ++j)
		{
			TableRow row1 = (TableRow) rows.elementAt(j);
			TableRow row0 = null;
			if (j != (colCount - 1))
				row0 = (TableRow) rows.elementAt(j + 1);
			int rowCount = row1.lines.size();
			for (int k = 0; k < rowCount; ++k)
			{
				TableCell currentCell = (TableCell) row1.lines.elementAt(k);
				if (row2 != null && k < row2.lines.size())
					currentCell.leftCell = (TableCell) row2.lines.elementAt(k);
				if (k > 0)
					currentCell.topCell = (TableCell) row1.lines.elementAt(k - 1);
				if (k != rowCount - 1)
					currentCell.rightCell = (TableCell) row1.lines.elementAt(k + 1);
				if (row0 != null && k < row0.lines.size())
					currentCell.bottomCell = (TableCell) row0.lines.elementAt(k);
			}
			row2 = row1;
		}
	}

	//
	// move a position out of the area of the table, returns true if moved
	//
	public final boolean canPlaceAtStart(FlowLayout flow, TableLayout other, PrecisePoint pt, double dy)
	{
		// Moves pt clear of the table and returns true when it did. Returns false when the flow
		// has a top item or the table lies in the header area.
		boolean fits;
		if (flow.getTopItem() != null)
			fits = false;
		else
		{
			double x1 = origin.x + maxRowHeight();
			double y1 = origin.y + totalRowHeight();
			if (flow.context.inHeaderArea(origin.x, origin.y, x1, y1, flow))
				fits = false;			//table starts in header area - ignore
			else
			{
				boolean atStart;
				// A point is in the band when its y lies within the table's vertical span, or when
				// moving down by dy brings it there. For example, a table from y 100 to 300
				// catches a point at 80 with dy 30.
				if (pt.y >= origin.y && pt.y <= y1)
					atStart = true;
				else if (pt.y < origin.y)
				{
					if (pt.y + dy >= origin.y && pt.y + dy <= y1)
						atStart = true;
					else
						atStart = false;
				}
				else if (pt.y > y1)
					atStart = false;
				else
					atStart = false;
				// An absolute, non-inline table that is not a frame and overlaps the content area
				// horizontally sends pt to computeContentTop(flow) as x, just below lastEndY.
				if (atStart && absolutePositioned && inlineFlag == 0 && !isAbsoluteFrame)
				{
					double newX = origin.x + maxRowHeight() + marginRight;
					short currentColumn = flow.context.currentColumn;
					int pageColumns = flow.context.columnCount;
					if (origin.x >= flow.context.computeContentTop(flow) && origin.x < flow.context.computeRightBoundary(flow)
							|| newX >= flow.context.computeContentTop(flow) && newX <= flow.context.computeRightBoundary(flow)
							|| origin.x <= flow.context.computeContentTop(flow) && newX >= flow.context.computeRightBoundary(flow))
					{
						pt.y = lastEndY + 1.0;
						pt.x = flow.context.computeContentTop(flow);
						fits = true;
					}
					else
						fits = false;
				}
				else
				{
					if (atStart)
					{
						double xPos = pt.x;
						// A point within the table's horizontal span, widened on the left by
						// cellSpacing, is pushed past the right edge plus one and cellSpacing. For
						// example, origin.x 100, width 200, spacing 10 and pt.x 150 give 311. If
						// that reaches the right boundary, x wraps back and y moves below the
						// table.
						if (xPos >= origin.x - cellSpacing && xPos < x1)
						{
							pt.x = 1.0 + x1;
							pt.x += (double) cellSpacing;
							if (pt.x >= flow.context.computeRightBoundary(flow))
							{
								pt.x = flow.context.computeContentTop(flow);
								if (pt.y >= origin.y && pt.y <= y1)
									pt.y = 1.0 + y1;		//break at next page
							}
							return(true);
						}
						// A point in the narrow strip beside the table also counts as moved,
						// although pt stays unchanged.
						if (isSideOverflow(pt, flow))
							return(true);
					}
					fits = false;
				}
			}
		}
		return(fits);
	}

	//
	// check if a position lies in the narrow strip beside the table
	//
	private boolean isSideOverflow(PrecisePoint pt, FlowLayout flow)
	{
		// True when pt is left of the table and the gap between the content start and the table,
		// less cellSpacing, is under 360, or when pt is right of the table and the gap to the
		// right boundary is under 360. For example, content starting at 700 with the table at 1000
		// and spacing 20 leaves 280, so a point to the left counts.
		double xStart = origin.x - cellSpacing;
		double xEnd = origin.x + maxRowHeight() + cellSpacing;
		double xPage = flow.context.computeContentTop(flow);
		double pageXEnd = flow.context.computeRightBoundary(flow);
		return pt.x < origin.x && xStart - xPage < 360.0 ? true : pt.x > origin.x + maxRowHeight() && pageXEnd - xEnd < 360.0;
	}

	//
	// returns total height of rows on table
	//
	public final int totalRowHeight()
	{
		// Sums the row heights as an int, truncating after each addition. For example, rows of
		// 10.6 and 10.6 give 10 and then 20, not 21. Returns 0 when there are no rows.
		int height = 0;

		if (rows != null)
			for (int j = 0; j < rows.size(); ++j)
			{
				TableRow row = (TableRow) rows.elementAt(j);
				height = (int) (row.height + height);
			}
		return(height);
	}

	//
	// determine if table will overlap with a point
	//
	public final boolean overlaps(PrecisePoint pt, double dy, boolean flag, FlowLayout flow)
	{
		// Tests pt, or pt moved down by dy, against the table's vertical span. With flag true that
		// result is returned. With flag false the point must also lie within the table
		// horizontally, widened by cellSpacing on the left, or in the strip that isSideOverflow
		// checks. A table in the header area never overlaps.
		boolean overlap;

		if (origin.x <= 0 && origin.y <= 0)
			overlap = false;	//table has not been laid out yet
		else
		{
			double x1 = origin.x + 0.0 + maxRowHeight();
			double y1 = origin.y + totalRowHeight();
			if (flow.context.inHeaderArea(origin.x, origin.y, x1, y1, flow))
				overlap = false;
			else
			{
				if (pt.y >= origin.y && pt.y <= y1)
					overlap = true;
				else
					overlap = false;
				if (!overlap && dy != 0 && pt.y + dy >= origin.y && pt.y + dy <= y1)
					overlap = true;
				if (!flag)
				{
					if (overlap)
					{
						if (pt.x >= origin.x - cellSpacing && pt.x <= x1)
							return(true);
						if (isSideOverflow(pt, flow))
							return(true);
					}
					overlap = false;
				}
			}
		}
		return(overlap);
	}

	//
	// reset internal state
	//
	public final void reset()
	{
		// Empties rows and clears the height, header row and row counters. Pending state, columns
		// and saved state are kept.
		totalHeight = 0;
		if (rows != null)
			rows.removeAllElements();
		headerRow = null;
		rowNumber = 0;
		pageRows = 0;
	}

	//
	// remove rows which have been printed, and return number of rows kept
	//
	public final int removeRowsOnPage(FlowLayout flow)
	{
		// Keeps only rows still to be printed. If no action on the flow's stack has this tableId,
		// every row is dropped; otherwise printed rows that are not visible are dropped. Each
		// dropped row adds one to rowsSkipped, rows becomes null when nothing remains, and the
		// result is the number of rows kept.
		int kept = 0;
		boolean onStack = false;
		for (int j = 0; j < flow.actionStack.size(); ++j)
		{
			FlowItem node = (FlowItem) flow.actionStack.elementAt(j);
			if (node.getCount() == tableId)
			{
				onStack = true;
				break;
			}
		}
		if (rows != null)
		{
			Vector newRows = null;
			for (int j = 0; j < rows.size(); ++j)
			{
				TableRow row = (TableRow) rows.elementAt(j);
				if (!onStack)
					++rowsSkipped;
				else if (row.printed && !row.visible)
					++rowsSkipped;
				else
				{
					if (newRows == null)
						newRows = new Vector();
					newRows.addElement(row);
				}
			}
			rows.removeAllElements();
			if (newRows == null)
				rows = null;
			else
			{
				int size = newRows.size();
				for (; kept < size; ++kept)
				{
					TableRow row = (TableRow) newRows.elementAt(kept);
					rows.addElement(row);
				}
				kept = size;
			}
		}
		return(kept);
	}

	//
	// draw the table
	//
	public final void draw(FlowLayout flow, boolean redraw)
	{
		// Prints the table. In split mode it first resets all pagination state, collects the
		// header rows and decides whether splitting is needed. Otherwise the rows are printed one
		// by one through printRow.
		DebugLog.logDoubleDouble(3, "Printing Table (%f,%f)\n", origin.x, origin.y);
		boolean splitOnPage;
		if (splitMode != 0)
		{
			drawingBasePage = flow.context.completedPages;	//save page the table starts on
			int regionCount = 0;
			drawingRowCount = 0;
			drawingsPrinted = 0;
			pagesHigh = 0;
			this.pagesWide = 0;
			headerRows = null;
			headerHeight = 0;
			accumulatedHeight = 0;
			pageScroll = new PrecisePoint(0, 0);
			offsetX = 0;
			offsetY = 0;
			printCount = 0;
			headerDrawn = false;
			lastRowPos = new PrecisePoint(-1, -1);
			pageFlags = 0;
			maxHeaderRows = 0;
			if (printRegions != null)
				regionCount = printRegions.length;
			for (int j = 0; j < regionCount; ++j)
				printRegions[j].disabled = false;			//enable all regions

			if (rows != null && rows.size() > 0)
			{
				TableRow lastRow = (TableRow) rows.lastElement();
				drawingBound.x = origin.x + this.maxRowHeight();
				drawingBound.y = lastRow.origin.y + lastRow.specifiedHeight;	//compute boundaries of table
			}

			if (rows != null)
			{
				for (int j = 0; j < rows.size(); ++j)
				{
					TableRow row = (TableRow) rows.elementAt(j);
					if (j == 0)
						firstRowOrigin = row.origin.copy();
					// Every visible row becomes a header row. The first one fixes headerStart and
					// headerOffset, and each one adds its height to headerHeight.
					if (row.visible)
					{
						if (row.lines != null && row.lines.size() > 0)
						{
							boolean clearOnly = true;
							for (int k = 0; k < row.lines.size(); ++k)
							{
								TableCell cell = (TableCell) row.lines.elementAt(k);
								if (!cell.isEmpty())
									clearOnly = false;
								scan:
								{
									if (!clearOnly)
									{
										if (cell.rightShapes != null && cell.rightShapes.size() > 0)
											clearOnly = false;
										else if (cell.leftShapes != null && cell.leftShapes.size() > 0)
											clearOnly = false;
										else
										{
											if (cell.lines != null)
											{
												int lineCount = cell.lines.size();
												for (int l2 = 0; l2 < lineCount; ++l2)
												{
													LineBox line = (LineBox) cell.lines.elementAt(l2);
													if (line.text != null && line.text.length() > 0)
													{
														clearOnly = false;
														break scan;
													}
													if (line.inlineObject != null)
													{
														clearOnly = false;
														break scan;
													}
												}
											}
											clearOnly = true;
										}
									}
								}
								if (!clearOnly)
									break;
							}
						}
						if (headerRows == null)
						{
							headerRows = new Vector();
							headerStart = row.origin.copy();
							headerOffset = row.origin.y - firstRowOrigin.y;
						}
						headerRows.addElement(row);
						headerHeight = (int) (headerHeight + row.height);
					}

					for (int k = 0; k < row.lines.size(); ++k)
					{	//clear out flowed cell state
						((TableCell) row.lines.elementAt(k)).rendered = false;
					}
					// With a drawing present, each invisible row before the first repeated row
					// adds its advance to pageScroll.y, moving the drawing up by that amount.
					if (repeatRowRange != null && hasDrawings(flow) && repeatRowRange[0] > 0 && j < repeatRowRange[0] && !row.visible)
						pageScroll.y += row.advance(this);
				}
			}

			// Splitting is needed when lastEndY overflows the page, when the table is wider than
			// flow.pageLimit, or whenever flow.markers exists, even if it is empty.
			splitOnPage = flow.context.overflows(lastEndY, 0.0);
			if (!splitOnPage && this.maxRowHeight() > flow.pageLimit && this.maxRowHeight() > flow.pageLimit)
				splitOnPage = true;		//oversized rows
			if (flow.markers != null)
				splitOnPage = true;		//markers always require this processing
			if (splitOnPage)
			{
				pageTopLeft = origin.copy();
				if (hasDrawings(flow) && flow.markers != null)
				{
					ShapeLayoutItem item = (ShapeLayoutItem) flow.markers.elementAt(0);
					item.shape.prepare(flow, true);
					if (isAutoFitPass())
					{
						// shape is rendered twice - reset state on first pass only
						item.shape.state = 0;
					}
				}
				pageStarts = new Vector();
				if (isAutoFitPass())
					FlowLayout.drawTarget.suppress(true);	//no printing while doing measure pass for autofit
				boolean handled;
				// Mode 1 prints all rows in one call, treating the whole table as the first chunk.
				// Mode 2 prints chunk by chunk.
				switch (splitMode)
				{
				case 1:
					{
						rows.size();
						handled = printRows(flow, -1, true, false);
						break;
					}
				case 2:
					handled = printHorizontalSplit(flow);
					break;
				default:
					handled = false;
					break;
				}
				// The autofit pass stores the completed page count, plus one when the print call
				// returned true. The context's autoFitPages takes this value when it is not
				// already positive.
				if (isAutoFitPass())
				{
					lastPageIndex = flow.context.completedPages;	//record value for autofit
					if (handled)
						++lastPageIndex;
				}
				if (flow.context.autoFitPages <= 0)
					flow.context.autoFitPages = lastPageIndex;
				// Clearing autoFit makes the next draw a real printing pass.
				if (autoFit)
					autoFit = false;
				DebugLog.logIntInt(3, "Pages Wide Printed = %d Pages High Printed = %d\n", this.pagesWide, pagesHigh);
				if (this.fitWidth > 0 || fitHeight > 0)
				{
					if (this.fitWidth > 0)
					{
						int wide = this.pagesWide;
						int fit = this.fitWidth;
					}
					if (fitHeight > 0 && pagesHigh != fitHeight)
					{
						double factor = this.scaleFactor;
					}
					this.scaleFactor = 1.0;
				}
			}
		}
		else
			splitOnPage = false;
		// Unsplit path. With redraw, each row's printed and rendered flags are cleared first so
		// that the row prints again.
		if (!splitOnPage)
		{
			for (int j = 0; j < rows.size(); ++j)
			{
				DebugLog.logInt(3, "  Printing Row %d\n", j + 1);
				TableRow row = (TableRow) rows.elementAt(j);
				if (redraw && row.lines != null)
				{	//row has been processed
					row.printed = false;
					for (int k = 0; k < row.lines.size(); ++k)
						((TableCell) row.lines.elementAt(k)).rendered = false;
				}
				if (row != null && row.lines != null)
				{
					// A row not yet printed that awaits a replay stops the whole draw. Its flag is
					// cleared, so the next draw prints it.
					if (!row.printed && row.replayNeeded)
					{
						row.replayNeeded = false;
						return;		//replay will be done shortly - ignore
					}
					printRow(flow, row);
					row.printed = true;
				}
			}
		}
	}

	//
	// print a table split horizontally, chunk by chunk
	//
	private boolean printHorizontalSplit(FlowLayout flow)
	{
		// Groups consecutive rows into chunks that fit on one page and prints each chunk through
		// printChunk. A chunk ends when the next row overflows or the previous row is a page-break
		// row. The page is then broken, the content recentered and the headers repeated, and the
		// following rows are moved up to the new position. The last chunk is printed with
		// lastChunk true, and that result is returned.
		int rowCount = rows.size();
		boolean moved = false;
		boolean breakNext = false;
		boolean canContinue = true;
		PrecisePoint currentPos = new PrecisePoint(0, 0);
		PrecisePoint nextHeaderPos = new PrecisePoint(0, 0);
		Vector chunkRows = new Vector();
		boolean pageStart = false;
		ShapeLayoutItem headerStartShape = hasDrawings(flow) ? (ShapeLayoutItem) flow.markers.elementAt(0) : null;
		rowOffsetApplied = false;
		int j = 0;
		boolean pending = false;
		for (; j < rowCount; ++j)
		{
			TableRow row = (TableRow) rows.elementAt(j);
			if (j == 0)
			{
				currentPos = new PrecisePoint(row.origin.x, row.origin.y);
				rowCursor = currentPos.copy();
				nextHeaderPos = currentPos.copy();
			}
			if (flow.context.overflows(currentPos.y, row.height) | breakNext)
			{
				int highBefore = this.pagesHigh;
				// A replayable chunk breaks the page through breakPage, which also advances the
				// drawing; otherwise the new page is started directly.
				if (printChunk(flow, chunkRows, j, canContinue, false))
				{
					nextHeaderPos.x = lastRowPos.x;
					currentPos = breakPage(flow, false, rowOffsetApplied, nextHeaderPos, null, -1.0, -1);
				}
				else
					currentPos = startNewPage(flow);

				nextHeaderPos = currentPos.copy();
				if (j != rowCount)
				{
					canContinue = false;
					if (isCentered())
						centerPage(j, 0, flow);
					int shift = printHeaderRows(flow, j, 0, currentPos);
					currentPos.y += (double) shift;
					if (shift > 0)
						rowOffsetApplied = true;
				}
				// pagesHigh grows here only if printing the chunk did not already count a page.
				if (highBefore == this.pagesHigh)
					++this.pagesHigh;
				pagesWide = 0;
				breakNext = false;
				moved = true;
				pending = false;
				pageStart = true;
			}
			else
				pending = true;
			chunkRows.addElement(row);
			// Rows after a break keep their x but move to the running y, and their cells shift by
			// the same amount. The first row after each break is marked as a page start.
			if (moved)
			{
				PrecisePoint pos2 = new PrecisePoint(row.origin.x, row.origin.y);
				double yTmp = pos2.y - currentPos.y;
				pos2.y -= yTmp;
				row.origin.x = pos2.x;
				row.origin.y = pos2.y;
				offsetRowCells(row, false, 0.0, -yTmp);
				if (pageStart)
					row.setPageStart(pageStart);
				pageStart = false;
			}
			// nextHeaderPos tracks the widest right edge and the current bottom, which become the
			// page end at the next break.
			double w2 = origin.x + row.computeWidth();
			nextHeaderPos.x = Math.max(currentPos.x, w2);
			currentPos.y += row.height;
			nextHeaderPos.y = currentPos.y;
			rowCursor.y += row.height;
			if (isPageBreakRow(j))
				breakNext = true;
		}
		// Prints the remaining chunk. pagesHigh counts it unless the drawing extends below the
		// table's bottom.
		if (pending)
		{
			pending = printChunk(flow, chunkRows, j, canContinue, true);
			if (!hasDrawings(flow) || !(headerStartShape.shape.maxCorner.y > drawingBound.y))
				++this.pagesHigh;
		}
		return(pending);
	}

	/*
	 * Flow a table set on one page
	 */
	private boolean printChunk(FlowLayout flow, Vector altRows, int rowCount, boolean firstChunk, boolean lastChunk)
	{
		// Prints altRows as if they were the whole table by swapping them into rows while
		// printRows runs. It then restores rows and empties altRows so the caller can refill it.
		// rowCount becomes the row limit passed on to computePageFlags.
		this.rows.size();
		Vector saveRows = this.rows;
		this.rows = altRows;
		boolean result = printRows(flow, rowCount, firstChunk, lastChunk);
		this.rows = saveRows;
		altRows.removeAllElements();
		return(result);
	}

	/*
	 * Output the table parts page by page
	 */
	private boolean printRows(FlowLayout flow, int rowLimit, boolean firstChunk, boolean lastChunk)
	{
		// Prints rows page by page, one pass per horizontal slice of cells, until allRowsPrinted
		// or pageFlags ends the loop. Each pass walks all rows, breaking the page before a row
		// that overflows or follows a page-break row, and prints the cells that cellsForPage
		// returns for the current slice. Returns whether the last pass printed a row without
		// printDrawing advancing a page.
		int c = rows.size();
		double clipOffset = 0;
		boolean handled = false;
		boolean replayable = false;
		PrecisePoint currentPos = new PrecisePoint(0, 0);
		splitPending = false;
		overflowed = false;				//clear this flag on each page of the table
		rowCursor.x = origin.x;
		ShapeLayoutItem headerStartShape;
		int wrap;
		int pass;
		if (hasDrawings(flow))
		{
			headerStartShape = (ShapeLayoutItem) flow.markers.elementAt(0);
			wrap = 0;
			pass = 1;
		}
		else
		{
			headerStartShape = null;
			wrap = 0;
			pass = 1;
		}
		while (!handled)
		{
			double currentX = 0;
			boolean moveRows = false;
			boolean pageStart = true;
			boolean repeatRows = false;
			PrecisePoint prevCellPos = new PrecisePoint(0, 0);
			if (splitMode == 1)
				rowOffsetApplied = false;
			chunkStartRow = 1;
			rowSplitIndex = -1;
			TableRow prevRow = null;
			int partIndex = 0;
			while (partIndex < c)
			{
				TableRow row = (TableRow) rows.elementAt(partIndex);
				if (partIndex == 0)
				{
					currentPos = new PrecisePoint(row.origin.x, row.origin.y);
					if (splitMode == 1)
						rowCursor.y = currentPos.y;
					currentPos.copy();
					if (firstChunk && isCentered())
						centerPage(0, wrap, flow);
					currentX = 0;
				}
				// The page end passed to breakPage is the right edge and bottom of what has been
				// printed.
				if (flow.context.overflows(currentPos.y, row.height) || repeatRows)
				{
					//
					// row must start on a new page
					//
					int localRowCount = rows.size();
					PrecisePoint pagePos = currentPos.copy();
					PrecisePoint pageEnd = prevCellPos.copy();
					rowSplitIndex = partIndex - 1;
					// With a drawing, the clip offset comes from the current y when the row cursor
					// lies inside the drawing.
					if (hasDrawings(flow) && clipOffset == 0)
						clipOffset = headerOffsetFor(flow, pagePos);
					currentPos = breakPage(flow, false, rowOffsetApplied, pageEnd, null, clipOffset, -1);
					if (splitMode == 1)
						lastRowPos = pageEnd.copy();		//record last position on page
					PrecisePoint newStart = currentPos.copy();
					if (firstChunk && isCentered())
						centerPage(partIndex, wrap, flow);
					// Headers are repeated on the new page; any height they take moves the row
					// down and sets rowOffsetApplied.
					if (partIndex != localRowCount)
					{
						int shiftY = printHeaderRows(flow, partIndex, wrap, currentPos);
						currentPos.y += (double) shiftY;
						if (shiftY > 0)
							rowOffsetApplied = true;
					}
					accumulatedHeight = 0;
					chunkStartRow = partIndex;
					prevCellPos.x = newStart.x;
					prevCellPos.y = newStart.y;
					replayable = false;
					pageStart = true;
					repeatRows = false;
					clipOffset = 0;
					if (splitMode == 1 && pass == 1)
						++pagesHigh;
					// When the previous row is placeable, its cells' lines are moved into this
					// row's cells. They are shifted so that each first line sits at this row's top
					// minus the cell's borderSet.getWidth(0) and the previous row's top spacing.
					if (prevRow != null && prevRow.isPlaceable(this, true))
					{
						for (int j = 0; j < prevRow.lines.size(); ++j)
						{
							TableCell cell = (TableCell) prevRow.lines.elementAt(j);
							TableCell currentCell = (TableCell) row.lines.elementAt(j);
							currentCell.lines = cell.lines;	//assign existing content
							if (currentCell.lines != null && currentCell.lines.size() > 0)
							{
								LineBox line = (LineBox) currentCell.lines.elementAt(0);
								currentCell.shift(0.0, row.origin.y - line.position.y - (currentCell.borderSet.getWidth(0) + prevRow.topSpacing));
							}
						}
					}
					moveRows = true;
				}
				// On later passes every row is moved. In mode 2, headers are reprinted at each
				// page start when the row is not visible.
				if (pass > 1)
				{
					if (splitMode == 2 && pageStart)
					{
						if (isCentered())
							centerPage(partIndex, wrap, flow);
						if (!row.visible)
						{
							int shiftY = printHeaderRows(flow, partIndex, wrap, currentPos);
							currentPos.y += (double) shiftY;
							if (shiftY > 0)
								rowOffsetApplied = true;
						}
					}
					moveRows = true;
				}
				// When cellsForPage returns cells for this slice, they stand in for row.lines
				// while the row is printed, and the row is always printed. Otherwise isPlaceable
				// decides.
				Vector pageCells = row.cellsForPage(this, partIndex, wrap);
				boolean doAlignment;
				Vector saveLines;
				if (pageCells != null)
				{
					saveLines = row.lines;
					row.lines = pageCells;
					TableCell cell = (TableCell) pageCells.elementAt(0);
					if (moveRows)
						row.origin.x = cell.containerPosition.x;
					doAlignment = true;
				}
				else
				{
					doAlignment = row.isPlaceable(this, false);
					lastRowPos.x = Math.max(prevCellPos.x, lastRowPos.x);
					saveLines = null;
				}
				if (moveRows)
				{	//move row to a new position if needed
					PrecisePoint rowPos = new PrecisePoint(row.origin.x, row.origin.y);
					double xTmp = rowPos.x - currentPos.x;
					double yTmp = rowPos.y - currentPos.y;
					// A row that already starts at firstRowOrigin.x keeps its x, and mode 2 keeps
					// every row's y.
					if (rowPos.x != firstRowOrigin.x)
						rowPos.x -= xTmp;
					else
						xTmp = 0;
					if (splitMode == 2)
						yTmp = 0;
					rowPos.y -= yTmp;
					row.origin.x = rowPos.x;
					row.origin.y = rowPos.y;
					offsetRowCells(row, pageCells != null, -xTmp, -yTmp);
					if (pageStart)
						row.setPageStart(pageStart);
				}
				if (doAlignment)
				{
					DebugLog.logIntInt(3, "Printing Row %d - Height:%d \n", partIndex + 1, (int) row.height);
					printRow(flow, row);
					// maxHeaderRows becomes the largest count of rendered cells in a row, minus
					// one; for example, 5 rendered cells give 4.
					int rsCount = this.maxHeaderRows;
					int m = 0;
					for (int j = 0; j < row.lines.size(); ++j)
						m = ((TableCell) row.lines.elementAt(j)).rendered ? m + 1 : m;
					this.maxHeaderRows = Math.max(rsCount, m - 1);
					if (row.visible)
						headerDrawn = true;			//mark header as drawn
					pageStart = false;
					replayable = true;
				}

				// lastCell is the last cell of the leading run of rendered cells. Its right edge
				// extends prevCellPos.x and currentX.
				int k = 0;
				TableCell lastCell = null;
				while (k < row.lines.size())
				{
					TableCell cell = (TableCell) row.lines.elementAt(k);
					if (!cell.rendered)
						break;
					k++;
					lastCell = cell;
				}

				double rowWidth = 0;
				double advance = row.advance(this);
				if (lastCell != null)
					rowWidth = lastCell.width;
				currentPos.y += advance;
				accumulatedHeight = advance + accumulatedHeight;
				// A last cell in a column that starts at the table's left adds no width to
				// prevCellPos.x.
				if (lastCell != null && lastCell.columnIndex >= 0 && lastCell.containerPosition.x == origin.x && lastCell.lines != null)
					rowWidth = 0;
				if (lastCell != null)
				{
					double right = rowWidth + lastCell.containerPosition.x;
					prevCellPos.x = Math.max(prevCellPos.x, right);
					currentX = Math.max(lastCell.containerPosition.x + lastCell.width - origin.x, currentX);
				}
				if (splitMode == 1)
					rowCursor.y += row.height;
				// After a page-break row, the next row starts a new page, and the clip offset is
				// the current y.
				if (isPageBreakRow(partIndex))
				{
					repeatRows = true;
					clipOffset = currentPos.y;
				}
				prevCellPos.y = currentPos.y;
				if (saveLines != null)
					row.lines = saveLines;
				partIndex++;
				prevRow = row;
			}
			rowSplitIndex = partIndex;
			rowCursor.x += currentX;
			if (splitMode == 1 && pass == 1)
				++pagesHigh;
			else if (splitMode == 2)
				++pagesWide;
			// Passes are counted from 1, and more than 1000 abort with SeekableDataException.
			pass = pass + 1;
			if (pass > 1000)
				throw new SeekableDataException("Too many pages for split table");
			// The slice index moves on by the cells just printed. pageFlags is recomputed when
			// repeated rows are set.
			wrap += this.maxHeaderRows;
			if (repeatRowRange != null)
				pageFlags = computePageFlags(partIndex, rowLimit, wrap + 1);
			// Once every cell is rendered, the drawing is finished, the context's page-end flag is
			// set and the loop ends.
			boolean complete = allRowsPrinted();
			if (complete)
			{
				if (splitMode == 2 && !lastChunk || (pageFlags & 1) != 0)
					clipOffset = headerOffsetFor(flow, currentPos);
				if (printDrawing(flow, true, lastChunk, clipOffset, prevCellPos))
					replayable = false;
				// Without a replayable page, emitPageEnd is set only while drawing pages remain
				// and the drawing is not yet printed.
				if (!replayable)
				{
					boolean emitPageEnd = false;
					if (drawingRowCount > 0 && drawingsPrinted < drawingRowCount)
					{
						emitPageEnd = true;
						if (headerStartShape.shape.printed)
							emitPageEnd = false;
					}
					flow.context.emitPageEnd = emitPageEnd;
					handled = true;
				}
				else
				{
					flow.context.emitPageEnd = true;
					handled = true;
				}
			}
			else if (replayable)
			{
				// A pass that printed rows but left cells unprinted breaks the page before the
				// next slice.
				if (splitMode == 2 || (pageFlags & 1) != 0)
					clipOffset = headerOffsetFor(flow, currentPos);
				currentPos = breakPage(flow, false, rowOffsetApplied, prevCellPos, null, clipOffset, -1);	//start new page
			}
			firstChunk = splitMode == 2 ? false : firstChunk;
			if (splitMode == 1)
			{
				if (!handled || !hasDrawings(flow) || !(headerStartShape.shape.maxCorner.y > drawingBound.y))
					++pagesWide;
				// In mode 1, an incomplete pass marks the headers as undrawn and disables every
				// active print region that covers any row at the current slice index. pageFlags 3
				// ends the loop.
				if (!complete)
				{
					headerDrawn = false;
					if (printRegions != null)
					{
						for (int j = 0; j < printRegions.length; ++j)
						{
							TextRange region = printRegions[j];
							if (!region.suppressed && !region.disabled)
							{
								for (int r = 0; r < rows.size(); ++r)
								{
									if (region.covers(r, wrap))
										region.disabled = true;
								}
							}
						}
					}
					if (pageFlags == 3)
						handled = true;
				}
			}
			// The end of this pass becomes the page end for the next break.
			lastRowPos = prevCellPos.copy();
		}
		return(replayable);
	}

	//
	// vertical offset to use when the row cursor lies within the drawing
	//
	private double headerOffsetFor(FlowLayout flow, PrecisePoint pos)
	{
		// Returns pos.y when the row cursor lies between the drawing's top and bottom. Otherwise
		// returns 0, which callers treat as no clip offset.
		if (hasDrawings(flow))
		{
			ShapeLayoutItem shapeItem = (ShapeLayoutItem) flow.markers.elementAt(0);
			if (rowCursor.y >= shapeItem.shape.minCorner.y && rowCursor.y <= shapeItem.shape.maxCorner.y)
				return(pos.y);
		}
		return(0.0);
	}

	//
	// initiate a new page for current table
	//
	private PrecisePoint breakPage(FlowLayout flow, boolean checkFit, boolean addHeader, PrecisePoint pageEnd, PrecisePoint drawingEnd, double clipOffset, int pageHeight)
	{
		// Ends the current page and starts the next. Without checkFit it first draws the drawing
		// once for the page being left; with checkFit it tests whether drawingEnd fits within the
		// scrolled page. The new page is started unless the table is complete and the drawing fits
		// or is absent, or unless pageFlags is 3. Returns the new start position at
		// firstRowOrigin.x.
		int top = flow.context.getTopMargin(0);
		int horizontalOffset = flow.context.horizontalOffset();
		boolean targetDisabled = FlowLayout.drawTarget.outputDisabled();
		boolean complete = allRowsPrinted();
		DebugLog.logDoubleDouble(3, "Page break@ %f,%f\n", pageEnd.x, pageEnd.y);
		DebugLog.logInt(3, "Printing Page: %d\n", flow.context.completedPages + 1);
		// A pageHeight of 0 or below means the context's page height.
		if (pageHeight <= 0)
			pageHeight = flow.context.pageHeight;
		boolean fitsOnPage;
		if (!checkFit)
		{
			printDrawing(flow, false, false, clipOffset, pageEnd);
			fitsOnPage = false;
		}
		else
		{
			boolean fitsY = pageScroll.y + pageHeight + top >= drawingEnd.y;
			int pageWidth = flow.context.pageWidth;
			boolean fitsX = pageScroll.x + pageWidth + horizontalOffset >= drawingEnd.x;
			fitsOnPage = fitsY && fitsX;
		}
		flow.context.newPage(flow, true);					//move to a new page
		boolean startPage = checkFit && fitsOnPage && complete ? false : !hasDrawings(flow) && complete ? false : true;
		if ((pageFlags == 3 ? false : startPage))
			flow.context.startPage(flow);
		// printCount counts only breaks taken while output is enabled.
		if (!targetDisabled)
			++printCount;
		PrecisePoint newPos = startNewPage(flow);
		if (firstRowOrigin != null)
			newPos.x = firstRowOrigin.x;	//move in to correct position
		// The recorded page start is the page end moved up by the top margin, and also by
		// headerHeight when headers were added. For example, (500, 700) with a margin of 72 and
		// headers of 40 gives (500, 588).
		PrecisePoint pageStart = pageEnd.copy();
		pageStart.y -= (double) top;
		if (addHeader)
			pageStart.y -= (double) headerHeight;
		pageStarts.addElement(pageStart);
		return(newPos);
	}

	//
	// initiate a new page
	//
	private static PrecisePoint startNewPage(FlowLayout flow)
	{
		// Moves the context to the point made of computeContentTop(flow) and the top margin, and
		// returns that point.
		PrecisePoint pt = new PrecisePoint(flow.context.computeContentTop(flow), flow.context.getTopMargin(flow.context.level));
		flow.context.setPosition(pt);
		return(pt);
	}

	/*
	 * Draw background drawings for the current table
	 * The start of the drawing is at the top left
	 * of the table
	 */
	private boolean printDrawing(FlowLayout flow, boolean advancePage, boolean lastChunk, double clipOffset, PrecisePoint pageEnd)
	{
		// Draws the first marker's shape behind the table, clipped to the printable area and
		// scrolled by pageScroll. With advancePage it loops, breaking pages and scrolling until
		// the drawing is finished; without it, one step is drawn and scrolled. Returns true when a
		// page was advanced, or when the 25-pass limit marked the drawing printed. Returns false
		// when mode 2 is paused, when there is no marker, or when the drawing is already printed.
		int index = flow.context.level;
		int pageWidth = flow.context.pageWidth;
		int pageHeight = flow.context.pageHeight;
		int top = flow.context.getTopMargin(index);
		int left = flow.context.getLeftMargin(index);
		int horizontalMargins = flow.context.getRightMargin(index) + flow.context.getLeftMargin(index);
		int verticalMargins = flow.context.getTopMargin(index) + flow.context.getBottomMargin(index);
		int fullWidth = pageWidth + horizontalMargins;			//compute abolute area of page
		int fullHeight = pageHeight + verticalMargins;
		boolean stop = false;
		boolean processed = false;
		boolean suppressed = FlowLayout.drawTarget.outputDisabled();
		boolean wrappedX = false;
		if (splitMode == 2 && splitPending)
			processed = false;	//table is paused waiting for a new page
		else
		{
			// headerClip is the space from the clip offset to the page bottom, or 0 when there is
			// no offset.
			double headerClip = clipOffset > 0.0 ? pageBottomAfter(clipOffset, flow) : 0.0;
			if ((flow.markers != null ? flow.markers.size() : 0) <= 0)
				processed = false;
			else
			{
				int flags = repeatColRange != null ? computePageFlags(-1, -1, maxHeaderRows + 1) : 0;
				ShapeLayoutItem shapeItem = (ShapeLayoutItem) flow.markers.elementAt(0);
				if (!shapeItem.shape.printed)
				{
					PrecisePoint pageCorner = new PrecisePoint(left + pageWidth, top + pageHeight);
					double dx = pageCorner.x - pageEnd.x;
					// Without advancing, a drawing that reaches past the page's bottom-right
					// corner is shifted by the gap between that corner and the page end.
					double shiftX = !advancePage && !(shapeItem.shape.maxCorner.x < pageCorner.x) ? dx : 0.0;
					PrecisePoint bounds = new PrecisePoint(-1, -1);
					double drawWidth;
					double drawHeight;
					if (shapeItem.shape.owner instanceof DrawingGroup)
					{
						PrecisePoint shapeOrigin = shapeItem.shape.origin.copy();
						drawHeight = shapeItem.shape.getHeight();
						drawWidth = shapeItem.shape.getWidth();
						bounds.x = shapeOrigin.x + shapeItem.shape.maxCorner.x;
						bounds.y = shapeOrigin.y + shapeItem.shape.maxCorner.y;
						// The page count is computed only once per split draw.
						if (drawingRowCount <= 0)
						{
							DebugLog.logIntInt(3, "Drawing width = %d height = %d\n", (int) drawWidth, (int) drawHeight);
							DebugLog.logDoubleDouble(3, "  minX = %f minY = %f\n", shapeItem.shape.minCorner.x, shapeItem.shape.minCorner.y);
							DebugLog.logDoubleDouble(3, "  maxX = %f maxy = %f\n", shapeItem.shape.maxCorner.x, shapeItem.shape.maxCorner.y);
							drawingRowCount = countDrawingPages(flow, pageWidth, pageHeight, shapeItem);
						}
					}
					else
					{
						drawWidth = 0;
						drawHeight = 0;
					}
					// drawingsPrinted restarts from the pages completed since drawingBasePage.
					drawingsPrinted = flow.context.completedPages - drawingBasePage;
					int loopCount = 0;
					while (!stop)
					{
						++loopCount;
						if (loopCount > 25)
						{
							DebugLog.log(3, "Too many loops in printDrawing! Aborting XLS drawing...\n");
							shapeItem.shape.printed = true;		//fatal error - so don't keep trying
							return(true);
						}
						// The drawing is drawn at minus the scroll. While no drawing page has been
						// printed, the first page's offset is zeroed, and vertically only when no
						// repeated rows start.
						int drawX = (int) (0.0 - pageScroll.x);
						int drawY = (int) (0.0 - pageScroll.y);
						if (Math.abs(drawX) < pageWidth && drawingsPrinted <= 0)
							drawX = 0;
						if (Math.abs(drawY) < pageHeight && drawingsPrinted <= 0)
						{
							int verticalLimit = 0;
							if (repeatRowRange != null)
								verticalLimit = repeatRowRange[0];
							if (verticalLimit == 0)
								drawY = 0;
						}
						int clipHeight;
						if (!shapeItem.shape.printed)
						{
							flow.context.drawOffset = new PrecisePoint(offsetX + drawX, offsetY + drawY);
							FlowLayout.drawTarget.gsave();
							double dm;
							// dm, the horizontal clip reduction, is the gap to the page corner
							// when bit 2 of flags is set and no shift applies.
							if (shiftX == 0.0 && (flags & 2) != 0)
								dm = pageCorner.x - pageEnd.x;
							else
								dm = shiftX;
							int pageNumber = flow.context.completedPages + 1;
							int clipTop = flow.context.getTopMargin(flow.context.level);
							int clipLeft = flow.context.getLeftMargin(0);
							clipHeight = flow.context.pageHeight;
							int clipWidth = flow.context.pageWidth;
							int clipColumn = flow.context.level;
							double originY = origin.y;
							double originX = origin.x;
							// The drawing is clipped only when there is a left margin. The clip
							// loses centerOffsetY from its height and, on pages after the first
							// with offset rows, the header height at the top.
							if (flow.context.getLeftMargin(clipColumn) != 0 || clipLeft != 0)
							{
								double centerY = this.centerOffsetY;
								clipHeight -= (int) this.centerOffsetY;
								double adjustX = dm < 0.0 ? 0.0 : dm;
								double adjustY;
								if (clipOffset > 0.0)
									adjustY = pageBottomAfter(clipOffset, flow);
								else
									adjustY = 0.0;
								int headerShift;
								if (pageNumber > 1 && rowOffsetApplied)
								{
									adjustY += (double) headerHeight;	//additional clipping for repeated rows
									headerShift = headerHeight + 0;
								}
								else
									headerShift = 0;
								int lastBreakRow;
								if (pageBreakRows != null)
									lastBreakRow = pageBreakRows[0];
								else
									lastBreakRow = -1;
								boolean visibleClip;
								// When the current page stops before the first listed break row,
								// the clip height is the remaining rows times rowHeightScale (the sheet's scaled default row height) plus the height
								// already accumulated. For example, rowSplitIndex 6, first break
								// row 10, rowHeightScale 15 and 40 accumulated give 4 × 15 + 40 = 100.
								// rowSplitIndex then becomes 6 + (10 − 6) = 10, so the next loop
								// pass no longer takes this branch.
								if (advancePage && this.rowSplitIndex < lastBreakRow)
								{
									// partial clipping if table end does not line up with rows
									clipHeight = (int) ((lastBreakRow - this.rowSplitIndex) * this.rowHeightScale + accumulatedHeight);
									int splitIndex = this.rowSplitIndex;
									this.rowSplitIndex = lastBreakRow - this.rowSplitIndex + splitIndex;
									visibleClip = true;
								}
								else
									visibleClip = false;
								FlowLayout.drawTarget.rectClip(clipLeft, headerShift + clipTop + (int) this.centerOffsetY, clipWidth - adjustX, clipHeight - adjustY);		//clip the drawing
								if (!visibleClip)
									clipHeight = flow.context.pageHeight;
							}
							if (clipHeight == pageHeight)
								clipHeight = pageHeight;
							// With output suppressed the drawing is skipped, but it still counts
							// as printed.
							if (!suppressed)
								shapeItem.shape.draw(flow, drawX + offsetX, drawY + offsetY);
							FlowLayout.drawTarget.grestore();
							// For owners whose getType() is positive, the draw target's RGB state
							// is also restored.
							if (((ShapeHandler) shapeItem.shape.owner).getType() > 0)
								FlowLayout.drawTarget.restoreRGB();
							++drawingsPrinted;
							// The next page end reaches the drawing's remaining width and height,
							// capped at one page, less the headers vertically. breakPage with
							// checkFit then decides whether another page must start.
							if (advancePage)
							{
								PrecisePoint newEnd = pageEnd.copy();
								if (shapeItem.shape.maxCorner.x > drawingBound.x)
								{
									double remaining = shapeItem.shape.maxCorner.x - this.maxDrawnPoint.x;
									double boundary = left + pageWidth;
									if (this.maxDrawnPoint.x == 0.0 && shapeItem.shape.maxCorner.x + drawWidth >= boundary)
										remaining = boundary - shapeItem.shape.minCorner.x;
									if (remaining >= pageWidth)
										newEnd.x = pageWidth;
									else
										newEnd.x = remaining;
								}
								if (shapeItem.shape.maxCorner.y > drawingBound.y)
								{
									// For example, maxCorner.y 2000 with 900 already drawn leaves
									// 1100. A clip height of 648 with headers of 40 caps this at
									// 608, giving 608 + 72 = 680.
									double remaining = shapeItem.shape.maxCorner.y - this.maxDrawnPoint.y;
									double limit = top + clipHeight;
									if (this.maxDrawnPoint.y == 0.0 && shapeItem.shape.maxCorner.y + drawHeight >= limit)
										remaining = limit - shapeItem.shape.minCorner.y;
									if (remaining >= clipHeight - headerHeight)
										newEnd.y = clipHeight - headerHeight;
									else
										newEnd.y = remaining;
									newEnd.y += (double) top;
								}
								breakPage(flow, true, false, newEnd, bounds, -1.0, clipHeight);
								processed = true;
							}
						}
						else
							clipHeight = pageHeight;
						if (stop)
							shapeItem.shape.printed = true;
						else
						{
							boolean calcX = false;
							boolean calcY = false;
							offsetX = 0;
							offsetY = 0;
							// Mode 1 scrolls down until the drawing's bottom fits, then resets the
							// vertical scroll and moves right. Mode 2 scrolls right until the
							// right edge fits, then resets horizontally and moves down. Before the
							// last chunk it sets splitPending and stops after this step, and it
							// finishes once the bottom also fits.
							switch (splitMode)
							{
							case 1:
								calcY = true;
								if (pageScroll.y + clipHeight + top >= bounds.y)
								{
									pageTopLeft.y = origin.y;
									pageScroll.y = 0.0;
									this.maxDrawnPoint.y = 0.0;
									calcY = false;
									overflowed = true;
									calcX = true;
								}
								break;
							case 2:
								calcX = true;
								if (pageScroll.x + pageWidth + left >= bounds.x)
								{
									wrappedX = true;
									pageTopLeft.x = origin.x;
									pageScroll.x = 0.0;
									this.maxDrawnPoint.x = 0.0;
									calcY = true;
									calcX = false;
									if (!lastChunk)
									{
										// conditional overflow, wait for the next chunk
										splitPending = true;
										calcX = false;
										stop = true;
										wrappedX = true;
										break;
									}
									if (pageScroll.y + clipHeight + flow.context.getTopMargin(index) >= bounds.y)
									{
										stop = true;
										overflowed = true;
										shapeItem.shape.printed = true;
									}
								}
								break;
							default:
								break;
							}
							if (calcX)
							{
								double marginLeft = flow.context.getLeftMargin(flow.context.level);
								flow.context.getRightMargin(flow.context.level);
								pageTopLeft.x += (double) fullWidth;
								if (shiftX < 0.0)
									shiftX = 0.0;
								if (shapeItem.shape.minCorner.x + drawWidth <= pageCorner.x)
									shiftX = 0.0;
								// The horizontal step is a page width less any shift.
								// maxDrawnPoint.x starts at the drawing's left and grows by a page
								// until it reaches maxCorner.x.
								pageScroll.x += pageWidth - shiftX;
								if (origin.x + pageScroll.x >= shapeItem.shape.minCorner.x)
								{
									double deltaMaxX = pageWidth;
									if (this.maxDrawnPoint.x == 0.0)
									{
										this.maxDrawnPoint.x = shapeItem.shape.minCorner.x;
										deltaMaxX = left + pageWidth - shapeItem.shape.minCorner.x;
									}
									if (this.maxDrawnPoint.x < shapeItem.shape.maxCorner.x)
									{
										this.maxDrawnPoint.x = deltaMaxX + this.maxDrawnPoint.x;
										if (this.maxDrawnPoint.x > shapeItem.shape.maxCorner.x)
											this.maxDrawnPoint.x = shapeItem.shape.maxCorner.x;
									}
								}
								double boundTemp = shapeItem.shape.minCorner.x - marginLeft + drawWidth;
								// After the vertical overflow, a scroll past the drawing's extent
								// ends the drawing and counts all of its pages as printed.
								if (overflowed && marginLeft + pageScroll.x >= boundTemp)
								{
									stop = true;
									drawingsPrinted = drawingRowCount;
									shapeItem.shape.printed = true;
								}
								shiftX = 0.0;
								if (advancePage && !wrappedX && bounds.y > drawingBound.y)
									++pagesWide;
							}
							if (calcY)
							{
								if (rowOffsetApplied)
									headerClip = headerHeight + headerClip;
								pageTopLeft.y += (double) fullHeight;
								// The vertical step is the clip height less headerClip, which
								// includes the header height when rows were offset. For example, a
								// clip of 648 with headers of 40 scrolls 608.
								pageScroll.y += clipHeight - headerClip;
								if (origin.y + pageScroll.y >= shapeItem.shape.minCorner.y)
								{
									double range = clipHeight - headerClip;
									if (this.maxDrawnPoint.y == 0.0)
									{
										this.maxDrawnPoint.y = shapeItem.shape.minCorner.y;
										range = top + clipHeight - shapeItem.shape.minCorner.y;
									}
									if (this.maxDrawnPoint.y < shapeItem.shape.maxCorner.y)
									{
										this.maxDrawnPoint.y = range + this.maxDrawnPoint.y;
										if (this.maxDrawnPoint.y > shapeItem.shape.maxCorner.y)
											this.maxDrawnPoint.y = shapeItem.shape.maxCorner.y;
									}
								}
								headerClip = 0.0;
								if (advancePage)
									++pagesHigh;
							}
							// Once the drawing is scrolled down, it moves down by headerHeight
							// when headers were drawn or when the repeated row sits at
							// headerStart.
							if (pageTopLeft.y != origin.y)
							{
								TableRow rr = null;
								if (rows != null)
									rr = (TableRow) rows.elementAt(repeatRowIndex);
								if (rr != null && headerStart.y == rr.origin.y || headerDrawn)
									offsetY = headerHeight;
							}
							if (!advancePage)
								stop = true;		//only doing 1 test
						}
						pageHeight = flow.context.pageHeight;
					}
					return(processed);
				}
				processed = false;
			}
		}
		return(processed);
	}

	/*
	 * Returns true if all rows have been rendered
	 */
	private boolean allRowsPrinted()
	{
		// True only when every cell of every row is rendered; an empty table counts as complete.
		boolean complete = false;

		for (int j = 0; j < rows.size(); ++j)
		{
			TableRow row = (TableRow) rows.elementAt(j);
			for (int k = 0; k < row.lines.size(); ++k)
			{
				if (!((TableCell) row.lines.elementAt(k)).rendered)
					return(complete);			//still cell not printed
			}
		}
		return(true);
	}

	/*
	 * Horizontally or vertically center the page content
	 */
	private void centerPage(int startRow, int page, FlowLayout flow)
	{
		// Measures the content that fits on the page from startRow, translates the draw target to
		// center it, and stores the offsets in centerOffsetX and centerOffsetY. Rows are counted
		// until one overflows or a page-break row is reached. Each row's width sums the cells of
		// slice page that fit before the content's right edge.
		double pageRight = origin.x + flow.context.contentWidth;
		double marginLeft = flow.context.getLeftMargin(0);
		flow.context.getBottomMargin(0);
		PrecisePoint rowPos = origin.copy();
		new PrecisePoint(0, 0);
		PrecisePoint x0Pt = new PrecisePoint(0, 0);
		ShapeLayoutItem item;
		boolean inHeader;
		double height;
		double width2;
		int pageCount;
		// The drawing's size, bottom-right corner and page count can widen or lengthen the
		// content. Whether its top lies in the header band also affects horizontal centering.
		if ((flow.markers != null ? flow.markers.size() : 0) > 0)
		{
			item = (ShapeLayoutItem) flow.markers.elementAt(0);
			PrecisePoint rowBounds = item.shape.origin.copy();	//use bounding position
			height = item.shape.getHeight();
			width2 = item.shape.getWidth();
			x0Pt.x = rowBounds.x + item.shape.maxCorner.x;
			x0Pt.y = rowBounds.y + item.shape.maxCorner.y;
			pageCount = countDrawingPages(flow, flow.context.pageWidth, flow.context.pageHeight, item);
			if (headerHeight > 0)
			{
				double drawTop = item.shape.minCorner.y;
				if (drawTop >= headerStart.y && drawTop <= headerStart.y + headerHeight)
					inHeader = true;
				else
					inHeader = false;
			}
			else
				inHeader = false;
		}
		else
		{
			item = null;
			inHeader = false;
			height = 0.0;
			width2 = 0.0;
			pageCount = 0;
		}
		// After the first row the repeated headers occupy the top, so measuring starts below them.
		if (startRow > 0)
			rowPos.y += (double) headerHeight;
		double width = 0.0;
		for (int j = startRow; j < rows.size(); ++j)
		{
			double cellX = origin.x;
			TableRow tableRow = (TableRow) rows.elementAt(j);
			if (j == startRow && tableRow.lines != null)
				tableRow.lines.size();
			if (flow.context.overflows(rowPos.y, tableRow.height))
				break;
			rowPos.y += tableRow.height;
			rowPos.x = 0.0;
			if (tableRow.lines != null)
			{
				Vector cellRuns = tableRow.cellsForPage(this, j, page);
				int runCount = cellRuns != null ? cellRuns.size() : 0;
				for (int k = 0; k < runCount; ++k)
				{
					TableCell cellRun = (TableCell) cellRuns.elementAt(k);
					PrecisePoint tmp = new PrecisePoint(-1, -1);
					// For cells with alignment 2, the widths of lines that share a y are summed as
					// one group. With a single group that sum is used, otherwise the largest group
					// before the last; the cell counts as this wide when that exceeds its own
					// width.
					if (cellRun.alignment == 2)
					{
						SectionLayout context = flow.context;
						Vector cellLines = cellRun.lines;
						int lineRows = 0;
						double startLineY = -1.0;
						double lineWidth = -1.0;
						double lineHeight = -1.0;
						tmp = new PrecisePoint(-1, -1);
						int lineCount = cellLines != null ? cellLines.size() : 0;
						for (int l = 0; l < lineCount; ++l)
						{
							LineBox line = (LineBox) cellLines.elementAt(l);
							if (line.position.y != startLineY)
							{
								++lineRows;				//new row of wide element
								tmp.x = Math.max(lineWidth, tmp.x);
								tmp.y = lineHeight + tmp.y;
								lineWidth = 0.0;
								lineHeight = 0.0;
								startLineY = line.position.y;
							}
							lineWidth += line.width();
							lineHeight = Math.max(line.lineHeight, lineHeight);
						}
						if (lineRows == 1)
						{
							tmp.x = lineWidth;
							tmp.y = lineHeight;
						}
					}
					// A cell that reaches past the content's right edge ends the row's width.
					if (cellRun.effectiveWidth() + cellX > pageRight)
						break;
					rowPos.x += Math.max(cellRun.effectiveWidth(), tmp.x);
					cellX = cellRun.effectiveWidth() + cellX;
				}
			}
			width = Math.max(rowPos.x, width);
			if (isPageBreakRow(j))
				break;
		}
		double scaleX = 0.0;
		double scaleY = 0.0;
		if (centerHorizontally > 0 || centerVertically > 0)
		{
			DebugLog.log(3, "Centering page\n");
			DebugLog.logInt(3, "  Maximum row width = %d", (int) width);
			DebugLog.logIntInt(3, "  Page width,height = %d,%d\n", flow.context.pageWidth, flow.context.pageHeight);
		}
		// The horizontal offset is half the spare width; for example, a content width of 540 with
		// rows 300 wide gives 120. A wider unprinted drawing widens the content unless it spans
		// several pages. A single-page drawing below the rows may instead center on its own
		// midpoint.
		if (centerHorizontally == 1)
		{
			double contentWidth;
			if (item != null && width2 > width && !item.shape.printed)
			{
				double diff = width2 - width;
				if (pageCount > 1 && width > 0.0)
					diff = 0.0;
				if (diff > 0.0)
					contentWidth = diff + width;
				else
					contentWidth = width;
			}
			else
				contentWidth = width;
			double availWidth = flow.context.contentWidth - contentWidth;
			if (pageCount == 1 && width2 > width && item.shape.minCorner.y > rowPos.y)
			{
				double xText = origin.x + flow.context.contentWidth / 2.0;
				double xDraw = item.shape.minCorner.x + width2 / 2.0;
				if (xText - xDraw > 0.0)
					availWidth = (xText - xDraw) * 2.0;
			}
			scaleX = availWidth / 2.0;
		}
		// The vertical offset is half the space below rowPos.y, which is an absolute position. For
		// example, origin.y 72, rows of 300 and a page height of 792 give (792 - 372) / 2 = 210. A
		// taller unprinted drawing extends the content to its bottom.
		if (centerVertically == 1)
		{
			double contentHeight = rowPos.y;
			if (item != null && height > rowPos.y && !item.shape.printed)
			{
				double diffHeight = x0Pt.y - rowPos.y;
				if (diffHeight > 0.0)
					contentHeight += diffHeight;
			}
			scaleY = (flow.context.pageHeight - contentHeight) / 2.0;
			// Horizontal centering is dropped when the shifted drawing would reach past the page.
			// Vertical centering is dropped when the drawing starts on this page, ends beyond the
			// page height and does not start within the rows.
			if (item != null)
			{
				if (item.shape.maxCorner.x > rowCursor.x + width)
				{
					double x00 = x0Pt.x - (pageScroll.x + marginLeft);
					if (!inHeader && x00 <= flow.context.pageWidth && item.shape.maxCorner.x + scaleX > rowCursor.x + flow.context.pageWidth)
						scaleX = 0.0;
				}
				double pageBottom = pageScroll.y + flow.context.pageHeight;
				double drawBottom = x0Pt.y;
				double drawTop = item.shape.minCorner.y;
				if (!(item.shape.minCorner.y > pageBottom) && x0Pt.y > flow.context.pageHeight
						&& (!(item.shape.minCorner.y >= origin.y) || !(item.shape.minCorner.y <= rowPos.y)))
					scaleY = 0.0;	//disable vertical alignment
			}
		}
		if (scaleX != 0.0 || scaleY != 0.0)
		{
			// Negative offsets are clamped to 0 when the table has rows.
			if (rows.size() > 0 && scaleX < 0.0)
				scaleX = 0.0;
			if (rows.size() > 0 && scaleY < 0.0)
				scaleY = 0.0;
			FlowLayout.drawTarget.translate(scaleX, scaleY);
		}
		centerOffsetX = scaleX;
		centerOffsetY = scaleY;
	}

	//
	// print the repeated header rows on a new page, returns their height
	//
	private int printHeaderRows(FlowLayout flow, int startRow, int page, PrecisePoint startPos)
	{
		// Prints the header rows again at the top of a new page and returns their total height,
		// truncated to int per row. Returns 0 until a header has been drawn.
		int height = 0;
		int size = rows.size();
		PrecisePoint pos = new PrecisePoint(startPos.x, startPos.y);
		DebugLog.logInt(3, "Printing header rows - Page:%d\n", flow.context.completedPages + 1);
		int headerCount;
		if (headerRows != null)
			headerCount = headerRows.size();
		else
			headerCount = 0;
		if (headerDrawn)
		{
			// The header rows are first moved back so that the first one sits at the table's
			// origin.y, and headerStart follows that row.
			if (headerCount > 0 && (headerRows != null ? headerRows.size() : 0) != 0)
			{
				TableRow first = (TableRow) headerRows.firstElement();
				if (first.origin.y != origin.y)
				{
					double dy = first.origin.y - origin.y;
					for (int k = 0; k < headerRows.size(); ++k)
					{
						TableRow row = (TableRow) headerRows.elementAt(k);
						PrecisePoint rowPos = new PrecisePoint(row.origin.x, row.origin.y);
						rowPos.y -= dy;
						row.origin.y = rowPos.y;
						offsetRowCells(row, true, 0.0, -dy);
						if (k == 0)
							headerStart = row.origin.copy();
					}
				}
			}
			// maxCells is the largest number of cells that any row fitting below the headers shows
			// for this slice. It limits how many header cells are printed.
			pos.y += (double) headerHeight;
			int maxCells = 0;
			for (; startRow < size; ++startRow)
			{
				TableRow row = (TableRow) rows.elementAt(startRow);
				if (flow.context.overflows(pos.y, row.height))
					break;
				Vector cells = row.cellsForPage(this, startRow, page);
				maxCells = cells != null ? Math.max(maxCells, cells.size()) : maxCells;
			}
			for (int k = 0; k < headerCount; ++k)
			{
				TableRow row = (TableRow) headerRows.elementAt(k);
				Vector saveLines;
				if (row != null)
				{
					LayoutState[] columnStates = this.columns;
					int cellCount = row.lines.size();
					Vector visibleCells = null;
					int spanOffset = 0;
					int added = 0;
					for (int c = 0; c < cellCount; ++c)
					{
						TableCell cell = (TableCell) row.lines.elementAt(c);
						boolean include = true;
						if (visibleCells == null)
							visibleCells = new Vector();
						if (cell.columnIndex != -1)
						{
							LayoutState column = columnStates[cell.columnIndex];
							if (column.rowSpan != column.spanOffset)
								spanOffset = column.spanOffset;
						}
						// Cells before the slice are left out, offset by the latest spanOffset
						// taken from a column whose rowSpan differs from it. For example, page 2
						// with offset 0 drops cells 0 and 1.
						if (page > c + spanOffset)
							include = false;
						if (include)
						{
							visibleCells.addElement(cell);
							added++;
						}
						if (maxCells > 0 && added >= maxCells)
							break;
					}
					saveLines = row.lines;
					// The filtered cells stand in for row.lines while printRow runs and are
					// restored afterwards.
					row.lines = visibleCells;
					if (row.lines != null)
						printRow(flow, row);
				}
				else
					saveLines = null;
				if (saveLines != null)
					row.lines = saveLines;
				height = row != null ? (int) (row.height + height) : height;
			}
			// When the drawing's top falls within the header band, that band of the drawing is
			// drawn again, clipped to the header height at the top margin. Its printed flag and
			// the context's drawOffset are restored afterwards.
			if (hasDrawings(flow))
			{
				double clipLeft = flow.context.getLeftMargin(0);
				double clipTop = flow.context.getTopMargin(0);
				ShapeLayoutItem item = (ShapeLayoutItem) flow.markers.elementAt(0);
				double drawTop = item.shape.minCorner.y;
				if (drawTop >= headerStart.y && drawTop <= headerStart.y + headerHeight)
				{
					// redraw the part of the drawing that lies in the header rows
					boolean wasPrinted = item.shape.printed;
					PrecisePoint savedOffset = new PrecisePoint(flow.context.drawOffset.x, flow.context.drawOffset.y);
					item.shape.printed = false;
					flow.context.drawOffset.x = 0.0;
					flow.context.drawOffset.y = 0.0;
					FlowLayout.drawTarget.gsave();
					DebugLog.logFourDoubles(3, "Emit header rows drawing @%f,%f width = %f Height = %f\n", clipLeft, clipTop, flow.context.pageWidth, headerHeight);
					FlowLayout.drawTarget.rectClip(clipLeft, clipTop, flow.context.pageWidth, headerHeight);
					DebugLog.logIntInt(3, "  Drawing Offset @%d,%d\n", (int) savedOffset.x, (int) -headerOffset);
					item.shape.draw(flow, (int) savedOffset.x, (int) -headerOffset);
					FlowLayout.drawTarget.grestore();
					item.shape.printed = wasPrinted;
					flow.context.drawOffset.x = savedOffset.x;
					flow.context.drawOffset.y = savedOffset.y;
					headerDrawn = true;
					return(height);
				}
			}
			return(height);
		}
		return(0);
	}

	//
	// determine if a page break follows the given row
	//
	private boolean isPageBreakRow(int row)
	{
		// True when pageBreakRows holds row + 1; for example, {5} makes row index 4 the last row
		// on its page. False when no breaks are set.
		boolean found = false;
		int count = pageBreakRows != null ? pageBreakRows.length : 0;
		for (int j = 0; j < count; ++j)
		{
			if (pageBreakRows[j] == row + 1)
			{
				found = true;
				break;
			}
		}
		return(found);
	}

	/**
	 * True when any print region covers the given row and column, and false when there are no
	 * regions.
	 */
	public final boolean coversCell(int row, int column)
	{
		boolean found = false;
		int count = printRegions != null ? printRegions.length : 0;
		for (int j = 0; j < count; ++j)
		{
			if (printRegions[j].covers(row, column))
			{
				found = true;
				break;
			}
		}
		return(found);
	}

	//
	// number of pages the drawing spans
	//
	private int countDrawingPages(FlowLayout flow, double pageWidth, double pageHeight, ShapeLayoutItem item)
	{
		// Pages the drawing needs, as columns times rows, each rounded up and at least 1. For
		// example, a drawing 800 wide and 1500 high on 1000 by 1000 pages, under a table shorter
		// than a page, gives 1 × 2 = 2. The right edge or the bottom can replace the raw size when
		// the drawing or table crosses page edges, and fitWidth and fitHeight override the counts.
		double pagesHighRaw = item.shape.getHeight() / pageHeight;
		double bottomPages = item.shape.maxCorner.y / pageHeight;
		double pagesWideRaw = item.shape.getWidth() / pageWidth;
		double left = item.shape.minCorner.x;
		double right = item.shape.getWidth() + left;
		double bottom = item.shape.maxCorner.y;
		flow.context.getTopMargin(flow.context.level);
		double wide = pagesWideRaw;
		if (item.shape.minCorner.x < pageWidth && right > pageWidth && right / pageWidth > pagesWideRaw && right - pageWidth > origin.x)
			wide = right / pageWidth;	//page break detected
		double high = Math.max(pagesHighRaw, drawingBound.y > pageHeight && bottomPages > pagesHighRaw && !(bottom < drawingBound.y) ? bottomPages : 0.0);
		double rowPages = high < 1.0 ? 1.0 : Math.ceil(high);
		double columnPages = wide < 1.0 ? 1.0 : Math.ceil(wide);
		if (fitWidth > 0 || fitHeight > 0)
		{
			if (fitWidth > 0)
				columnPages = fitWidth;
			if (fitHeight > 0)
				rowPages = fitHeight;
		}
		return((int) (columnPages * rowPages));
	}

	//
	// determine if the page content is centered
	//
	private boolean isCentered()
	{
		return(centerHorizontally == 1 || centerVertically == 1);
	}

	//
	// compute the y-position from the end of the page after a specified delta from the top
	//
	private double pageBottomAfter(double y, FlowLayout flow)
	{
		// For example, origin.y 72, a page height of 720 and y 300 give 492.
		return(origin.y + flow.context.pageHeight - y);
	}

	//
	// determine if header drawings exist
	//
	private static boolean hasDrawings(FlowLayout flow)
	{
		return((flow.markers != null ? flow.markers.size() : 0) > 0);
	}

	/*
	 * AutoFit mode is used as a first pass measurement mode
	 */
	final boolean isAutoFitPass()
	{
		return(autoFit && lastPageIndex == 0);
	}

	//
	// determine if the table must be replayed
	//
	public final boolean checkReplay(FlowLayout flow)
	{
		// Called at the table's end. Returns true after asking the flow to replay, in three cases:
		// the table no longer fits at the saved position, heights were sent or rows refitted, or
		// an absolute frame lies above the saved position.
		if (printed || continued)
			return(false);				//table already outputted
		int temp = this.tableId;
		boolean needsArray = false;
		// A cell with a nonzero relativeHeight requires a height array to be sent.
		search:
		for (int x0 = 0; x0 < rows.size(); ++x0)
		{
			TableRow row = (TableRow) rows.elementAt(x0);
			for (int v0 = 0; v0 < row.lines.size(); ++v0)
			{
				if (((TableCell) row.lines.elementAt(v0)).relativeHeight != 0.0)
				{
					needsArray = true;
					break search;
				}
			}
		}
		boolean arraySent;
		if (needsArray && flow.getArrayEntry() == null)
		{
			// Holds one value per cell, rows.size() times headerRow's cell count, filled row by
			// row. headerRow must be set, and no row may have more cells than it.
			double[] values = new double[rows.size() * headerRow.lines.size()];
			int n = 0;
			for (int j = 0; j < rows.size(); ++j)
			{
				TableRow row = (TableRow) rows.elementAt(j);
				double offset = row.specifiedHeight;
				// A negative specified height is used as its absolute value, and otherwise the
				// larger of the specified and measured heights. For example, -20 gives 20, and 15
				// with a measured 18 gives 18.
				double defaultHeight = row.specifiedHeight < 0.0 ? Math.abs(row.specifiedHeight)
						: row.specifiedHeight < row.height ? row.height : row.specifiedHeight;
				int k = 0;
				while (k < row.lines.size())
				{
					TableCell cell = (TableCell) row.lines.elementAt(k);
					double h;
					// For the first chunk of a split cell, the value is the column's unused height
					// plus the height of the row at partIndex - 1.
					if (cell.columnIndex != -1 && cell.cellType == 1)
					{	//complete height of the first part of a split cell
						double span = columns[cell.columnIndex].height - columns[cell.columnIndex].usedHeight;
						int index = columns[cell.columnIndex].partIndex - 1;
						h = span + ((TableRow) rows.elementAt(index)).height;
					}
					else
						h = defaultHeight;
					values[n++] = h;
					k++;
				}
			}
			flow.setArrayEntry(values, this.tableId);
			arraySent = true;
		}
		else
			arraySent = false;
		if (!finished && inlineFlag == 0 && !absolutePositioned)
		{
			// fitSpan places a box the size of the table at the saved position. A different y
			// means the table must move, so it is replayed from there.
			PrecisePoint pt = flow.fitSpan(savedPosition, maxRowHeight(), totalRowHeight(), 1.0, flow.context.computeRightBoundary(flow));
			if (pt.y != savedPosition.y)
			{
				flow.context.setPosition(pt);
				flow.replay(tableId);
				DebugLog.log(3, "Table end, inline table does not fit, replaying table\n");
				return(true);
			}
			// Sending heights or forcing output first restores the flow's position, vertical
			// scale, paragraph and break flag from the saved state.
			if (arraySent || forceOutput)
			{
				flow.context.setPosition(savedPosition);
				flow.scaleY = savedScaleY;
				flow.paragraph = savedState;
				flow.breakPending = savedFlag;
				if (forceOutput)
				{	//fit table into current area
					measuredHeight = totalRowHeight();
					// The change per row uses integer division, so 70 extra units over 4 rows give
					// 17 each, 68 in total.
					double deltaHeight = (targetHeight - measuredHeight) / rows.size();
					int size = rows.size();
					int rowHeightAdditionsCount = 0;
					double totalDelta = deltaHeight * rows.size();
					scaledRowHeights = new int[size];
					int y2 = 0;
					int rowHeightAdditionsTotal = 0;
					while (y2 < rows.size())
					{
						TableRow row = (TableRow) rows.elementAt(y2);
						// When the change is negative, a row's change becomes minus the smallest
						// free space among its cells: trailing plus leading space, or else the top
						// or bottom padding. Any cell with none makes it 0. For example, cells
						// with 6 and 4 free give -4.
						int amount = (int) deltaHeight;
						if (amount <= 0)
						{
							int m = Integer.MAX_VALUE;
							for (int y0 = 0; y0 < row.lines.size(); ++y0)
							{
								TableCell cell = (TableCell) row.lines.elementAt(y0);
								int lineCount = 0;
								int space;
								if (amount < 0)
								{
									if (cell.lines != null)
										lineCount = cell.lines.size();
									if (lineCount >= 0)
									{
										double freeSpace = cell.trailingSpace();
										double paddingSpace = cell.leadingSpace();
										if (freeSpace + paddingSpace <= 0.0)
										{
											if (cell.bottomPadding == 0.0 && cell.topPadding == 0.0)
												space = 0;
											else
											{
												double padding = cell.topPadding;
												if (padding == 0.0)
													padding = cell.bottomPadding;
												space = (int) padding;
											}
										}
										else	//eat into padding space
											space = (int) (freeSpace + paddingSpace);
									}
									else
										space = amount;
								}
								else
									space = amount;
								if (space == 0)
									m = 0;
								else
									m = Math.min(space, m);
								if (m == 0)
									break;
							}
							amount = -m;
						}
						rowHeightAdditionsCount = amount != 0 ? rowHeightAdditionsCount + 1 : rowHeightAdditionsCount;
						scaledRowHeights[y2] = amount;
						y2++;
						rowHeightAdditionsTotal += amount;
					}
					// If the per-row values miss the total, every row with a nonzero change gets
					// an equal share of the full change. For example, -10 over 4 rows with each
					// row at -4 totals -16 against -40, so each row becomes -10.
					if (rowHeightAdditionsTotal != totalDelta)
					{
						double share = totalDelta / rowHeightAdditionsCount;
						for (int j = 0; j < rows.size(); ++j)
						{
							rows.elementAt(j);
							if (scaledRowHeights[j] != 0)
								scaledRowHeights[j] = (int) share;
						}
					}
					forceOutput = false;
				}
				flow.replay(tableId);
				DebugLog.log(3, "Table end - replaying table\n");
				return(true);
			}
		}
		//
		// check if table should appear on current page
		//
		if (absolutePositioned && !isAbsoluteFrame && !(flow.getCurrentContainer() instanceof ContainerItem))
		{
			// Absolute frames above the context's saved y are replayed at document level, unless
			// noAbsoluteReplay is set or the first entry's depth exceeds tableId.
			int depth = -1;
			if (flow.entries != null && flow.entries.size() > 0)
				depth = ((PathRecord) flow.entries.elementAt(0)).depth;
			if (origin.y < flow.context.savedY && !noAbsoluteReplay && (depth == -1 || depth <= this.tableId))
			{	//absolute frames are always a document level element
				flow.replay(-1);
				DebugLog.log(3, "replaying absolute Frame\n");
				return(true);
			}
		}
		return(false);
	}

	/*
	 *  store the current layout state so it is kept for later
	 */
	public final void saveState(FlowLayout flow)
	{
		// Captures the flow's saved position, break flag, paragraph, x, line index, scales and
		// side paths. restoreState and checkReplay read savedPosition, so this must run before
		// them.
		SectionLayout layout = flow.context;
		savedPosition = new PrecisePoint(layout.savedX, layout.savedY);
		savedFlag = flow.breakPending;
		savedState = flow.paragraph;
		savedX = flow.currentX;
		savedPage = flow.lineIndex;
		savedScaleX = flow.scaleX;
		savedScaleY = flow.scaleY;
		savedLeft = flow.leftPath;
		savedRight = flow.rightPath;
	}

	/*
	 * Reset the layout state to the saved state
	 * of the table
	 */
	final void restoreState(FlowLayout flow)
	{
		// Writes back the values that saveState captured; the flow's scaleX is left as it is.
		flow.context.savedX = savedPosition.x;
		flow.context.savedY = savedPosition.y;
		flow.breakPending = savedFlag;
		flow.currentX = savedX;
		flow.lineIndex = savedPage;
		flow.scaleY = savedScaleY;
		flow.paragraph = savedState;
		flow.leftPath = savedLeft;
		flow.rightPath = savedRight;
	}

	//
	// bit 1: repeated rows complete, bit 2: repeated columns complete
	//
	private int computePageFlags(int rowsHigh, int rowsWide, int columnPages)
	{
		int flags = 1;
		// Both ranges are inclusive, so [2, 4] covers 3; a range that is not set leaves its bit
		// clear. Bit 1 needs
		// rowsHigh to match the row range in mode 1, or rowsWide to match it in mode 2. Bit 2
		// needs columnPages to match the column range.
		int rowRange = repeatRowRange != null ? repeatRowRange[1] - repeatRowRange[0] + 1 : -1;
		int columnRange = repeatColRange != null ? repeatColRange[1] - repeatColRange[0] + 1 : -1;
		// For example, ranges [2, 4] and [1, 2] in mode 1 with rowsHigh 3 and columnPages 2 give
		// 3. With rowsHigh 2 only bit 2 is set, giving 2.
		if (repeatRowRange == null || (splitMode != 1 || rowsHigh != rowRange) && (splitMode != 2 || rowsWide != rowRange))
			flags = 0;
		return(repeatColRange != null && columnPages == columnRange ? flags | 2 : flags);
	}

	public final int replayMode(FlowLayout flow)
	{
		// Returns 2 when pendingCells holds at least rowNumber entries, the flow's current record
		// depth equals tableId, and the table holds one body row, optionally after a visible first
		// row. Returns 1 under the same row condition when pendingRows holds enough entries, and 0
		// otherwise. For example, rowNumber 3 needs 3 entries.
		if (pendingCells != null && pendingCells.size() > rowNumber - 1 && tableId == flow.currentRecord.depth
				&& (getHeaderRow() == null && rows.size() == 1 || getHeaderRow() != null && rows.size() == 2))
			return(2);

		return(pendingRows != null && pendingRows.size() > rowNumber - 1
				&& (getHeaderRow() == null && rows.size() == 1 || getHeaderRow() != null && rows.size() == 2) ? 1 : 0);
	}

	private void storeSplit(int columnIndex, TableCell cell)
	{
		// Records the cell's border set in its column state; a null cell or a null columns array
		// is ignored.
		if (columns != null && cell != null)
			columns[columnIndex].borders = cell.borderSet;
	}

	public final boolean hasPendingState()
	{
		// Any recorded page-start state counts, including a contentId other than -1.
		return(pendingRows != null || pendingCells != null || contentId != -1);
	}

	/*
	 * Swap in a new table instance as a master instance
	 */
	public final TableLayout detachForColumn(FlowLayout flow)
	{
		// Clears lastEndY, savedScaleY and headerRow. When rows are pending and the flow is past
		// the first column, it returns a reset copy: the copy keeps the original columns array and
		// gets an empty rows vector, while this table switches to new LayoutState clones and drops
		// pendingRows and rowsSkipped. Otherwise this table itself is returned.
		TableLayout fixedTable = this;
		lastEndY = 0.0;
		savedScaleY = 0.0F;
		headerRow = null;
		if (pendingRows != null && flow.context.currentColumn > 1)
		{
			fixedTable = copy();
			fixedTable.reset();
			LayoutState[] list;
			if (columns != null)
			{
				// Null entries stay null in the cloned array. Every listed field is copied, and
				// borders are shared.
				list = new LayoutState[columns.length];
				for (int i = 0; i < columns.length; ++i)
				{
					LayoutState column = columns[i];
					LayoutState clone = new LayoutState();
					if (column != null)
					{
						clone.id = column.id;
						clone.columnSpan = column.columnSpan;
						clone.rowSpan = column.rowSpan;
						clone.usedHeight = column.usedHeight;
						clone.partIndex = column.partIndex;
						clone.spanOffset = column.spanOffset;
						clone.height = column.height;
						clone.topPadding = column.topPadding;
						clone.bottomPadding = column.bottomPadding;
						clone.width = column.width;
						clone.flags = column.flags;
						clone.lastOffset = column.lastOffset;
						clone.style = column.style;
						clone.alignment = column.alignment;
						clone.borders = column.borders;
						list[i] = clone;
					}
				}
			}
			else
				list = null;
			columns = list;
			fixedTable.rows = new Vector();
			pendingRows = null;
			rowsSkipped = 0;
		}
		return(fixedTable);
	}
}
