/*
 * A row of side-by-side LayoutBox cells. layout places the boxes left to right, finishes their
 * content, derives RowMetrics, and stretches every box to the row height. draw paints all contents
 * first and borders afterwards, so borders sit on top. setPrevious and setExclusions let a row
 * skip top borders under spans that the row above excludes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LayoutRow {
	private int height;
	private boolean overflowed;
	private boolean frozen;
	private final List boxes;
	private int xOffset;
	private int startOffset;
	private int yOffset;
	private LayoutRow previousRow;
	private List exclusions;
	private byte alignment;
	private byte layoutMode;
	private final IntDimension size;
	private RowMetrics metrics;

	/**
	 * metrics must exist before reset, which zeroes its fields. boxes is untouched by reset.
	 */
	public LayoutRow() {
		this.exclusions = new ArrayList();
		this.size = new IntDimension(0, 0);
		this.metrics = new RowMetrics(this);
		this.reset();
		this.boxes = new ArrayList();
	}

	private void reset() {
		this.height = this.xOffset = this.yOffset = 0;
		this.layoutMode = this.alignment = 0;
		this.overflowed = false;
		this.size.height = this.size.width = 0;
		this.metrics.contentSize = this.metrics.leftBorder = this.metrics.rightBorder = 0;
	}

	public final void setPosition(int xOffset, int yOffset) {
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}

	public final void addBox(LayoutBox box) {
		this.boxes.add(box);
	}

	public final List getBoxes() {
		return this.boxes;
	}

	public final void offset(int dx, int dy) {
		xOffset += dx;
		yOffset += dy;
		for (var item : (List<LayoutBox>) boxes) {
			item.offset(dx, dy);
		}
	}

	public final boolean draw(final GraphicsFactory graphics,
		final PrintPage page) throws PrinterFault, DocumentException {
		for (var item : (List<LayoutBox>) boxes) {
			item.paint(graphics, page);
		}
		this.drawBoxes(graphics, page);
		return overflowed;
	}

	public final void rewind() {
		for (var item : (List<LayoutBox>) boxes) {
			item.rewind();
		}
	}

	private RowMetrics computeMetrics() {
		var result = new RowMetrics(this);
		for (var entry : (List<LayoutBox>) boxes) {
			result.contentSize = Math.max(entry.getMinSize(), result.contentSize);
			result.leftBorder = Math.max(entry.getLeftBorder(), result.leftBorder);
			result.rightBorder = Math.max(entry.getRightBorder(), result.rightBorder);
		}
		return result;
	}

	private void setBoxHeight(final int newHeight) {
		for (var item : (List<LayoutBox>) boxes) {
			item.setHeight(newHeight);
		}
	}

	/**
	 * In layoutMode 0 the row grows to its tallest content; other modes keep the set height. Both
	 * add the largest leftBorder and rightBorder values. For example, height 20, contentSize 30
	 * and borders 2 and 3 give 35 in mode 0 and 25 otherwise.
	 */
	public final int getHeight() {
		var adjustedHeight = this.height;
		if (this.layoutMode == 0) {
			adjustedHeight = Math.max(this.height, metrics.contentSize);
		}
		return adjustedHeight + metrics.leftBorder + metrics.rightBorder;
	}

	public final void setHeight(final int newHeight) {
		this.height = newHeight;
	}

	public final void setLayoutMode(final byte mode) {
		layoutMode = mode;
	}

	public final void setSize(int width, int height) {
		size.width = width;
		size.height = height;
	}

	/**
	 * Right borders use the alternate stroke on every box except the last. Bottom borders use it
	 * unless alignment is 2. The first box draws its default left border. A later box draws an
	 * alternate left border only when the previous style lacks an alternate right one, so a shared
	 * edge is drawn once.
	 */
	private void drawBoxes(final GraphicsFactory graphics,
		final PrintPage page) throws PrinterFault {
		var count = boxes.size();
		var i = count - 1;
		var index = 0;
		BoxStyle prevStyle = null;
		for (index = 0; index < count; ++index) {
			var entry = (LayoutBox) boxes.get(index);
			var style = entry.getStyle();
			entry.paintBorder(graphics, page, (byte) 2, i != index);
			entry.paintBorder(graphics, page, (byte) 3, alignment != 2);
			if (index == 0) {
				entry.paintBorder(graphics, page, (byte) 0, false);
			} else if (prevStyle != null && !prevStyle.hasBorder((byte) 2, true)) {
				entry.paintBorder(graphics, page, (byte) 0, true);
			}
			// A non-frozen row with nonzero alignment draws a top border only when a previous row
			// exists and the box has an alternate top stroke. It skips the border if the box span,
			// from its index to index plus width, overlaps any exclusion of the previous row.
			if (alignment != 0 && !frozen) {
				if (previousRow != null && style.hasBorder((byte) 1, true)) {
					// skip the top border where the previous row excludes this box's span
					var outside = true;
					if (!previousRow.exclusions.isEmpty()) {
						int entryStart = entry.getIndex();
						var box = new IntRange(entryStart, entryStart + entry.getWidth());

						for (var exclusionIndex = 0; exclusionIndex < previousRow.exclusions
								.size(); ++exclusionIndex) {
							if (((IntRange) previousRow.exclusions.get(exclusionIndex)).overlaps(box)) {
								outside = false;
								break;
							}
						}
					}
					if (outside) {
						entry.paintBorder(graphics, page, (byte) 1, true);
					}
				}
			} else {
				entry.paintBorder(graphics, page, (byte) 1, alignment != 0);
			}
			prevStyle = style;
		}
	}

	/**
	 * All frames are placed before any content is finished. In mode 1 boxes get the row's own
	 * height, and overflow means that height exceeds size.height. Otherwise boxes get size.height,
	 * and overflow also counts any box whose content broke.
	 */
	public final boolean layout() throws DocumentException {
		int currentXOffset = this.startOffset + this.xOffset;
		Iterator it = this.boxes.iterator();
		var layoutMode = this.layoutMode == 1;
		var internalHeight = layoutMode ? this.height : this.size.height;
		var hasOverflow = false;

		while (it.hasNext()) {
			var entry = (LayoutBox) it.next();
			entry.layout(currentXOffset, this.yOffset, entry.getWidth(),
				internalHeight, layoutMode);
			currentXOffset += entry.getWidth();
		}
		for (var entry : (List<LayoutBox>) this.boxes) {
			entry.finishLayout();
			hasOverflow = entry.isFull() ? true : hasOverflow;
		}
		this.metrics = this.computeMetrics();
		var metricsHeight = this.getHeight();
		this.setBoxHeight(metricsHeight);
		this.overflowed = false;
		if (layoutMode ? this.height > this.size.height : metricsHeight > this.size.height || hasOverflow) {
			this.overflowed = true;
		}
		return this.overflowed;
	}

	public final boolean isOverflowed() {
		return this.overflowed;
	}

	/**
	 * A mode 0 row fits only when its tallest content is within the set height.
	 */
	public final boolean fits() {
		return this.layoutMode != 0 || this.metrics.contentSize <= this.height;
	}

	public final void setStartOffset(int start) {
		this.startOffset = start;
	}

	public final void setAlignment(byte alignment) {
		this.alignment = alignment;
	}

	public final void freeze() {
		frozen = true;
	}

	public final void setPrevious(LayoutRow prev) {
		previousRow = prev;
	}

	public final void setExclusions(List exclusions) {
		this.exclusions = exclusions;
	}

}
