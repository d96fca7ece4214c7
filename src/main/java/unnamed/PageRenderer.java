package unnamed;

/**
 * This class maintains state for rendering pages to the printer.
 *
 */
public final class PageRenderer {

	/** Page number of the most recently created page -- default starts at 0. */
	private int pageCount;

	/** Page size (width, height). */
	public FloatDimension pageSize;

	/** The X coordinate of the center of the page relative to the left side. */
	public int centerX;

	/** The Y coordinate of the center of the page relative to the top. */
	public int centerY;

	/** The left margin of the current section. */
	private int leftMargin;

	/** The right margin of the current section. */
	private int rightMargin;

	/** The most recently prepared page. */
	public PrintPage currentPage;

	/** The body size. */
	public FloatDimension bodySize;

	/** The offset of the body: the left margin in use for the page and the top margin. */
	public FloatDimension headerSize;

	/** True once a page has been started. */
	public boolean started;

	/** True while headers and footers are being rendered. */
	private boolean updating;

	/** Current section layout type. */
	public byte layoutType;
	
	/** The offset to use for page numbers. */
	public int pageNumberOffset;

	/** The left margin in use for the current page. */
	public int headerWidth;

	/** The center of the left margin. */
	public int headerCenterX;

	/** The X coordinate of the right edge of the body. */
	public int bodyRightX;

	/** The center of the right margin. */
	public int footerX;

	/** Top margin. */
	public int topMargin;

	/** Half of topMargin. */
	public int topHalf;

	/** Y coordinate of the bottom of the body. */
	public int bodyBottom;

	/** The center of the bottom margin. */
	public int footerY;

	/** Body center X value. This is NOT the same for all pages for a given section in the case of mirrored margins. */
	public int bodyCenterX;

	/** Body center Y value. */
	public int bodyCenterY;

	/** Left edge of the page. */
	public int pageLeft;

	/** Right edge of the page. */
	public int pageRight;

	/** Top edge of the page. */
	public int pageTop;

	/** Bottom edge of the page. */
	public int pageBottom;

	/** True if even pages use their own header and footer types. */
	private final boolean duplex;

	/** True if our margins are mirrored. */
	private final boolean mirrorMargins;

	/** The resolution used for the layout. */
	public int resolution;

	/** Cache for drawing items. */
	public PrinterLayoutContext drawCache;

	/** The print driver. */
	public PrintDevice printDriver;

	/** The class calling into this renderer. */
	JobHandler jobHandler;

	/** The print job. */
	public DriverPrintJob printJob;

	/** The object controlling the flow of paragraphs into the current page. */
	public PageFlow pageSequencer;

	/** Set when a new layout is applied and cleared once headers and footers have been rendered; selects the first page header types. */
	public boolean dirty;

	/** Default size passed to new pages. */
	public FloatDimension defaultSize;

	/** The job settings for the page range to print. */
	private TreeNode pageRange;
	
	/**
	 * Creates a new instance of PageRenderer.
	 *
	 * @param duplex True if even pages use their own header and footer types.
	 * @param mirrorMargins True if mirror margins are to be used.
	 * @param dpi Not used; the resolution is always 600.
	 * @param dc The drawing cache object.
	 * @param pd The print driver that does the rendering for the specified platform.
	 * @param settings The job settings.
	 * @param handler The handler of the job.
	 */
	public PageRenderer(final boolean duplex, final boolean mirrorMargins, final int dpi, final PrinterLayoutContext dc, final PrintDevice pd, final JobSettings settings, final JobHandler handler) {
		this.duplex = duplex;
		this.mirrorMargins = mirrorMargins;
		// The dpi argument is ignored; all layout values are in units of 600 per inch.
		resolution = 600;
		drawCache = dc;
		printDriver = pd;
		jobHandler = handler;
		printJob = pd.getLockable();
		printJob.setSettings(settings);
		// The job is started here, so finish must run to end it.
		printJob.start();
		pageSequencer = new PageFlow(printJob);
		dirty = true;
		defaultSize = new FloatDimension(600.0F, 600.0F);

		// Now extract the job settings.
	 	final Object range = settings.getSettingValue();
	 	if (range instanceof TreeNode)
	 		pageRange = (TreeNode) range;
	 	else {
	 		// Without a TreeNode, every page is treated as in range.
	 		ApplicationLog.warn("Page range job settings is not the incorrect type");
	 		pageRange = null;
	 	}
	}

	/** Returns true for even page numbers and false for odd ones. */
	public final boolean isEvenPage() {
		// Reads pageCount, which startPage increments first, so while a page is being built this
		// reports that page.
		return (pageCount & 1) == 0;
	}

	/**
	 * Called to finish a rendering job.
	 * @param pageContext The active page context.
	 */
	public final void finish(final PrintDocumentHandler pageContext) throws PrinterFault, DocumentException {
		if (!isUpdating()) {
			// Render what is still pending.
			renderPending(pageContext);

			// May be null if no page was started.
			if (currentPage != null) {
				currentPage.end();
			}
			pageSequencer.end();
			printJob.end();
			drawCache.clear();
			// After this the sequencer, job and driver are gone, so no method that uses them may
			// be called again.
			drawCache = null;
			printDriver = null;
			printJob = null;
			pageSequencer = null;
			currentPage = null;
		}
	}

	/**
	 * Starts a new page.
	 * 
	 * @param aChunkPage The page to wrap, or null to set up a new one.
	 * @param incrs True if headers and footers are to be rendered on the page we are starting.
	 */
	private void startPage(final PrintDocumentHandler pageContext, final boolean incrs, final PrintPage aChunkPage) throws PrinterFault, DocumentException {
		// Incremented first so that the range check, the mirrored layout, setup and isEvenPage all
		// see the new page's number.
		pageCount++;
		if (currentPage != null) {
			currentPage.end();
			currentPage = null; // gc-friendly
		}

		// 0 for pages in the print range, 2 for pages outside it.
		int thisPagePurpose;
		if (pageRange != null) {
			
			// Look for the pages to print.
			final int limit = pageRange.getDepth();
			// A leaf range selects every page. Otherwise the page must be within getDepth and
			// accepted by supportsFeature.
			if (pageRange.isLeaf() || pageCount <= limit && pageRange.supportsFeature(pageCount)) {
				thisPagePurpose = 0;
			}
			else {
				thisPagePurpose = 2;
				if (pageCount > limit) {
					// The page is still set up after the handler is asked to abort.
					jobHandler.abortJob();
				}
			}
		}
		else
			thisPagePurpose = 0;
		
		// A passed page is wrapped unless margins are mirrored.
		if (aChunkPage != null && !mirrorMargins) {
			// With mirrored margins a fresh page is always set up, because the horizontal layout
			// depends on the new page's parity.
			currentPage = pageSequencer.wrapLayer(aChunkPage, thisPagePurpose);
		}
		
		else {
			if (mirrorMargins) {
				// The margins in use depend on the page number.
				computeHeaderLayout(pageCount);
			}
			
			currentPage = pageSequencer.setup(pageContext.settings.gutterWidth,
					pageContext.settings.pageNumberStyle == 1,
					defaultSize,
					pageSize,
					bodySize,
					headerSize,
					pageCount,
					thisPagePurpose);
		}

		currentPage.start();
		started = true;

		if (incrs) {
			renderHeadersFooters(pageContext);
		}
	}

	/**
	 * Returns true while headers or footers are being rendered.
	 */
	public final boolean isUpdating() {
		return updating;
	}

	/** Set updating property. */
	private void setUpdating(final boolean value) {
		updating = value;
	}

	/**
	 * Renders paragraphs to the current page. Creates new pages as needed until all of the held paragraphs have been drawn. Skipped while headers or footers are being rendered.
	 */
	public final void renderPending(final PrintDocumentHandler pageContext) throws PrinterFault, DocumentException {
		if (!isUpdating()) {
			// A true result starts a new page that wraps the current one. The recursion repeats
			// while relayout reports content left.
			if (pageSequencer.drawMain(printDriver, currentPage)) {
				startPage(pageContext, true, currentPage);
				// Render again if the sequencer still holds content.
				if (pageSequencer.relayout()) {
					renderPending(pageContext);
				}
			}
		}
		else {
			final JobHandler jobHandler = this.jobHandler;
		}
	}

	/**
	 * Appends a paragraph to the current page.
	 *
	 * @param paragraph The new paragraph to print.
	 */
	public final void appendParagraph(final PrintDocumentHandler pageContext, final LayoutItem paragraph) throws PrinterFault, DocumentException {
		// An empty paragraph still goes through when floating objects are pending, so objects
		// anchored to it are drawn.
		if (paragraph != null && (paragraph.getLength() > 0 || pageContext.floatingObjects.size() > 0)) {
			// Handle floating objects anchored to this paragraph.
			drawObjects(pageContext, paragraph);

			// Objects are drawn first so that their flow areas are in place before the paragraph
			// is added.
			if (pageSequencer.addItem(paragraph)) {
				renderPending(pageContext);
			}
		pageContext.layoutTarget.flushContent();
		}
	}

	/**
	 * Calculates a layout for the specified page settings.
	 *
	 * @param section The settings for the upcoming section.
	 */
	private void applySectionLayout(final PageSettings section) {

		// Calculate left and right margins.
		leftMargin = UnitConverter.scaleTwips(resolution, section.leftMargin);
		// Margins and sizes go from twips to device units: 12240 twips at 600 give 5100.
		rightMargin = UnitConverter.scaleTwips(resolution, section.rightMargin);

		// Calculate page size.
		final int pWidth = UnitConverter.scaleTwips(resolution, section.pageWidth);
		final int pHeight = UnitConverter.scaleTwips(resolution, section.pageHeight);
		pageSize = new FloatDimension(pWidth, pHeight);

		final int tMargin = UnitConverter.scaleTwips(resolution, section.topMargin);
		// Top plus bottom margin, so the body height is the page height minus both: 6600 - 600 -
		// 600 = 5400.
		final int bMargin = tMargin + UnitConverter.scaleTwips(resolution, section.bottomMargin);
		final int hMargins = leftMargin + rightMargin; 	// Left margin + right margin.
		bodySize = new FloatDimension(pWidth - hMargins, pHeight - bMargin);
		layoutType = section.sectionType;

		// Figure out our column layout information.
		final ColumnLayout layout = section.computeColumnLayout(resolution, Math.round(bodySize.width));
		pageSequencer.setColumns(layout.columnWidths, layout.gapWidths);
		pageSequencer.setTopOffset(UnitConverter.scaleTwips(resolution, section.headerDistance));
		pageSequencer.setBottomOffset(UnitConverter.scaleTwips(resolution, section.footerDistance));

		// Calculate center.
		centerX = pWidth / 2;
		centerY = pHeight / 2;
		pageLeft = 0;
		pageRight = pWidth;
		pageTop = 0;
		pageBottom = pHeight;

		// Vertical positions, the same for all pages of the section.
		topMargin = tMargin;
		topHalf = topMargin / 2; 
		bodyBottom = topMargin + Math.round(bodySize.height);
		footerY = bodyBottom + (pHeight - bodyBottom) / 2;
		bodyCenterY = topMargin + Math.round(bodySize.height / 2);
	}

	/**
	 * Computes the horizontal positions for the given page; with mirrored margins even pages use the right margin on the left.
	 * @param pageNumber the number of the page to lay out.
	 */
	private void computeHeaderLayout(final int pageNumber) {
		// Uses bodySize, pageSize and the margins set by applySectionLayout, so that method must
		// run first.
		final boolean evenPage = (pageNumber & 1) == 0;
		final int headerStart;
		if (mirrorMargins && evenPage) {
			// Even pages with mirrored margins put the right margin on the left. With margins 750
			// and 600, body 3750 and page 5100, bodyRightX is 4350 and footerX is 4725.
			headerStart = rightMargin;
		}
		else {
			headerStart = leftMargin;
		}
		headerSize = new FloatDimension(headerStart, topMargin);
		headerWidth = Math.round(headerSize.width);
		headerCenterX = headerWidth / 2;
		bodyRightX = Math.round(headerWidth + bodySize.width);
		footerX = bodyRightX + ((int) pageSize.width - bodyRightX) / 2;
		bodyCenterX = headerWidth + Math.round(bodySize.width / 2);
	}

	/**
	 * Moves to the next page after rendering what is pending.
	 *
	 * @param blankFirst True if we want to print an extra blank page first, without headers or footers.
	 */
	public final void moveToNextPage(final boolean blankFirst, final PrintDocumentHandler pageContext) throws PrinterFault, DocumentException {
		renderPending(pageContext);

		if (blankFirst) {
			// The false parameter indicates that we don't want headers or footers on this page.
			startPage(pageContext, false, null);
		}

		// Create the new page with headers and footers.
		startPage(pageContext, true, null);
	}

	/**
	 * Moves to the next page unless the sequencer can advance to another column.
	 */
	public final void renderIfNeeded(final PrintDocumentHandler pageContext) throws PrinterFault, DocumentException {
		if (!pageSequencer.advanceColumn()) {
			moveToNextPage(false, pageContext);
		}
	}

	/**
	 * Sets up the page number offset for the next page.
	 */
	private void computePageNumberOffset(final PageSettings section) {
		final int actualPage = pageCount + 1; // The number of the page about to be created.
		if (section.lineNumberStart != -1 && section.titlePage) {
			// The offset makes the next page show lineNumberStart: a start of 5 on page 3 gives 2.
			pageNumberOffset = section.lineNumberStart - actualPage;
		}
		else if (actualPage == 1) {
			// Otherwise the previous offset is kept, except on the first page.
			pageNumberOffset = 0;
		}
	}

	/**
	 * Lays out a page with the specified layout characteristics. Layouts depend on things like the page size and margins.
	 *
	 * @param newPage True if we want to create a new page after laying it out.
	 * @param needBlank True if we want to print a blank page before the new page. This parameter only applies when the newPage variable is true.
	 */
	public final void layoutPage(final boolean newPage, final boolean needBlank, final PrintDocumentHandler pageContext) throws PrinterFault, DocumentException {
		final int pageNo;

		if (!isUpdating()) {
			// Set only outside header rendering, so the first page of the new layout picks the
			// first-page header types.
			dirty = true;
		}

		if (newPage && needBlank) {
			// The layout belongs to the page after the blank one, two ahead of the current count.
			pageNo = pageCount + 2;
		}
		else if (newPage) {
			pageNo = pageCount + 1;
		}
		else {
			pageNo = pageCount;
		}
			
		applySectionLayout(pageContext.settings);
		computeHeaderLayout(pageNo);

		// Without a new page, reflow the current one with the new layout.
		if (newPage) {
			// Runs before moveToNextPage, so pageCount + 1 is still the page about to be created.
			computePageNumberOffset(pageContext.settings);
			moveToNextPage(needBlank, pageContext);
		}
		else {
			renderPending(pageContext);
			pageSequencer.reflow(currentPage, bodySize, headerSize, pageCount);
		}
	}

	/**
	 * Renders headers and footers to the current page. The page layout needs to be calculated before we get here.
	 */
	private void renderHeadersFooters(final PrintDocumentHandler pageContext) throws PrinterFault, DocumentException {
		boolean needTopHeader = true;
		boolean needBottomHeader = true;
		
		if (pageContext.pageBorders != null) {

			// Draw the top header.
			int headerType = selectHeaderType(pageContext, true);
			if (pageContext.pageBorders.hasHeaderType(headerType)) {
				renderHeaderFooter(pageContext, true, headerType);
			} 
			else {
				needTopHeader = false;
			}

			// Draw the bottom header.
			headerType = selectHeaderType(pageContext, false);
			if (pageContext.pageBorders.hasHeaderType(headerType)) {
				renderHeaderFooter(pageContext, false, headerType);
			} 
			else {
				needBottomHeader = false;
			}
		}
		else {
			needTopHeader = false;
			needBottomHeader = false;
		}
		
		// commit is told which areas were drawn. With no borders, neither is drawn; a missing
		// header type skips only that area.
		pageSequencer.commit(needTopHeader, needBottomHeader, pageCount);
		// Cleared here, so only the first page after a layout can get types 10 and 11.
		dirty = false;
	}
	
	/**
	 * Determines which header type to use.
	 * @param pageContext The active page context.
	 * @return The header type.
	 */
private int selectHeaderType(final PrintDocumentHandler pageContext, final boolean needTopHeader) {
	// Top and bottom types pair up: 7/9 by default, 10/11 for the first page after a new layout
	// when the section has a title page, and 6/8 for even pages in duplex. The first-page case
	// wins over the even-page case.
	int headerType = needTopHeader ? 7 : 9;
	
	// First page after a new layout.
	if (dirty && pageContext.settings.titlePage) {
		headerType = needTopHeader ? 10 : 11;
	} 
	else if (duplex && isEvenPage()) {
		headerType = needTopHeader ? 6 : 8;
	}
	
	return headerType;
}

	/**
	 * Renders a specific header or footer to the current page.
	 */
	private void renderHeaderFooter(final PrintDocumentHandler pageContext, final boolean useTop, final int headerType) throws PrinterFault, DocumentException {

		jobHandler.beginRender();

		// Attach this rendering action to our drawing cache.
		jobHandler.attachCache(drawCache);
		
		if (useTop) {
			pageSequencer.switchToTop(pageCount);
		}
		else {
			pageSequencer.switchToBottom(pageCount);
		}

		// While this is true, renderPending and finish do nothing, and layoutPage leaves dirty
		// alone, for any calls made from drawBorders.
		setUpdating(true);
		try {
			jobHandler.drawBorders(pageContext.pageBorders, headerType);	
		} finally {
			jobHandler.endRender();	
			setUpdating(false);
		}

		if (useTop) {
			pageSequencer.drawTop(printDriver, currentPage);
		}
		
		else {
			pageSequencer.drawBottom(printDriver, currentPage);
		}
	}

	/**
	 * Draws the floating objects anchored to the given paragraph.
	 *
	 * @param pageContext The active page context.
	 * @param paragraph The paragraph that holds this floating object.
	 */
	private void drawObjects(final PrintDocumentHandler pageContext, final LayoutItem paragraph) throws DocumentException {

		if (pageContext.floatingObjects.size() > 0) {
			
			// Figure out where this paragraph is to position the floating objects relative to it.
			final IntDimension checkDimensions = pageSequencer.measure(paragraph);
			
			if (checkDimensions != null) {
				
				for (final Object floatie : pageContext.floatingObjects) {
					final FloatingObject floatingObject = (FloatingObject) floatie;
					
					final IntRect bounds = floatingObject.layout(this, checkDimensions);
					// A copy grown by the margins is used for the flow; drawing uses the unpadded
					// bounds.
					final IntRect xBounds = new IntRect(bounds.xOffset, bounds.yOffset, bounds.width, bounds.height);

					// Add the object's margins.
					final PageMargins box = floatingObject.getMargins(resolution);
					xBounds.xOffset -= box.left;
					xBounds.yOffset -= box.top;
					xBounds.width += box.right + box.left;
					xBounds.height += box.top + box.bottom;

					// Full width objects span the body.
					if (floatingObject.isFullWidth()) {
						// Full-width objects take the body's left offset and width, replacing the
						// padded horizontal bounds.
						xBounds.xOffset = Math.round(headerSize.width);
						xBounds.width = Math.round(bodySize.width);
					}

					if (floatingObject.isAddToFlow()) {
						pageSequencer.addElement(xBounds);
					}

					try {
						if (floatie instanceof TextBoxObject) {
							TextBoxObject textBox = (TextBoxObject) floatie;
							textBox.setOrigin(new IntDimension(bounds.xOffset, bounds.yOffset));
							textBox.render(printDriver, currentPage);
						}
						else {
							final GraphicsPath path = printDriver.createPathFromShape(bounds);

							final ByteSource buffer = jobHandler.resolveImage(floatie);
							if (buffer != null) {
								PathNode metafilePath = PrintDevice.createNodeWithBoxBounds(buffer, new BoxF(bounds), floatingObject.getX(), floatingObject.getY(), floatingObject.getWidth(), floatingObject.getHeight());
								// Both the path and the image node must exist; otherwise nothing
								// is added to the page.
								if (metafilePath != null && path != null) {
									path.addNode(metafilePath);
									currentPage.setPath(path);
								}
							}
							
							else {
								ApplicationLog.info("Unsupported picture object");
							}
						}
					} catch (final PrinterFault _e) {
						// The fault is logged and the loop goes on with the next object.
						ApplicationLog.log(_e);
					}
				}
			}
		}
		// On a normal return the list is cleared even if measure gave null, so objects never carry
		// over to the next paragraph.
		pageContext.floatingObjects.clear();
	}

	/** Get the page count. */
	public final int getPageCount() {
		return pageCount;
	}
}
