/*
 * Lays out a page in three LineBuilder sections, main, top and bottom, and routes add and measure
 * calls to the current section. setup starts a page and sizes every section to the printable area.
 * switchToTop and switchToBottom redirect content, and commit returns to main, shrinking its area
 * by the space the other sections use and handing it their float rectangles. drawTop and
 * drawBottom shift their section into place, draw it, then clear its entries.
 */
package unnamed;

import java.util.List;

public final class PageFlow {
	private FloatDimension frame;
	private int xOffset;
	private int yOffset;
	private int clipWidth;
	private int clipHeight;
	private int topOffset;
	private int bottomOffset;
	private final DriverPrintJob renderer;
	private final LineBuilder mainSection;
	private final LineBuilder bottomSection;
	private final LineBuilder topSection;
	private LineBuilder currentSection;

	public final IntDimension measure(final FlowElement item)
		throws DocumentException {
		return currentSection.measure(item);
	}

	public PageFlow(DriverPrintJob renderer) {
		this.renderer = renderer;
		mainSection = new LineBuilder();
		bottomSection = new LineBuilder();
		topSection = new LineBuilder();
		currentSection = mainSection;
	}

	/**
	 * end first clears floats in all sections. The origin is the larger of the margin and the
	 * page's getScaleY or getRotation value, and the clip size is the smaller of frame2 and getDpi
	 * or getScaleX, each rounded.
	 */
	public final PrintPage setup(final short type, final boolean landscape,
		final FloatDimension pageArea, final FloatDimension frame1,
		final FloatDimension frame2, final FloatDimension margins,
		final int lineSpacing, final int alignment) {
		this.end();
		this.frame = frame1;
		var newPage = renderer.createScaledPage(type, landscape, 0, pageArea,
				this.frame, frame2, margins, alignment);
		xOffset = Math.round(Math.max(margins.width, newPage.getScaleY()));
		yOffset = Math.round(Math.max(margins.height, newPage.getRotation()));
		clipWidth = Math.round(Math.min(frame2.width, newPage.getDpi()));
		clipHeight = Math.round(Math.min(frame2.height, newPage.getScaleX()));
		mainSection.init(xOffset, yOffset, clipWidth, clipHeight, lineSpacing);
		topSection.init(xOffset, yOffset, clipWidth, clipHeight, lineSpacing);
		bottomSection.init(xOffset, yOffset, clipWidth, clipHeight, lineSpacing);
		return newPage;
	}

	public final PrintPage wrapLayer(final PrintPage source, final int pageOverride) {
		this.end();
		return renderer.recreatePage(source, pageOverride);
	}

	/**
	 * Restarts main below its laid-out content, using the larger of the used height and the
	 * tallest finished column. For example, offset 100, height 500 and used 120 give start 220 and
	 * 380 remaining.
	 */
	public final void reflow(final PrintPage page, final FloatDimension frame,
		final FloatDimension margins, final int lineSpacing) {
		var startY = mainSection.getVerticalOffset()
				+ Math.max(mainSection.getUsedHeight(), currentSection.maxColumnHeight);
		var availableHeight = mainSection.getHeight() - (startY - mainSection.getVerticalOffset());
		xOffset = Math.round(Math.max(margins.width, page.getScaleY()));
		clipWidth = Math.round(Math.min(frame.width, page.getDpi()));
		mainSection.init(xOffset, startY, clipWidth, availableHeight, lineSpacing);
	}

	public final boolean advanceColumn() {
		return currentSection.advanceColumn();
	}

	public final boolean addItem(final FlowElement item) throws DocumentException {
		return currentSection.addItem(item);
	}

	public final boolean addBox(final LayoutRow row) throws DocumentException {
		return currentSection.addRow(row);
	}

	public final void drawTop(final GraphicsFactory graphics,
							  final PrintPage page) throws PrinterFault, DocumentException {
		topSection.startLine();
		topSection.offset(0, topOffset);
		topSection.drawEntries(graphics, page);
		topSection.clearEntries();
	}

	/**
	 * Places the bottom section so it ends bottomOffset above the frame bottom; for example, frame
	 * 800, offset 30 and used 70 shift it down by 700.
	 */
	public final void drawBottom(final GraphicsFactory graphics,
								 final PrintPage page) throws PrinterFault, DocumentException {
		bottomSection.startLine();
		bottomSection.offset(0,
				Math.round(frame.height - bottomOffset - bottomSection.getUsedHeight()));
		bottomSection.drawEntries(graphics, page);
		bottomSection.clearEntries();
	}

	public final boolean drawMain(final GraphicsFactory graphics,
		final PrintPage page) throws PrinterFault, DocumentException {
		return mainSection.drawEntries(graphics, page);
	}

	public final boolean relayout() throws DocumentException {
		return currentSection.relayout();
	}

	public final void end() {
		resetAll();
	}

	public final void switchToTop(final int lineSpacing) {
		topSection.init(xOffset, 0, clipWidth, clipHeight,
			lineSpacing);
		currentSection = topSection;
	}

	public final void switchToBottom(final int lineSpacing) {
		bottomSection.init(xOffset, 0, clipWidth, clipHeight,
			lineSpacing);
		currentSection = bottomSection;
	}

	/**
	 * Main starts below the top section when that reaches past yOffset. With bottom, main ends
	 * above the larger of the current bottom gap and bottomOffset plus used height. For example,
	 * frame 800, yOffset 50, clip 700 and reserved 100 give height 650. The included sections'
	 * floats are moved to page coordinates and added to main.
	 */
	public final void commit(final boolean includeTop, final boolean includeBottom,
							 final int lineSpacing) {
		mainSection.pendingSkip = true;
		var newTop = this.yOffset;
		if (includeTop) {
			newTop = Math.max(this.yOffset, this.topOffset + topSection.getUsedHeight());
			var offset = this.topOffset;
			for (var entry : (List<IntRect>) topSection.getItems()) {
				entry.yOffset = entry.yOffset + offset;
				mainSection.addElement(entry);
			}
		}
		var mainHeight = this.clipHeight - (newTop - this.yOffset);
		if (includeBottom) {
			int currentDistance = Math.round(frame.height) - this.yOffset - this.clipHeight;
			int reservedDistance = bottomOffset + bottomSection.getUsedHeight();
			mainHeight = Math.round(frame.height) - newTop - Math.max(currentDistance, reservedDistance);
			var startY = Math.round(frame.height) - bottomOffset - bottomSection.getUsedHeight();
			for (var entry : (List<IntRect>) bottomSection.getItems()) {
				entry.yOffset = entry.yOffset + startY;
				mainSection.addElement(entry);
			}
		}
		mainSection.init(xOffset, newTop, clipWidth, mainHeight, lineSpacing);
		currentSection = mainSection;
	}

	public final void addElement(IntRect element) {
		currentSection.addElement(element);
	}

	private void resetAll() {
		mainSection.reset();
		bottomSection.reset();
		topSection.reset();
	}

	/**
	 * Columns apply only while main is current; otherwise the call is ignored.
	 */
	public final void setColumns(final int[] widths, final int[] gaps) {
		if (currentSection == mainSection) {
			currentSection.setColumns(widths, gaps);
		}
	}

	public final void setTopOffset(final int offset) {
		topOffset = offset;
	}

	public final void setBottomOffset(final int offset) {
		bottomOffset = offset;
	}
}
