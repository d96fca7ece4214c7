/*
 * A single rectangular cell that lays out flow content inside its style offsets and paints it.
 * layout stores the frame and starts the LineLayout in the shrunk area. addItem then feeds
 * content, and finishLayout lays it out. paint clips content rendering to the frame, and
 * paintBorder draws single sides, which LayoutRow calls after painting. offset moves the frame and
 * its content together so they stay aligned.
 */
package unnamed;

public final class LayoutBox {
	private final BoxStyle style;
	private final LineLayout content;
	private int startOffset;
	private int height;
	private int width;
	private int xOffset;
	private int yOffset;

	public LayoutBox(BoxStyle style) {
		this.style = style;
		this.content = new LineLayout();
	}

	/**
	 * Offsets for sides 0 and 2 shrink the width, and those for sides 1 and 3 shrink the height.
	 * For example, a 100x50 frame with offsets 2, 3, 2, 3 gives content 96 wide and 44 high,
	 * starting at x+2, y+3.
	 */
	public final void layout(int xOffset, int yOffset, int width, int height,
		boolean layoutMode) {
		var leftBorder = style.getOffset((byte) 0);
		var rightBorder = style.getOffset((byte) 2);
		var topOffset = style.getOffset((byte) 1);
		var bottomOffset = style.getOffset((byte) 3);
		this.width = width;
		this.height = height;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
		this.content.startLine(this.xOffset + leftBorder, this.yOffset + topOffset,
				this.width - leftBorder - rightBorder, this.height - topOffset - bottomOffset,
				layoutMode, true);
	}

	public final void addItem(FlowElement item) {
		this.content.addItem(item);
	}

	public final void finishLayout() throws DocumentException {
		this.content.layoutItems();
	}

	public final void offset(int dx, int dy) {
		xOffset += dx;
		yOffset += dy;
		this.content.offset(dx, dy);
	}

	public final void paint(GraphicsFactory graphics, PrintPage page)
		throws PrinterFault, DocumentException {
		var clipPath = graphics
				.createGroupFromCurve(new BoxF(xOffset, yOffset, width, height));
		content.render(graphics, page, clipPath);
	}

	/**
	 * Draws nothing unless the resolved stroke has its dashed flag set and a positive width. Each
	 * line runs along one frame edge and extends by half the width at both ends so adjoining sides
	 * meet at corners. For example, width 4 on side 0 spans y-2 to y+height+2. Sides outside 0..3
	 * throw PrinterFault.
	 */
	public final void paintBorder(GraphicsFactory graphics, PrintPage page,
		byte side, boolean alternate) throws PrinterFault {
		if (style.hasBorder(side, alternate)) {
			var borderWidth = style.getBorderWidth(side, alternate);
			if (borderWidth > 0) {
				int x1, y1, x2, y2;

				// sides: 0 left, 1 top, 2 right, 3 bottom
				switch (side) {
				case 0:
					x1 = this.xOffset;
					y1 = this.yOffset - (borderWidth / 2);
					x2 = this.xOffset;
					y2 = this.yOffset + height + (borderWidth / 2);
					break;
				case 1:
					x1 = this.xOffset - (borderWidth / 2);
					y1 = this.yOffset;
					x2 = this.xOffset + width + (borderWidth / 2);
					y2 = this.yOffset;
					break;
				case 2:
					x1 = width + this.xOffset;
					y1 = this.yOffset - (borderWidth / 2);
					x2 = width + this.xOffset;
					y2 = height + this.yOffset + (borderWidth / 2);
					break;
				case 3:
					x1 = this.xOffset - (borderWidth / 2);
					y1 = height + this.yOffset;
					x2 = this.xOffset + width + (borderWidth / 2);
					y2 = height + this.yOffset;
					break;
				default:
					throw new PrinterFault();
				}

				var border = graphics.createPathFromValues(x1, y1, x2, y2, borderWidth,
						style.getColor(side, alternate));
				page.setPath(border);
			}
		}
	}

	public final BoxStyle getStyle() {
		return style;
	}

	public final boolean isFull() {
		return content.isBroken();
	}

	/**
	 * The smaller of the used height and the height reported by the content.
	 */
	public final int getMinSize() {
		return Math.min(content.getUsedHeight(), content.getHeight());
	}

	public final int getLeftBorder() {
		return style.getOffset((byte) 1);
	}

	public final int getRightBorder() {
		return style.getOffset((byte) 3);
	}

	public final void setHeight(int height) {
		this.height = height;
	}

	public final int getWidth() {
		return width;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final void setIndex(int startOffset) {
		this.startOffset = startOffset;
	}

	public final int getIndex() {
		return this.startOffset;
	}

	public final void rewind() {
		content.finishItems();
	}
}
