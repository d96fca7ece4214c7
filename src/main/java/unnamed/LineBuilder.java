/*
 * Queues flow items and rows for one page section and lays them out in a LineFlow, optionally
 * across columns. Every added payload is recorded as a LayoutEntry. drawEntries draws from the
 * front until an entry breaks, keeps that entry and the ones after it, and sets deferred so the
 * next add relays the kept entries first. pendingSkip, set from outside, relaxes the break test
 * for the next drawn entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class LineBuilder {
	boolean pendingSkip;
	private final LineFlow lineBox = new LineFlow();
	private List entries;
	private int[] columnWidths;
	private int[] columnGaps;
	private int columnIndex;
	private boolean deferred;
	/**
	 * Stays -1 until a column is left, then holds the tallest used height among the columns left
	 * so far.
	 */
	int maxColumnHeight = -1;

	final void clearEntries() {
		entries = new ArrayList();
	}

	final IntDimension measure(FlowElement item) throws DocumentException {
		return lineBox.measure(item);
	}

	LineBuilder() {
		entries = new ArrayList();
	}

	final void init(int xOffset, int yOffset, int width, int height, int lineSpacing) {
		columnIndex = 0;
		var effectiveWidth = columnWidths != null ? columnWidths[columnIndex] : width;
		lineBox.init(xOffset, yOffset, effectiveWidth, height, lineSpacing);
	}

	final int getVerticalOffset() {
		return lineBox.getYOffset();
	}

	final int getHeight() {
		return lineBox.getHeight();
	}

	final int getUsedHeight() {
		return lineBox.getUsedHeight();
	}

	/**
	 * Returns true when the item did not fit. Without columns, layoutAll repeats until the item
	 * finishes or a call returns true. An item already finished on entry returns false.
	 */
	final boolean addItem(FlowElement item) throws DocumentException {
		boolean broken = false;
		entries.add(new LayoutEntry((byte) 0, item));
		if (deferred) {
			broken = this.relayout();
		} else if (columnWidths == null) {
			do {
				if (item.isFinished()) {
					return broken;
				}
			} while (!lineBox.layoutAll(item));
			broken = true;
		} else {
			broken = layoutRemainder(item);
		}
		return broken;
	}

	/**
	 * When a column fills, the item steps forward, rewinds if it is at step 1 and unfinished, and
	 * continues in the next column. It returns true if the last column fills, and false once the
	 * item finishes.
	 */
	private boolean layoutRemainder(FlowElement item) throws DocumentException {
		var broken = true;
		while (!item.isFinished()) {
			if (lineBox.layoutAll(item)) {
				item.nextStep();
				if (item.getStep() == 1 && !item.isFinished()) {
					item.rewind();
				}
				if (this.advanceColumn()) {
					broken = layoutRemainder(item);
				}
				return broken;
			}
		}
		broken = false;
		return broken;
	}

	/**
	 * Moves right by the current width plus gap; for example, x 50, width 200 and gap 20 start the
	 * next column at 270. Returns false without columns or when the last column is current.
	 */
	final boolean advanceColumn() {
		boolean advanced = false;
		if (columnWidths != null && columnIndex < columnWidths.length - 1) {
			maxColumnHeight = Math.max(lineBox.getUsedHeight(), maxColumnHeight);
			var newXOffset = lineBox.getXOffset()
					+ (columnWidths[columnIndex] + columnGaps[columnIndex]);
			lineBox.setWidth(columnWidths[++columnIndex]);
			lineBox.setXOffset(newXOffset);
			lineBox.swapCursorY(lineBox.getYOffset());
			advanced = true;
		}
		return advanced;
	}

	final boolean addRow(LayoutRow row) throws DocumentException {
		entries.add(new LayoutEntry((byte) 1, row));
		return deferred ? relayout() : lineBox.layoutRow(row);
	}

	/**
	 * Without pendingSkip, an item that is at step 1 and still unfinished after nextStep breaks
	 * without drawing. A row that fits but overflowed also breaks without drawing.
	 */
	final boolean drawEntries(final GraphicsFactory graphics,
		final PrintPage page) throws PrinterFault, DocumentException {
		var filtered = new ArrayList();
		var pageBreak = false;
		for (var entry : (List<LayoutEntry>) entries) {
			if (!pageBreak) {
				switch (entry.type) {
				case 0: {
					var item = (FlowElement) entry.payload;
					if (pendingSkip) {
						if (item.getStep() > 1) {
							item.nextStep();
						}
						pageBreak = item.draw(graphics, page, null);
						pendingSkip = false;
					} else {
						item.nextStep();
						if (item.getStep() == 1 && !item.isFinished()) {
							pageBreak = true;
						} else {
							pageBreak = item.draw(graphics, page, null);
							pendingSkip = false;
						}
					}
					break;
				}

				case 1: {
					var row = (LayoutRow) entry.payload;
					// Freezing makes the row skip the exclusion check on top borders. A row that
					// fits never breaks here, even if its draw reported overflow.
					if (pendingSkip) {
						row.freeze();
						pageBreak = row.draw(graphics, page);
						pendingSkip = false;
						if (row.fits()) {
							pageBreak = false;
						}
					} else if (row.fits() && row.isOverflowed()) {
						pageBreak = true;
					} else {
						pageBreak = row.draw(graphics, page);
						pendingSkip = false;
					}
					break;
				}
				}
			}
			if (pageBreak) {
				filtered.add(entry);
			}
		}
		this.entries = filtered;
		deferred = true;
		return pageBreak;
	}

	/**
	 * Rewinds and re-adds old entries until one breaks. The remaining entries are copied unchanged
	 * and wait for the next relayout.
	 */
	final boolean relayout() throws DocumentException {
		var oldEntries = this.entries;
		this.entries = new ArrayList();
		deferred = false;
		var retry = false;
		for (var entry : (List<LayoutEntry>) oldEntries) {
			if (!retry) {
				// addItem/addRow record the entry again themselves
				switch (entry.type) {
				case 0:
					var item = (FlowElement) entry.payload;
					item.rewind();
					retry = this.addItem(item);
					continue;
				case 1:
					var row = (LayoutRow) entry.payload;
					row.rewind();
					retry = this.addRow(row);
					continue;
				default:
					continue;
				}
			}
			this.entries.add(entry);
		}
		return retry;
	}

	final void addElement(IntRect element) {
		lineBox.addFloat(element);
	}

	public final List getItems() {
		return lineBox.getFloats();
	}

	final void reset() {
		lineBox.clearFloats();
	}

	final void startLine() {
		lineBox.applySpacing();
	}

	final void setColumns(final int[] widths, final int[] gaps) {
		this.columnWidths = widths;
		this.columnGaps = gaps;
		columnIndex = 0;
	}

	/**
	 * Only the vertical shift is applied to entries; dx is not passed on.
	 */
	final void offset(int dx, int dy) {
		for (var entryRef : entries) {
			var entry = (LayoutEntry)entryRef;
			switch (entry.type) {
			case 0: {
				((FlowElement) entry.payload).offset(0, dy);
				break;
			}
			case 1: {
				((LayoutRow) entry.payload).offset(0, dy);
				break;
			}
			}
		}
	}
}
