/*
 * Keeps page size, margins, cursor and column state for a section and uses them to break text
 * flowing through a FlowLayout into columns and pages. checkPageBreakDetailed tests whether a
 * height placed at y reaches computeMaxBottom or the balanced column height. It then either moves
 * the cursor into the next column, or completes the page through printPage, drawPageBorder and
 * endPage, seeks the CommandBuffer back so the interrupted paragraph is replayed, and calls
 * beginPage. Top and bottom margins and page size are read from currentSetup, while values for
 * later pages collect in nextSetup until applySetup copies them over. Static helpers copy vectors
 * and move or measure LineBox lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Page geometry, margins and column state used while laying out a document.
 */
public final class SectionLayout {
    /**
     * Only mode 2 has an effect in the code here: fitToColumnWidth then rounds line heights up to
     * a multiple of gridPitch when gridPitch is positive.
     */
    public int gridMode;
    public int gridPitch;
    /**
     * Page width less the left and right margins, and below it the matching height; beginPage and
     * refresh recompute both, and beginPage derives equal column widths from contentWidth.
     */
    int contentWidth;
    int contentHeight;
    public int pageHeight;
    public int pageWidth;
    /**
     * getPageOffset returns pageOffset only when it is positive and offsetSide equals the side
     * asked for: side 0 shifts the start x in getStartX, side 1 the first-line y in
     * computeFirstLineOffset and getTopBoundary.
     */
    public int pageOffset;
    public int offsetSide;
    /**
     * Layout whose top flow item the margin getters consult; when null they skip the
     * mirrored-margin test and treat the top item as absent, and computeMaxBottom skips header and
     * footer placers.
     */
    public FlowLayout page;
    /**
     * Cursor on the page; beginPage, openNextPage and column breaks set it, and
     * adjustFloatingElements puts it back after placing headers and footers.
     */
    public double currentX;
    public double currentY;
    /**
     * Pages emitted so far, counted by endPage only while emitPageEnd is set, and reset to 0 after
     * an auto-fit table pass; its parity picks mirrored margins and whether getStartX adds the
     * gutter offset.
     */
    public int completedPages;
    public int pageNumberOverride;
    public int blocksOnPage;
    /**
     * Blocks recorded on this page while no flow item was on top; checkPageBreakDetailed declines
     * a page break when it is 0 and nothing else (auto spacing, a table caller, overlays, a top
     * item) is on the page.
     */
    private int emptyBlockCount;
    /**
     * Blocks recorded since the last column break while columns are set; a column break replays
     * the line's paragraph only when more than 2 had accumulated, and always resets it to 0.
     */
    public int pendingColumnMoves;
    /**
     * Last saved cursor; beginPage in column modes 0 and 1 resumes no higher than savedY, and
     * column breaks and adjustFloatingElements overwrite it with the cursor.
     */
    public double savedX;
    public double savedY;
    /**
     * Margins set through setLeftMarginBase and setRightMarginBase; mirrored even pages swap them,
     * and at level 1 getTopMargin returns leftMarginBase and getBottomMargin rightMarginBase.
     */
    private int leftMarginBase;
    private int rightMarginBase;
    public boolean hasOverflow;
    /**
     * Cleared at the start of every beginPage and set again when column mode 0 or 1 continues from
     * the saved y.
     */
    boolean forcedBreak;
    /**
     * currentColumn is 1-based when there are several columns (1 after beginPage or openNextPage)
     * and 0 in single-column states built by openNextPage.
     */
    public int columnCount;
    public short currentColumn;
    public boolean drawColumnSeparator;
    public boolean equalColumns;
    int columnWidth;
    public int columnGap;
    /**
     * Per-column widths and gaps used when equalColumns is false; entry i belongs to column i + 1,
     * and each array starts with 44 entries.
     */
    public int[] columnWidths;
    public int[] columnGaps;
    /**
     * Y at which the columns of this page start, the base from which balanceColumns and
     * computeBalancedY measure column heights.
     */
    double columnBaseY;
    /**
     * Top for the next column after a column break when positive; at 0 a column break restarts at
     * the top margin.
     */
    double columnBottomY;
    /**
     * Lowest y reached by an earlier column on this page; the separator runs down to it plus
     * separatorOffset, and balancing treats earlier columns as filled to it.
     */
    double lowestY;
    double columnTopY;
    /**
     * Extra length added below lowestY when the separator is drawn; beginPage copies layout.indent
     * into it in column modes 0 and 1, and each break writes it back into layout.indent.
     */
    private float separatorOffset;
    public double topBorderInset;
    public double leftBorderInset;
    public double bottomBorderInset;
    public double rightBorderInset;
    /**
     * Mode 1 draws the page border when a page starts (drawPageBorder) and mode 0 when it ends
     * (endPage); borderPlacement 3 or 0 applies it on every page, 1 on the first only and 2 on all
     * others, first meaning completedPages is 0.
     */
    public int borderMode;
    public Borders borderRenderer;
    public int borderPlacement;
    public int sectionId;
    private int defaultHeight;
    private int defaultWidth;
    private boolean hasCustomPages;
    public int rotation;
    /**
     * Margin level used where no level is passed; at level 1 the margin getters and applySetup
     * read the setup values in swapped roles.
     */
    public int level;
    /**
     * Y a multi-column page may fill to before isBalanceExceeded forces a break; applySetup resets
     * it to the page height and balanceColumns recomputes it.
     */
    private double balancedY;
    /**
     * Number of the page being laid out: incremented by endPage, reset to 1 after an auto-fit
     * table pass, replaced from currentSetup.index in completePage when that is set, and passed to
     * the header and footer placers.
     */
    int pageNumber;
    public int layoutId;
    /**
     * Blocks recorded since resetBlockCount; completePage uses it to decide whether the stored
     * page number is advanced or lowered by one.
     */
    private int blockCountOnPage;
    /**
     * Setup in force and setup queued for the next page; completePage copies nextSetup into
     * currentSetup through applySetup. Their color and contrast serve as top and bottom margins,
     * extra and brightness as page width and height, and index and fixedColor as page numbers.
     */
    private ColorSnapshot currentSetup;
    private ColorSnapshot nextSetup;
    /**
     * -1 means unset; forced left, right and bottom margins only apply while the top flow item is
     * a ContainerItem (left and right also need its listener), and getTopMargin and
     * computeMaxBottom compare them with the collision limits.
     */
    private int forcedLeftMargin;
    private int forcedRightMargin;
    private int forcedTopMargin;
    private int forcedBottomMargin;
    /**
     * Both start at 720 and are compared with the forced top and bottom margins in getTopMargin
     * and computeMaxBottom.
     */
    public int collisionLimitA;
    public int collisionLimitB;
    /**
     * Mode 2, the default, makes beginPage reset block counters and indents; modes 0 and 1 resume
     * at the saved y and set forcedBreak.
     */
    public int columnMode;
    /** Gutter width, twips. */
    public int extraOffset;
    /** Section values the readers record: character pitch, header and footer distances. */
    public int textOffset;
    public int headerOffset;
    public int footerOffset;
    /** First page number of the section and its number format. */
    public int startNumber;
    public int numberFormat;
    /**
     * True from printPage until endPage.
     */
    public boolean printingInProgress;
    /**
     * When false, endPage skips pageEnd and the page counters once, then sets it back to true.
     */
    public boolean emitPageEnd;
    /**
     * Style 1 measures the border rectangle inwards from the page edges by the insets; any other
     * style places each side its inset outside the margin.
     */
    public int borderStyle;
    PrecisePoint lastPosition;
    boolean closed;
    /**
     * Blocks recorded whose paragraph had overflowLine set.
     */
    public int overflowCount;
    /** Pages the auto-fit pass of a table took; 0 until one ran. */
    public int autoFitPages;
    /** Offset applied to a table's background drawing while it is drawn. */
    public PrecisePoint drawOffset;
    /** Top left of the column the current table rows flow in. */
    public double columnLeft;
    public double columnTop;

    /**
     * All three constructors begin with the same defaults: forced margins unset, collision limits
     * 720, column mode 2, 44 column entries, border placement 3 and page number 1.
     */
    public SectionLayout() {
        defaultHeight = 15840;
        defaultWidth = 12240;
        hasCustomPages = false;
        rotation = 360;
        pageNumber = 1;
        pageNumberOverride = 0;
        currentSetup = new ColorSnapshot(this, (byte) 0);
        nextSetup = new ColorSnapshot(this, (byte) 0);
        forcedLeftMargin = -1;
        forcedRightMargin = -1;
        forcedTopMargin = -1;
        forcedBottomMargin = -1;
        collisionLimitA = 720;
        collisionLimitB = 720;
        columnMode = 2;
        columnWidths = new int[44];
        columnGaps = new int[44];
        borderRenderer = new Borders();
        borderPlacement = 3;
        printingInProgress = false;
        emitPageEnd = true;
        lastPosition = null;
        closed = false;
    }

    /**
     * Also queues the page size in nextSetup, height as brightness and width as extra, so
     * applySetup carries it into currentSetup, pageHeight and pageWidth.
     */
    public SectionLayout(int pageHeight, int pageWidth) {
        defaultHeight = 15840;
        defaultWidth = 12240;
        hasCustomPages = false;
        rotation = 360;
        pageNumber = 1;
        pageNumberOverride = 0;
        currentSetup = new ColorSnapshot(this, (byte) 0);
        nextSetup = new ColorSnapshot(this, (byte) 0);
        forcedLeftMargin = -1;
        forcedRightMargin = -1;
        forcedTopMargin = -1;
        forcedBottomMargin = -1;
        collisionLimitA = 720;
        collisionLimitB = 720;
        columnMode = 2;
        columnWidths = new int[44];
        columnGaps = new int[44];
        borderRenderer = new Borders();
        borderPlacement = 3;
        printingInProgress = false;
        emitPageEnd = true;
        lastPosition = null;
        closed = false;
        this.pageHeight = pageHeight;
        setNextPageHeight(this.pageHeight);
        this.pageWidth = pageWidth;
        setNextPageWidth(this.pageWidth);
    }

    /**
     * Copy used by openNextPage for the next page's state. Column arrays are copied element by
     * element, setups and border renderer through copy(), and page is shared; gridMode, gridPitch,
     * pageOffset, offsetSide, level and columnBaseY keep their defaults here, and openNextPage
     * sets the offsets, level and column markers itself and the grid fields only from an anchor.
     */
    private SectionLayout(SectionLayout other) {
        defaultHeight = 15840;
        defaultWidth = 12240;
        hasCustomPages = false;
        rotation = 360;
        pageNumber = 1;
        pageNumberOverride = 0;
        currentSetup = new ColorSnapshot(this, (byte) 0);
        nextSetup = new ColorSnapshot(this, (byte) 0);
        forcedLeftMargin = -1;
        forcedRightMargin = -1;
        forcedTopMargin = -1;
        forcedBottomMargin = -1;
        collisionLimitA = 720;
        collisionLimitB = 720;
        columnMode = 2;
        columnWidths = new int[44];
        columnGaps = new int[44];
        borderRenderer = new Borders();
        borderPlacement = 3;
        printingInProgress = false;
        emitPageEnd = true;
        lastPosition = null;
        closed = false;

        sectionId = other.sectionId;
        defaultHeight = other.defaultHeight;
        defaultWidth = other.defaultWidth;
        contentWidth = other.contentWidth;
        contentHeight = other.contentHeight;
        pageHeight = other.pageHeight;
        pageWidth = other.pageWidth;
        currentX = other.currentX;
        currentY = other.currentY;
        completedPages = other.completedPages;
        pageNumberOverride = other.pageNumberOverride;
        blocksOnPage = other.blocksOnPage;
        emptyBlockCount = other.emptyBlockCount;
        pendingColumnMoves = other.pendingColumnMoves;
        leftMarginBase = other.leftMarginBase;
        rightMarginBase = other.rightMarginBase;
        setNextContentWidth(currentSetup.color);
        setNextContentHeight(currentSetup.contrast);
        collisionLimitA = other.collisionLimitA;
        collisionLimitB = other.collisionLimitB;
        hasOverflow = other.hasOverflow;
        forcedBreak = other.forcedBreak;
        columnMode = other.columnMode;
        currentSetup = other.currentSetup.copy();
        nextSetup = other.nextSetup.copy();
        columnCount = other.columnCount;
        currentColumn = other.currentColumn;
        drawColumnSeparator = other.drawColumnSeparator;
        equalColumns = other.equalColumns;
        columnWidth = other.columnWidth;
        columnWidths = new int[other.columnWidths.length];
        for (int i = 0; i < other.columnWidths.length; ++i) {
            columnWidths[i] = other.columnWidths[i];
        }

        columnGap = other.columnGap;
        columnGaps = new int[other.columnGaps.length];
        for (int i = 0; i < other.columnGaps.length; ++i) {
            columnGaps[i] = other.columnGaps[i];
        }

        columnBottomY = other.columnBottomY;
        lowestY = other.lowestY;
        columnTopY = other.columnTopY;
        separatorOffset = other.separatorOffset;
        borderRenderer = other.borderRenderer.copy();
        topBorderInset = other.topBorderInset;
        leftBorderInset = other.leftBorderInset;
        bottomBorderInset = other.bottomBorderInset;
        rightBorderInset = other.rightBorderInset;
        borderPlacement = other.borderPlacement;
        borderMode = other.borderMode;
        borderStyle = other.borderStyle;
        printingInProgress = other.printingInProgress;
        balancedY = other.balancedY;
        pageNumber = other.pageNumber;
        layoutId = other.layoutId;
        blockCountOnPage = other.blockCountOnPage;
        page = other.page;
    }

    /**
     * Prepares the cursor, content size and column state for a new page; isContinuation marks a
     * page that follows a break in running text, as checkPageBreakDetailed passes. With caching
     * enabled, output is suppressed at the end.
     */
    public final void beginPage(FlowLayout layout, boolean isContinuation) {
        DebugLog.logInt(3, "<--- New Page (%d) --->\n", completedPages + 1);

        // The layout is reset with a fresh RunStyle around CommandBuffer.playbackMarker(layoutId),
        // then the paragraph, breakOnLine, floatPending, character metrics and a copy of the
        // action stack saved beforehand are put back, so the work in progress carries onto the new
        // page. Column y markers and the separator offset are cleared as well.
        if (isContinuation) {
            boolean breakOnLine = layout.breakOnLine;
            Paragraph activeParagraph = layout.paragraph;
            RunStyle savedMetrics = layout.charMetrics;
            boolean floatPending = layout.floatPending;
            Vector savedActionStack = new Vector<>();
            appendAllItems(layout.actionStack, savedActionStack);
            layout.resetState(false);
            layout.charMetrics = new RunStyle(layout);
            this.blocksOnPage = 0;
            this.emptyBlockCount = 0;
            columnTopY = 0.0;
            columnBottomY = 0.0;
            columnBaseY = 0.0;
            separatorOffset = 0.0F;
            layout.indent2 = 0.0F;
            CommandBuffer.playbackMarker(this.layoutId);
            layout.breakOnLine = breakOnLine;
            layout.paragraph = activeParagraph;
            layout.floatPending = floatPending;
            layout.resetState(false);
            layout.charMetrics = savedMetrics;
            appendAllItems(savedActionStack, layout.actionStack);
        }

        // Read before currentY is overwritten, because column modes 0 and 1 below must resume no
        // higher than the old saved y.
        double savedYAtStart = savedY;
        // x comes from getStartX and y from computeFirstLineOffset, which may push the start below
        // a suspended header placer.
        currentX = getStartX();
        currentY = computeFirstLineOffset(layout);
        // On continuation the top flow item is finished only after the cursor is placed, so it
        // sees the new page position.
        if (isContinuation) {
            FlowItem topItem = layout.getTopItem();
            if (topItem != null) {
                topItem.finish(layout);
            }
        }

        this.columnBottomY = 0.0;
        this.forcedBreak = false;

        // Content size uses the margins at the layout context's level, not this object's level
        // field. Example: pageWidth 12240 with left and right margins of 1800 gives contentWidth
        // 8640.
        int bl = layout.context.level;
        this.contentWidth = pageWidth - (getLeftMargin(bl) + getRightMargin(bl));
        this.contentHeight = pageHeight - (getTopMargin(bl) + getBottomMargin(bl));

        DebugLog.logIntInt(3, "  page size:%dx%d\n", pageWidth, pageHeight);
        DebugLog.logIntInt(3, "  top margin:%d bottom margin:%d\n", getTopMargin(bl), getBottomMargin(bl));
        DebugLog.logIntInt(3, "  right margin:%d left margin:%d\n", getRightMargin(bl), getLeftMargin(bl));
        DebugLog.logIntInt(3, "  page width:%d page height:%d\n", this.contentWidth, this.contentHeight);

        // A page in column mode 2, or one reached by a line break, starts clean; when columns
        // exist columnBottomY becomes the first-line y, so later column breaks restart there
        // rather than at the top margin.
        if (columnMode == 2 || layout.breakOnLine) {
            blocksOnPage = 0;
            emptyBlockCount = 0;
            layout.indent2 = 0.0F;
            layout.indent = 0.0F;
            separatorOffset = 0.0F;
            if (columnCount > 0) {
                this.columnBottomY = currentY;
            }
        } else if (columnMode == 0 || columnMode == 1) {
            // Modes 0 and 1 keep the lower of the first-line y and the earlier saved y, mark the
            // page as a forced break, and let the separator offset inherit the layout's indent.
            if (savedYAtStart > currentY) {
                currentY = savedYAtStart;
            }

            columnBottomY = currentY;
            forcedBreak = true;
            pendingColumnMoves = 0;
            separatorOffset = layout.indent;
        }

        // With several columns the page starts in column 1, and columnBaseY marks where balancing
        // measures from.
        if (columnCount > 1) {
            columnBaseY = currentY;
            if (equalColumns) {
                // Equal columns share what the gaps leave: contentWidth 8640, gap 720 and 2
                // columns give (8640 - 720) / 2 = 3960. When gaps exceed the width the result
                // falls back to contentWidth / columnCount; unequal columns take entry 0 of the
                // arrays.
                columnWidth = (contentWidth - columnGap * (columnCount - 1)) / columnCount;
                if (columnWidth < 0) {
                    columnWidth = contentWidth / columnCount;
                }
            } else {
                columnWidth = columnWidths[0];
                columnGap = columnGaps[0];
            }
            currentColumn = 1;
        }

        // No earlier column exists yet, so the lowest reached y starts at the column bottom.
        lowestY = columnBottomY;
        // With caching, a positive baseline and page limit already on the layout are kept and only
        // missing ones take the page height and width; without caching both are overwritten.
        if (layout.cacheEnabled) {
            if (layout.baseline <= 0.0) {
                layout.baseline = pageHeight;
            }
            if (layout.pageLimit <= 0.0) {
                layout.pageLimit = pageWidth;
            }
        } else {
            layout.baseline = pageHeight;
            layout.pageLimit = pageWidth;
        }

        if (layout.cacheEnabled) {
            layout.suppressOutput(true);
        }
    }

    /**
     * Draws the page background and, in border mode 1, the page border at the start of a page,
     * then places header and footer placers whose mode belongs to page start.
     */
    public final void drawPageBorder(FlowLayout layout) {
        boolean isFirstPage = completedPages == 0;
        int bl = layout.context.level;

        if (layout.options != null) {
            layout.options.fillRect(pageWidth / 2, pageHeight / 2, pageWidth / 2, pageHeight / 2, 0.0, layout.options);
        }

        if (borderMode == 1
                && (borderPlacement == 3
                || borderPlacement == 0
                || (borderPlacement == 1 && isFirstPage)
                || (borderPlacement == 2 && !isFirstPage))) {

            // Example for the margin-based style: left margin 1440 with leftBorderInset 240 puts
            // the left edge at 1200, and the width shrinks by the same amounts on both sides.
            if (borderStyle == 1) {
                borderRenderer.draw(leftBorderInset, topBorderInset,
                        pageWidth - leftBorderInset - rightBorderInset,
                        pageHeight - topBorderInset - bottomBorderInset,
                        -1, -1, -1, FlowLayout.drawTarget, 0.0);
            } else {
                borderRenderer.draw(getLeftMargin(bl) - leftBorderInset,
                        getTopMargin(bl) - topBorderInset,
                        pageWidth
                                - (getLeftMargin(bl) - leftBorderInset)
                                - (getRightMargin(bl) - rightBorderInset),
                        pageHeight
                                - (getTopMargin(bl) - topBorderInset)
                                - (getBottomMargin(bl) - bottomBorderInset),
                        -1, -1, -1, FlowLayout.drawTarget, 0.0);
            }
        }

        // eligible true selects the page-start placer modes.
        if (layout.pendingLines != null) {
            adjustFloatingElements(layout, true);
        }
    }

    /**
     * Finishes the current page: prints it, refreshes page fields, paints lines and overlays,
     * places end-of-page placers, calls endPage, clears per-page lists, discards command buffer
     * entries before the resume id, and applies the next page setup. splitParagraph, fromTable and
     * ignoreLane change which id the buffer is trimmed to.
     */
    public final void completePage(FlowLayout layout, Paragraph splitParagraph, boolean fromTable, boolean ignoreLane) {
        DebugLog.log(3, "MultiPass - Page complete\n");

        TableLayout tbd1 = null;
        if (layout.overlays != null && layout.overlays.size() == 1) {
            tbd1 = (TableLayout) layout.overlays.elementAt(0);
        }

        // A single table overlay in its auto-fit pass turns this into a trial page: buffer entries
        // are kept, the section is replayed, and the page counters go back to 0 and 1 afterwards.
        boolean multiPageTable = tbd1 != null && tbd1.isAutoFitPass();

        printPage(layout);

        layout.printBoxes(layout.anchoredItems);

        // The page-counting pass records the page of each bookmarked run for PAGEREF fields.
        for (int i = 0; layout.baseList != null && i < layout.baseList.size(); i++) {
            RunStyle run = ((LineBox) layout.baseList.elementAt(i)).run;
            if (run != null && run.bookmarkName != null) {
                KeyedCounter.update(run.bookmarkName, KeyedCounter.getCount());
            }
        }

        // Field text is refreshed only when the draw target has output enabled.
        if (!FlowLayout.drawTarget.outputDisabled()) {
            updateFieldsInLine(layout, layout.baseList);
        }

        Vector items = layout.baseList;
        double baseline = layout.baseline;
        PrecisePoint p = layout.currentPoint;
        double pageLimit = layout.pageLimit;
        layout.paintFittedItems(items, baseline, false, true, 0.0, p, pageLimit);

        layout.updateItems(layout.overlays, false);
        boolean singleOverlay = layout.isSingleOverlay();

        // With a single overlay the end-of-page placers run later in endPage instead, so they are
        // placed once either way.
        if (layout.pendingLines != null && !singleOverlay) {
            adjustFloatingElements(layout, false);
        }

        if (layout.columnList != null) {
            for (int i = 0; i < layout.columnList.size(); i++) {
                ((SegmentDrawer) layout.columnList.elementAt(i)).flush(layout);
            }
        }

        layout.printBoxes(layout.markers);
        endPage(layout, singleOverlay);

        // Once a single table overlay outside its auto-fit pass has printed, the pending header
        // and footer placers are dropped.
        if (!multiPageTable && tbd1 != null && tbd1.printed && layout.pendingLines != null) {
            layout.pendingLines.clear();
            layout.pendingLines = null;
        }

        // Outside mode two the placers are handed to the listeners and then cleared; in mode two
        // they survive into the next page.
        if (!ModeFlag.isModeTwo()) {
            layout.notifyListeners(layout.pendingLines);
        }

        layout.compactLists();
        if (!ModeFlag.isModeTwo()) {
            if (layout.pendingLines != null) {
                layout.pendingLines.clear();
            }
            layout.pendingLines = null;
        }

        layout.resetLayout();

        // Picks the id before which buffered commands are discarded, later rules winning: the last
        // entry's depth, its lane's pageIndex - 1 unless ignoreLane, the split paragraph's
        // pageIndex, and for tables the active table's tableId - 1. Example: lane pageIndex 12
        // gives 11, but a split paragraph with pageIndex 9 makes it 9. Ids of 0 or less discard
        // nothing.
        int entryCount = layout.entries.size();
        if (entryCount != 0 && !multiPageTable) {
            PathRecord record = (PathRecord) layout.entries.elementAt(entryCount - 1);
            int entryId = record.depth;
            if (record.lane != null && !ignoreLane) {
                entryId = record.lane.pageIndex - 1;
            }
            if (splitParagraph != null) {
                entryId = splitParagraph.pageIndex;
            }
            if (fromTable) {
                TableLayout tableEntry = layout.getActiveTable();
                if (tableEntry != null) {
                    entryId = tableEntry.tableId - 1;
                }
            }
            if (entryId > 0) {
                CommandBuffer.discardBefore(entryId);
            }
            DebugLog.logInt(3, "CB discarding before id %d\n", entryId);
        }

        // Named anchors and path entries belong to one page, so both are emptied before the next
        // one starts.
        layout.anchorsByName.clear();
        layout.entries.removeAllElements();

        if (multiPageTable) {
            layout.replay(sectionId);
            completedPages = 0;
            pageNumber = 1;
        }

        // The queued setup becomes current, which also resets page size and balancedY.
        applySetup(nextSetup);
        // When fixedColor is -1: if index is set, pageNumber becomes index, is stored with
        // setCurrentId, and is then advanced by one when blocks or auto spacing exist; otherwise
        // pageNumber is stored, lowered by one in that case. Example: index 5 with
        // blockCountOnPage 2 stores 5 and sets pageNumber to 6. Since setCurrentId also writes
        // nextSetup, later pages skip this until fixedColor returns to -1.
        if (currentSetup.fixedColor == -1) {
            if (currentSetup.index != -1) {
                pageNumber = currentSetup.index;
                setCurrentId(pageNumber);
                if (blockCountOnPage > 0 || layout.autoSpace) {
                    pageNumber++;
                }
            } else {
                setCurrentId(pageNumber);
                if (blockCountOnPage > 0 || layout.autoSpace) {
                    setCurrentId(pageNumber - 1);
                }
            }
        }
    }

    /**
     * Starts drawing a page: decides output suppression, sets the layout's baseline and page limit
     * to the page size, calls pageStart on the draw target, and draws the background and
     * start-of-page border.
     */
    public final void printPage(FlowLayout layout) {
        boolean suppress = false;
        boolean outputDisabled = FlowLayout.drawTarget.outputDisabled();
        DebugLog.logInt(3, "Printing Page: %d\n", completedPages + 1);

        boolean multiPageTable = false;
        TableLayout tbd;

        // A single table overlay in its auto-fit pass suppresses output; its printed flag also
        // exempts the page from the skip-validation rule below.
        if (layout.overlays != null && layout.overlays.size() == 1) {
            tbd = (TableLayout) layout.overlays.elementAt(0);
            multiPageTable = tbd.printed;
            if (tbd.isAutoFitPass()) {
                suppress = true;
            }
        }

        // With validation skipped, pages other than those of a printed single-table overlay are
        // suppressed and advance the KeyedCounter.
        if (ConversionConfig.isSkipValidation() && !multiPageTable) {
            suppress = true;
            KeyedCounter.increment();
        }

        printingInProgress = true;
        // suppressOutput is called with the computed flag only while the draw target already has
        // output disabled.
        if (outputDisabled) {
            layout.suppressOutput(suppress);
        }

        layout.baseline = pageHeight;
        layout.pageLimit = pageWidth;
        FlowLayout.drawTarget.pageStart(layout, layout.baseline, layout.pageLimit);
        drawPageBorder(layout);
    }

    /**
     * Closes a page: places end-of-page placers when a single overlay deferred them, draws the
     * border in border mode 0, emits pageEnd and counts the page unless emitPageEnd was cleared,
     * and suppresses output until the next printPage.
     */
    public final void endPage(final FlowLayout layout, final boolean usesOverlay) {
        final boolean isFirstPage = (this.completedPages == 0);

        // Border geometry uses the page limit and baseline printPage set on the layout; the local
        // pageHeight shadows the field.
        final double nextPageWidth = layout.pageLimit;
        final double pageHeight = layout.baseline;
        final int level = layout.context.level;

        if (layout.pendingLines != null && usesOverlay) {
            adjustFloatingElements(layout, false);
        }

        if (this.borderMode == 0) {

            final boolean wantsBorder =
                    this.borderPlacement == 3
                    || this.borderPlacement == 0
                    || (this.borderPlacement == 1 && isFirstPage)
                    || (this.borderPlacement == 2 && !isFirstPage);

            if (wantsBorder) {
                if (this.borderStyle == 1) {
                    this.borderRenderer.draw(
                            this.leftBorderInset,
                            this.topBorderInset,
                            nextPageWidth - this.leftBorderInset - this.rightBorderInset,
                            pageHeight - this.topBorderInset - this.bottomBorderInset,
                            -1, -1, -1,
                            FlowLayout.drawTarget,
                            0.0
                    );
                } else {
                    this.borderRenderer.draw(
                            this.getLeftMargin(level) - this.leftBorderInset,
                            this.getTopMargin(level) - this.topBorderInset,
                            nextPageWidth
                                    - (this.getLeftMargin(level) - this.leftBorderInset)
                                    - (this.getRightMargin(level) - this.rightBorderInset),
                            pageHeight
                                    - (this.getTopMargin(level) - this.topBorderInset)
                                    - (this.getBottomMargin(level) - this.bottomBorderInset),
                            -1, -1, -1,
                            FlowLayout.drawTarget,
                            0.0
                    );
                }
            }
        }

        if (this.emitPageEnd) {
            FlowLayout.drawTarget.pageEnd(layout);
            this.completedPages++;
            this.pageNumber++;
        }

        this.emitPageEnd = true;
        layout.suppressOutput(true);
        this.printingInProgress = false;
    }

    /**
     * Right x that text on the current line may reach, chosen in order: cached layouts use
     * getColumnRightX, a framed box its own extent, a table overlay its last cell, and otherwise
     * the page margin or current column edge. The paragraph's spacingBefore is then subtracted,
     * and the result kept at least 1 right of computeContentTop.
     */
    public final double computeRightBoundary(FlowLayout layout) {
        double leftX = computeContentTop(layout);
        double result;
        Box currentBox = layout.currentBox();

        if (layout.cacheEnabled) {
            result = getColumnRightX(layout, false);
        } else if (currentBox != null && currentBox.frame != null) {
            // A framed box ends at its origin plus its content width unless a drawing object
            // overrides it below.
            result = currentBox.origin.x + currentBox.getContentWidth();

            OfficeShape shape = currentBox.getDrawObject();
            if (shape != null) {
                // A drawing object overrides the box width with its width plus its position, less
                // its right inset (EMU) / 635.
                result = (int) shape.getWidth() + shape.position.x - shape.insetRight / 635.0;
            }
        } else if (layout.overlays != null && layout.overlays.size() > 0) {
            int overlayIndex = layout.overlays.size() - 1;
            TableLayout table = (TableLayout) layout.overlays.elementAt(overlayIndex);
            TableCell lastCell = (TableCell) ((TableRow) table.rows.lastElement()).lines.lastElement();

            // Table case: reservedWidth plus totalHeight less the last cell's paddings, plus a
            // tenth of the right padding on a line break. Example: reservedWidth 1000, totalHeight
            // 5000 and paddings of 100 give 5800, or 5810 with breakOnLine. If the sum comes back
            // to reservedWidth alone, reservedWidth + totalHeight is used.
            double right = table.reservedWidth + (table.totalHeight - (lastCell.rightPadding + lastCell.leftPadding));
            if (layout.breakOnLine) {
                right += lastCell.rightPadding / 10.0;
            }

            result = right == table.reservedWidth ? table.reservedWidth + table.totalHeight : right;
        } else {
            if (columnCount <= 1) {
                result = pageWidth - getRightMargin(layout.context.level);
            } else {
                result = computeColumnLeftX() + columnWidth;
            }
        }

        // A top item at level 2 is exempt from the collision clamp and, inside an unprinted active
        // table, gets twice spacingBefore plus indentOffset added back.
        FlowItem topItem = layout.getTopItem();
        int excludeLevel = (topItem != null) ? topItem.getLevel() : 0;

        result -= layout.paragraph.spacingBefore;
        // Example: left edge 2000 and a computed right of 1900 become 2001, so the line keeps a
        // width of at least 1.
        if (excludeLevel != 2 && result <= leftX) {
            DebugLog.log(3, "Warning:  currentRightMargin to avoid collision with left\n");
            result = 1.0 + leftX;
        }

        if (layout.getActiveTable() != null && !layout.getActiveTable().printed && excludeLevel == 2) {
            result += layout.paragraph.spacingBefore + layout.paragraph.spacingBefore + layout.paragraph.indentOffset;
        }

        return result;
    }

    /**
     * Left margin at this object's level, plus the side-0 page offset while completedPages is
     * even. Example: margin 1440, pageOffset 360, offsetSide 0 gives 1800 on the first page and
     * 1440 on the second.
     */
    public final int getStartX() {
        int baseX = getLeftMargin(level);
        if ((completedPages % 2) == 0) {
            baseX += getPageOffset(0);
        }
        return baseX;
    }

    /**
     * First-line y: absolute top margin plus the side-1 page offset. When currentSetup.color is
     * not negative, a suspended placer that accepts this page and whose getLastX lies at or below
     * the top margin moves the start to that value; the last such placer in the list wins.
     */
    private int computeFirstLineOffset(FlowLayout layout) {
        int offset = Math.abs(getTopMargin(layout.context.level)) + getPageOffset(1);
        if (!isLeftMarginUnset()) {
            int listCount = layout.pendingLines != null ? layout.pendingLines.size() : 0;
            for (int i = 0; i < listCount; i++) {
                HeaderFooterPlacer listener = (HeaderFooterPlacer) layout.pendingLines.elementAt(i);
                if (listener != null && listener.acceptsPart(pageNumber, layout) && listener.isSuspended()) {
                    int anchorY = (int) listener.getLastX();
                    if (listener.isSuspended() && anchorY >= getTopMargin(level)) {
                        offset = (int) listener.getLastX();
                    }
                }
            }
        }
        return offset;
    }

    /**
     * Reads currentSetup.color, the value getTopMargin uses as top margin at levels other than 1.
     */
    final boolean isLeftMarginUnset() {
        return currentSetup.color < 0;
    }

    /**
     * Lowest y for text: the top flow item's end distance, or top margin plus contentHeight when
     * there is none, a visible item counting as none. Example: top margin 1440 and contentHeight
     * 12960 give 14400. A result not below getTopBoundary becomes that boundary plus 1.
     */
    public final double getBottomBoundary(FlowLayout layout) {
        double result;
        double topBoundary = getTopBoundary(layout);
        FlowItem topItem = layout.getTopItem();

        if (topItem != null && topItem.isVisible()) {
            topItem = null;
        }

        if (topItem != null) {
            result = topItem.getEndDistance();
        } else {
            result = getTopMargin(level) + contentHeight;
        }

        if (result <= topBoundary) {
            DebugLog.log(3, "Warning: currentBottomMargin to avoid collision with top\n");
            result = 1.0 + topBoundary;
        }

        return result;
    }

    /**
     * Top y for text: the top flow item's start distance, or top margin plus the side-1 offset; as
     * in getBottomBoundary a visible item is ignored.
     */
    public final double getTopBoundary(FlowLayout layout) {
        FlowItem topItem = layout.getTopItem();
        if (topItem != null && topItem.isVisible()) {
            topItem = null;
        }
        return topItem != null ? topItem.getStartDistance() : getTopMargin(level) + getPageOffset(1);
    }

    /**
     * Right edge from flow items; useFrame looks at the previous item instead of the top one. A
     * visible container item yields the page right margin rather than the column edge, because
     * hasContent is set before the item is dropped.
     */
    public final double getColumnRightX(FlowLayout layout, boolean useFrame) {
        FlowItem topItem;
        boolean hasContent = false;
        double result;

        if (useFrame) {
            topItem = layout.getPreviousItem();
        } else {
            topItem = layout.getTopItem();
        }

        if (topItem != null) {
            if (topItem instanceof ContainerItem) {
                hasContent = true;
            }
            if (topItem.isVisible()) {
                topItem = null;
            }
        }

        if (topItem != null) {
            result = topItem.getWeight();
        } else if (columnCount > 1 && !hasContent) {
            result = computeColumnLeftX() + columnWidth;
        } else {
            result = pageWidth - getRightMargin(layout.context.level);
        }

        return result;
    }

    /**
     * Same as checkPageBreakDetailed with fromTable false.
     */
    public final boolean checkPageBreak(FlowLayout layout, double height, LineBox line, double y) {
        return checkPageBreakDetailed(layout, height, line, y, false);
    }

    /**
     * Tests whether height at y still fits and, if not, ends the column or page and sets up replay
     * of the interrupted content. Returns true when a break was made or a replay started; false
     * when the content fits, a table item breaks itself, or the break is declined for framed
     * boxes, active text boxes or an empty page.
     */
    public final boolean checkPageBreakDetailed(FlowLayout layout, double height, LineBox line, double y, boolean fromTable) {
        getTopMargin(level);
        double pathCost = 0.0;

        boolean endOfColumnLayout = false;
        // endOfColumnLayout: the run's contentId has passed layout.currentColumn or the height is
        // forced past the bottom, layout.currentColumn is not -1, and this is the only or last
        // column.
        if ((layout.charMetrics.contentId > layout.currentColumn || isForcedBreak(y, height))
                && layout.currentColumn != -1) {
            if (columnCount == 1) {
                endOfColumnLayout = true;
            } else if (columnCount > 1 && currentColumn == columnCount) {
                endOfColumnLayout = true;
            }
        }

        int cutoff = 0;
        if (line != null) {
            cutoff = line.anchorRef;
        }

        // pathCost is the extra height the top flow item charges at this phase and width; table
        // callers do not add it.
        if (!fromTable && layout.getTopItem() != null) {
            pathCost = layout.getTopItem().costAt(layout.layoutPhase, layout.paragraph.getWidthHint());
        }

        boolean pageBreakRequired;
        // A layout current id of 0 or more disables breaking. Otherwise a break is needed when
        // height plus pathCost reaches computeMaxBottom, reaches balancedY on a multi-column page,
        // or endOfColumnLayout holds; the second clause only adds the balance check. Example:
        // maximum 14400, y 14000, height 300 and pathCost 200 give 14500, which forces a break.
        if (layout.getCurrentId() >= 0) {
            pageBreakRequired = false;
        } else if (!isForcedBreak(y, height + pathCost)
                && (isForcedBreak(y, height + pathCost) || !isBalanceExceeded(y, pathCost + height))
                && !endOfColumnLayout) {
            pageBreakRequired = false;
        } else {
            if (layout.cachedLine != null) {
                layout.cachedLine.invalidated = true;
            }

            // Inside an active table when the caller is not the table, the top item breaks itself
            // at y and no break is reported here.
            if (layout.getActiveTable() != null && !fromTable) {
                layout.getTopItem().breakAt(layout, y, line);
                pageBreakRequired = false;
            } else {
                Box currentBox = layout.currentBox();
                // Framed boxes decline the break when they do not wrap inline, are not the top
                // frame, or hold a draw object of shape type 202.
                if (currentBox != null && currentBox.frame != null) {
                    if (currentBox.getWrapType() != TextWrapMode.INLINE) {
                        return false;
                    }
                    Box topFrameBox = layout.getTopFrame();
                    if (topFrameBox != null && topFrameBox.boxId != currentBox.boxId) {
                        return false;
                    }
                    OfficeShape obj = currentBox.getDrawObject();
                    if (obj != null && obj.shapeType == 202) {
                        DebugLog.log(2, "columnPageBreak running in a text box...\n");
                        return false;
                    }
                }

                // An active last footnote box declines it too.
                Vector frames = layout.footnotes;
                if (frames != null) {
                    int lastIndex = frames.size() - 1;
                    if (lastIndex >= 0 && ((Box) frames.elementAt(lastIndex)).active) {
                        DebugLog.log(2, "columnPageBreak running in active text box...\n");
                        return false;
                    }
                }

                // The first break on a multi-column page advances currentColumn; from the last
                // column, with the height forced or endOfColumnLayout set, it turns into a page
                // break. Pages with one column or none go straight to a page break.
                if (!layout.breakOnLine) {
                    if (columnCount > 1) {
                        layout.pendingReset = true;
                        layout.paragraph.columnBreakPending = true;

                        if (currentColumn == columnCount && (isForcedBreak(y, height) || endOfColumnLayout)) {
                            layout.breakOnLine = true;
                            layout.pendingReset = false;
                            layout.flushed = true;
                        } else {
                            currentColumn++;
                        }
                    } else {
                        layout.breakOnLine = true;
                    }
                }

                // Page-break path, taken when breakOnLine is set or no column reset is pending.
                if (layout.breakOnLine || !layout.pendingReset) {
                    // Nothing is laid out on this page yet: no empty blocks, no auto spacing, no
                    // table caller, no overlays and no top item, so no page is completed.
                    if (emptyBlockCount == 0 && !layout.autoSpace && !fromTable
                            && (layout.overlays == null || layout.overlays.size() == 0) && layout.getTopItem() == null) {
                        return false;
                    }
                    DebugLog.logDoubleDouble(3, "<--- Page break (%f,%f)--->\n", currentX, currentY);

                    layout.cutoff = cutoff;

                    // An end position still at y 0 takes the paragraph's endY before the page is
                    // closed.
                    if (layout.paragraph.endPos != null && layout.paragraph.endPos.y == 0.0) {
                        layout.paragraph.endPos.y = layout.paragraph.endY;
                    }

                    Paragraph lastRemoved = null;
                    FlowItem topEntry = layout.getTopItem();

                    // Looks for a paragraph that began on an earlier page to pull back and replay
                    // on the next page together with the current one; only outside auto spacing,
                    // flow items, the end of content and locked paragraphs, and when columnIndex
                    // is at most 1 or canPlaceTab succeeds.
                    if (!layout.autoSpace
                            && topEntry == null
                            && !layout.endReached
                            && !layout.paragraph.locked) {
                        boolean fits = layout.paragraph.canPlaceTab(true, height);
                        int baseSegments = layout.baseList.size();

                        if (layout.getTopItem() != null) {
                            lastRemoved = null;
                        } else if (layout.paragraph.columnIndex <= 1 || fits) {
                            Paragraph first = null;
                            if (baseSegments > 0) {
                                first = ((LineBox) layout.baseList.elementAt(0)).paragraph;
                            }
                            int pageIndex = layout.paragraph.pageIndex;
                            Paragraph current = layout.paragraph;
                            lastRemoved = null;

                            // Walk back over the lines of paragraphs continued from an earlier page.
                            while (baseSegments > 0) {
                                Paragraph candidate = ((LineBox) layout.baseList.elementAt(baseSegments - 1)).paragraph;
                                if (layout.isSeparated(candidate, current) || layoutId != candidate.layoutId) {
                                    break;
                                }

                                // A line of another paragraph makes that paragraph the candidate
                                // unless keepLines stops the walk; lines of the current paragraph
                                // just pass. Example: trailing lines of paragraphs with pageIndex
                                // 7 and 8, current 8, end with lastRemoved 7 when 7 is not
                                // separated from 8.
                                if (candidate.pageIndex != pageIndex) {
                                    if (candidate.keepLines) {
                                        break;
                                    }
                                    lastRemoved = candidate;
                                } else {
                                    candidate = current;
                                }

                                baseSegments--;
                                current = candidate;
                            }

                            // Nothing is pulled back when the first line on the page already
                            // belongs to the candidate's pageIndex.
                            if (first != null && lastRemoved != null && first.pageIndex == lastRemoved.pageIndex) {
                                lastRemoved = null;
                            }
                        } else {
                            lastRemoved = null;
                        }
                    }

                    // removeOverflow is applied to the pulled-back paragraph at y before the page
                    // is completed.
                    if (lastRemoved != null) {
                        lastRemoved.removeOverflow(layout, y, false, true);
                    }

                    boolean tabHandled;
                    boolean leaderHandled = false;

                    // Tab and leader tests run only when no paragraph was pulled back and the
                    // column layout has not ended.
                    if (lastRemoved == null && !endOfColumnLayout) {
                        tabHandled = layout.paragraph.canPlaceTab(true, height);
                        leaderHandled = layout.paragraph.isTabLeaderNeeded(tabHandled);
                    } else {
                        tabHandled = false;
                    }

                    // With columnIndex above 0 (recordBlock raises it per block) or auto spacing,
                    // a successful equation update replays from -1 instead and returns without
                    // completing the page.
                    if ((layout.paragraph.columnIndex > 0 || layout.autoSpace)
                            && !endOfColumnLayout
                            && lastRemoved == null
                            && !tabHandled
                            && layout.updateEquation(true)) {
                        layout.flushed = false;
                        layout.replay(-1);
                        layout.floatPending = true;
                        return true;
                    }

                    // With no flow item on top, the last element recorded on the paragraph's
                    // layout may name a box whose marker is still pending. If the paragraph's
                    // pageIndex is not above that lane's pageIndex, the line has a positive
                    // anchor, and either the run's content id is below the box id or the box's
                    // anchor equals the line's, markers of that box and later ones are dropped,
                    // their boxes set to state 4, and content is replayed without completing the
                    // page.
                    if (layout.getTopItem() == null
                            && !endOfColumnLayout
                            && layout.lastElement != null) {

                        Paragraph repeated = layout.paragraph;

                        Box restoredBox = null;
                        int boxPage = -1;
                        int expectedIndex = 0;
                        boolean foundBoxMarker;

                        if (repeated.layout != null && repeated.layout.lastElement != null) {
                            expectedIndex = repeated.layout.lastElement.depth;
                            if (repeated.layout.lastElement.lane != null) {
                                boxPage = repeated.layout.lastElement.lane.pageIndex;
                            }

                            Vector pendingBoxes = repeated.layout.boxes;
                            for (int i = 0; i < pendingBoxes.size(); i++) {
                                Object entry = pendingBoxes.elementAt(i);
                                if (entry instanceof BoxMarker && ((BoxMarker) entry).box.boxId == expectedIndex) {
                                    restoredBox = ((BoxMarker) entry).box;
                                    break;
                                }
                            }
                        }

                        if (repeated.pageIndex <= boxPage && cutoff > 0
                                && repeated.layout != null
                                && restoredBox != null
                                && (repeated.layout.charMetrics.contentId < expectedIndex || restoredBox.anchorRef == cutoff)) {

                            foundBoxMarker = true;

                            for (int i = repeated.layout.boxes.size() - 1; i >= 0; i--) {
                                if (repeated.layout.boxes.elementAt(i) instanceof BoxMarker) {
                                    Box b = ((BoxMarker) repeated.layout.boxes.elementAt(i)).box;
                                    if (b.boxId >= expectedIndex) {
                                        repeated.layout.boxes.remove(repeated.layout.boxes.elementAt(i));
                                        repeated.layout.currentColumn = expectedIndex;
                                        b.state = 4;
                                    }
                                }
                            }
                        } else {
                            foundBoxMarker = false;
                        }

                        // The recorded last element is cleared whether or not a box was restored,
                        // so it is consulted once.
                        if (repeated.layout != null && repeated.layout.lastElement != null) {
                            repeated.layout.lastElement = null;
                        }

                        if (foundBoxMarker) {
                            layout.replay(-1);
                            layout.floatPending = true;
                            return true;
                        }
                    }

                    if (layout.autoSpace) {
                        layout.paragraph.continued = true;
                    }

                    // When tabs or leaders split the line, the current paragraph's overflow is
                    // removed; the returned segment tells replayParagraph where to seek.
                    LineBox removedSegment = null;
                    if ((tabHandled || leaderHandled) && !endOfColumnLayout) {
                        removedSegment = layout.paragraph.removeOverflow(layout, y, leaderHandled, true);
                    }

                    layout.flushed = true;
                    Paragraph currentPara = layout.paragraph;
                    boolean restoredBoxes = false;

                    // restoredBoxes: a path entry whose lane is on this paragraph's pageIndex with
                    // weight other than 128, found before any entry from an earlier pageIndex, or
                    // below, a floating line of this paragraph with text or a box, found before
                    // any line of an earlier paragraph.
                    for (int i = currentPara.layout.entries.size() - 1; i >= 0; i--) {
                        PathRecord record = (PathRecord) currentPara.layout.entries.elementAt(i);
                        if (record.lane != null) {
                            if (record.lane.pageIndex == currentPara.pageIndex && record.weight != 128) {
                                restoredBoxes = true;
                                break;
                            }
                            if (record.lane.pageIndex < currentPara.pageIndex) {
                                break;
                            }
                        }
                    }

                    Vector baseItems = currentPara.layout.baseList;

                    for (int i = baseItems.size() - 1; i >= 0; i--) {
                        LineBox segment = (LineBox) baseItems.get(i);

                        if (segment.floating && segment.paragraph.pageIndex == currentPara.pageIndex) {
                            if (segment.text != null && segment.text.length() > 0) {
                                restoredBoxes = true;
                                break;
                            }
                            if (segment.box != null) {
                                restoredBoxes = true;
                                break;
                            }
                        } else if (segment.paragraph.pageIndex < currentPara.pageIndex) {
                            break;
                        }
                    }

                    // Annotations and markers are attached to the paragraph when nothing was
                    // restored or columnIndex is 0 or less, and no flow item is on top.
                    if ((!restoredBoxes || layout.paragraph.columnIndex <= 0) && layout.getTopItem() == null) {
                        layout.paragraph.attachFloats(layout.getAnnotations());
                        layout.paragraph.attachFloats(layout.getMarkerList());
                    }

                    // A paragraph past its first block without a tab split is marked finished and
                    // due for reflow.
                    if (layout.paragraph.columnIndex > 0 && !tabHandled) {
                        layout.paragraph.finished = true;
                        layout.paragraph.pendingReflow = true;
                        layout.paragraph.atLineStart = false;
                    }

                    // completePage trims the command buffer before replayParagraph seeks it, and
                    // the cursor height is reset in between.
                    completePage(layout, lastRemoved, fromTable, false);

                    layout.resetCurrentHeight();
                    // Replay is explicit when a paragraph was pulled back or tabs or leaders split
                    // the line, unless the column layout ended; the result, true when replay
                    // starts at a whole paragraph, decides below whether the paragraph is marked
                    // as continued on the next page.
                    boolean followUp = replayParagraph(
                            layout,
                            removedSegment,
                            lastRemoved,
                            (lastRemoved != null || tabHandled || leaderHandled) && !endOfColumnLayout,
                            fromTable,
                            line,
                            true
                    );

                    // brokenAcrossPage marks the pulled-back paragraph, else the current one,
                    // which stays unmarked under auto spacing with no restored boxes.
                    if (!fromTable) {
                        if (lastRemoved != null) {
                            lastRemoved.brokenAcrossPage = true;
                        } else {
                            layout.paragraph.brokenAcrossPage = true;
                            if (!restoredBoxes && layout.autoSpace) {
                                layout.paragraph.brokenAcrossPage = false;
                            }
                        }

                        if (layout.paragraph.columnIndex > 0 && !followUp) {
                            layout.paragraph.continuedOnNextPage = true;
                        }
                    }

                    // The next page starts as a continuation and is drawn at the context's page
                    // size.
                    beginPage(layout, true);
                    FlowLayout.drawTarget.pageStart(layout, layout.context.pageHeight, layout.context.pageWidth);
                    drawPageBorder(layout);

                    layout.paragraph.updatePosition(followUp, layout);
                    // With caching, the first path entry's depth receives the new top-left point,
                    // computeContentTop and currentY.
                    if (layout.cacheEnabled && layout.entries.size() > 0) {
                        double leftValue = computeContentTop(layout);
                        PrecisePoint replaySample = new PrecisePoint(leftValue, currentY);
                        layout.setValue(((PathRecord) layout.entries.elementAt(0)).depth, replaySample);
                    }
                } else {
                    // Column-break path; currentColumn was already advanced above.
                    DebugLog.logDoubleDouble(3, "<--- Column break (%f,%f)--->\n", currentX, currentY);

                    // With a null layout computeContentTop gives the current column's left edge,
                    // or the left margin on a single-column page.
                    double leftEdge = computeContentTop(null);

                    // lowestY keeps the deepest y at which a column broke, unless the content has
                    // ended.
                    if (y > lowestY && !layout.endReached) {
                        lowestY = y;
                    }

                    // The new column starts at columnBottomY when positive, otherwise at the top
                    // margin, where the separator offset is dropped.
                    double columnTop = getTopMargin(level);

                    if (columnBottomY > 0.0) {
                        columnTop = columnBottomY;
                    }

                    if (columnTop == getTopMargin(level)) {
                        separatorOffset = 0.0F;
                    }

                    currentX = leftEdge;
                    currentY = columnTop;

                    // The separator runs halfway into the gap left of the new column, from
                    // columnTopY down to lowestY plus separatorOffset, with line width 10.
                    // Example: a new column at x 5400 with gap 720 puts it at x 5040.
                    if (drawColumnSeparator) {
                        FlowLayout.drawTarget.gsave();
                        FlowLayout.drawTarget.setLineWidth(10.0);
                        FlowLayout.drawTarget.moveTo(MetricMath.roundHalfUp(currentX - columnGap / 2.0), MetricMath.roundHalfUp(columnTopY), false);
                        FlowLayout.drawTarget.lineTo(MetricMath.roundHalfUp(currentX - columnGap / 2.0), MetricMath.roundHalfUp(lowestY + separatorOffset));
                        FlowLayout.drawTarget.stroke();
                        FlowLayout.drawTarget.grestore();
                        DebugLog.logDoubleDoubleDouble(3, "Column separator at x=%f from y=%f to y=%f\n",
                                currentX - columnGap / 2.0,
                                columnTopY,
                                lowestY + separatorOffset);
                    }

                    savedX = currentX;
                    savedY = currentY;

                    // Unequal columns switch to the width and gap of the current column, entry
                    // currentColumn - 1.
                    if (!equalColumns) {
                        columnWidth = columnWidths[currentColumn - 1];
                        columnGap = columnGaps[currentColumn - 1];
                    }

                    // When a tab or leader split the line and the column layout continues, floats
                    // are cleared, overflow removed, and the buffer seeked to the removed
                    // segment's run content id, else its box id, else the paragraph's pageIndex;
                    // with no removed segment the paragraph's columnIndex returns to 0.
                    boolean tabHandled = layout.paragraph.canPlaceTab(false, height);
                    boolean leaderHandled = layout.paragraph.isTabLeaderNeeded(tabHandled);
                    boolean paragraphReplayed;

                    if ((!leaderHandled && !tabHandled) || endOfColumnLayout) {
                        paragraphReplayed = false;
                    } else {
                        layout.paragraph.clearFloats(layout);
                        LineBox removedSegment = layout.paragraph.removeOverflow(layout, y, leaderHandled, true);
                        if (removedSegment != null) {
                            CommandBuffer.seek(removedSegment.run != null ? removedSegment.run.contentId
                                    : removedSegment.box instanceof Box ? ((Box) removedSegment.box).boxId
                                    : layout.paragraph.pageIndex);
                            layout.setEndEntry(removedSegment);
                        } else {
                            CommandBuffer.seek(layout.paragraph.pageIndex);
                        }
                        layout.floatPending = true;
                        if (removedSegment == null) {
                            layout.paragraph.columnIndex = 0;
                        }
                        DebugLog.logInt(3, "Column break replay paragraph - content ID: %d\n", sectionId);
                        paragraphReplayed = true;
                    }

                    // Column moves are consumed here; when no replay is pending, more than 2 of
                    // them with a line that has text replay the line's paragraph.
                    int movesBefore = pendingColumnMoves;
                    pendingColumnMoves = 0;
                    layout.hasOverflow = false;
                    boolean floatRestored = false;
                    if (!layout.floatPending) {
                        if (movesBefore > 2 && line != null && line.text != null) {
                            floatRestored = replayParagraph(layout, null, null, false, fromTable, line, false);
                        }

                        if (layout.floatPending) {
                            layout.cachedLine = null;
                        }

                        // If a replay became pending without restoring a float, a first-line
                        // indent on a paragraph at columnIndex 0 or less adds computeIndent to
                        // currentY.
                        if (layout.floatPending && !floatRestored && layout.paragraph.hasFirstLineIndent && layout.paragraph.columnIndex <= 0) {
                            currentY = currentY + layout.paragraph.computeIndent(layout);
                        }
                    }

                    // Paragraphs at columnIndex 0 or less restart at the top of the new column.
                    if (layout.paragraph.columnIndex <= 0) {
                        layout.paragraph.startPoint = new PrecisePoint(leftEdge, columnTop);
                        layout.currentPoint = new PrecisePoint(leftEdge, columnTop);
                    }

                    // Without replay the cursor x gets the first-line offset, getLeftOffset at
                    // columnIndex 0 or less and indentOffset above that; paragraphs with minLines
                    // record the start point in their frame.
                    if (!paragraphReplayed && !floatRestored) {
                        if (layout.paragraph.hasFirstLineIndent && layout.paragraph.columnIndex <= 0) {
                            currentX += (double) layout.paragraph.getLeftOffset();
                        } else if (layout.paragraph.hasFirstLineIndent && layout.paragraph.columnIndex > 0) {
                            currentX += (double) layout.paragraph.indentOffset;
                        }

                        if (layout.paragraph.minLines > 0 && layout.paragraph.columnIndex <= 1) {
                            layout.paragraph.paragraphFrame.addPoint(new PrecisePoint(currentX, currentY));
                        }
                    }

                    layout.columnBoxes = null;
                    layout.currentPointAlt = null;
                }

                // Both break paths hand the separator offset to the layout, clear auto spacing and
                // end-of-content, and report a break.
                layout.indent = separatorOffset;
                layout.autoSpace = false;
                layout.endReached = false;
                pageBreakRequired = true;
            }
        }

        return pageBreakRequired;
    }

    /**
     * Sets up re-laying content after a break by seeking the CommandBuffer to a content id and
     * setting floatPending. Returns true when replay starts at a whole paragraph, false when it
     * starts at a split segment, a run or a box, or when no replay is set up.
     */
    private static boolean replayParagraph(FlowLayout layout, LineBox pendingSplit,
            Paragraph overflowParagraph, boolean replay, boolean fromTable,
            LineBox line, boolean pageBreak) {

        boolean adjusted = false;

        // Explicit replay: the paragraph's pageIndex is the default target; a split segment
        // replaces it with its run's content id or its box's id and becomes the layout's entry,
        // and a pulled-back paragraph overrides both.
        if (replay) {
            int contentId = layout.paragraph.pageIndex;
            layout.paragraph.replayPending = true;

            if (pendingSplit != null) {
                if (pendingSplit.run != null) {
                    contentId = pendingSplit.run.contentId;
                    layout.setEntryFromSegment(pendingSplit);
                } else if (pendingSplit.box != null) {
                    contentId = ((Box) pendingSplit.box).boxId;

                    if (pendingSplit.box instanceof Box) {
                        layout.setDefaultEntry(((Box) pendingSplit.box).boxId, false);
                    }
                }
                adjusted = false;
            } else {
                adjusted = true;
            }

            if (overflowParagraph != null) {
                contentId = overflowParagraph.pageIndex;
                overflowParagraph.replayPending = true;
                adjusted = true;
            }

            CommandBuffer.seek(contentId);
            layout.floatPending = true;
            DebugLog.logInt(3, "Replay paragraph - content ID: %d\n", contentId);

        } else if (!layout.floatPending && !layout.autoSpace && !layout.endReached && !fromTable && line != null) {
            // Implicit replay, only when nothing is pending, auto spacing and end of content are
            // off, the caller is not a table and a line is given: the target comes from the line.
            int contentId = -1;

            FlowItem container = null;
            if (pageBreak) {
                container = line.findContainer(layout);
            }

            if (container != null) {
                contentId = container.getCount();
            }

            // At columnIndex 0 the whole paragraph is replayed from its pageIndex with its tabs
            // reset.
            if (layout.paragraph.columnIndex == 0) {
                contentId = layout.paragraph.pageIndex;
                layout.paragraph.replayPending = true;
                layout.paragraph.resetTabs(layout, false);
                adjusted = true;
            } else if (line.box == null) {
                // A text line resumes at the smaller of its run's content id and the container
                // count found on a page break. Example: container count 40 and run id 35 give 35.
                int candidate = line.run.contentId;

                if (contentId != -1) {
                    if (line.run.contentId < contentId) {
                        contentId = line.run.contentId;
                    }
                } else {
                    contentId = candidate;
                }

                if (pageBreak) {
                    layout.setDefaultEntry(contentId, false);
                }

                if (line.run.dependentCount != 0 && layout.getActiveEntry() == null && pageBreak) {
                    layout.setEntryFromSegment(line);
                }

                if (!pageBreak && line.run.dependentCount != 0) {
                    layout.setEndEntry(line);
                    adjusted = false;
                } else {
                    adjusted = false;
                }
            } else {
                // A box line resumes at the box id.
                contentId = ((Box) line.box).boxId;

                if (line.box instanceof Box && pageBreak) {
                    layout.setDefaultEntry(((Box) line.box).boxId, false);
                }

                adjusted = false;
            }

            Vector drawList = layout.getDrawList();

            // A column replay removes the paragraph's overflow at the line's y; a page replay
            // empties the draw list and passes markers, anchored items and boxes through
            // FlowLayout.filterAnchored.
            if (!pageBreak) {
                layout.paragraph.removeOverflow(layout, line.origin.y, !adjusted, false);
            } else {
                drawList.removeAllElements();
            }

            if (pageBreak) {
                layout.markers = FlowLayout.filterAnchored(layout.markers);
                layout.anchoredItems = FlowLayout.filterAnchored(layout.anchoredItems);
                layout.boxes = FlowLayout.filterAnchored(layout.boxes);
            }

            CommandBuffer.seek(contentId);
            layout.floatPending = true;

            // Each implicit replay lowers a positive columnIndex by one.
            if (layout.paragraph.columnIndex > 0) {
                layout.paragraph.columnIndex--;
            }

            DebugLog.logInt(3, "Page break replay paragraph - content ID: %d\n", contentId);
        }

        return adjusted;
    }

    /**
     * Returns the left x where text on the line starts: cached layouts use computeColumnTop, a
     * table overlay its reservedWidth or a framed draw object's x, a framed draw object alone the
     * formula below, multi-column pages the current column's left, and otherwise the left margin.
     * activeLayout may be null.
     */
    public final double computeContentTop(FlowLayout activeLayout) {
        double x = getLeftMargin(level);
        Box currentBox = null;
        int overlayCount = 0;
        OfficeShape boxItem = null;

        if (activeLayout != null && activeLayout.cacheEnabled) {
            x = computeColumnTop(activeLayout, false);
        } else {
            if (activeLayout != null) {
                currentBox = activeLayout.currentBox();
                if (activeLayout.overlays != null) {
                    overlayCount = activeLayout.overlays.size();
                }
            }

            if (currentBox != null && currentBox.frame != null) {
                boxItem = currentBox.getDrawObject();
            }

            if (activeLayout != null && overlayCount > 0) {
                int overlayIndex = activeLayout.overlays.size() - 1;
                TableLayout overlay = (TableLayout) activeLayout.overlays.elementAt(overlayIndex);
                x = overlay.reservedWidth;

                if (boxItem != null) {
                    x = boxItem.position.x;
                }
            } else if (boxItem != null) {
                // Inside a box the edge is its position plus its left inset / 635 plus half the line
                // thickness.
                x = boxItem.position.x + boxItem.insetLeft / 635.0 + boxItem.lineStyle.getLineWidth() / 2.0;
            } else if (columnCount > 1) {
                x = computeColumnLeftX();
            }
        }

        return x;
    }

    /**
     * Left x for cached layouts: the top item's width (the previous item's with displacement),
     * else the current column's left on multi-column pages unless the item is a container, else
     * getStartX; a visible item is ignored. The last paragraph's frame may clamp the result.
     */
    public final double computeColumnTop(FlowLayout layout, boolean displacement) {
        double x = getStartX();
        boolean container = false;

        Paragraph para = layout.lastBox;
        FlowItem topItem = displacement ? layout.getPreviousItem() : layout.getTopItem();

        if (topItem != null) {
            if (topItem instanceof ContainerItem) {
                container = true;
            }
            if (topItem.isVisible()) {
                topItem = null;
            }
        }

        if (topItem != null) {
            x = topItem.getWidth();
        } else if (columnCount > 1 && !container) {
            x = computeColumnLeftX();
        }

        return para != null && para.paragraphFrame != null ? para.paragraphFrame.clampX(x) : x;
    }

    /**
     * Left x of currentColumn: the margin plus, for each earlier column, its width and gap.
     * Example: margin 1440 and equal columns 3000 wide with gap 500 put column 3 at 1440 + 2 *
     * 3500 = 8440.
     */
    public final int computeColumnLeftX() {
        int xPos = getLeftMargin(level);
        if (equalColumns) {
            xPos += (currentColumn - 1) * (columnWidth + columnGap);
        } else {
            for (int i = 0; i < currentColumn - 1; i++) {
                xPos = xPos + columnWidths[i] + columnGaps[i];
            }
        }
        return xPos;
    }

    /**
     * Places the header and footer placers whose mode matches the page start (eligible true) or
     * end (false). The cursor is restored afterwards and savedX and savedY set to it, so placement
     * leaves the body text position where it was.
     */
    private void adjustFloatingElements(FlowLayout layout, boolean eligible) {

        PrecisePoint anchor = new PrecisePoint(currentX, currentY);

        int count = (layout.pendingLines != null) ? layout.pendingLines.size() : 0;

        for (int i = 0; i < count; i++) {
            HeaderFooterPlacer listener = (HeaderFooterPlacer) layout.pendingLines.elementAt(i);
            if (listener == null) {
                continue;
            }

            boolean eligibleChange;

            // Modes 0, 1 and 4 are placed at page start, 2, 3 and 5 at page end.
            switch (listener.mode) {
                case 0:
                case 1:
                case 4:
                    eligibleChange = eligible;
                    break;
                case 2:
                case 3:
                case 5:
                    eligibleChange = !eligible;
                    break;
                default:
                    eligibleChange = false;
            }

            if (eligibleChange) {
                listener.placeSegments(layout, pageNumber);
            }
        }

        currentX = anchor.x;
        savedX = anchor.x;
        currentY = anchor.y;
        savedY = anchor.y;
    }

    /**
     * Same edge as the fallback of computeRightBoundary, at this object's level and without flow
     * items, tables or spacing.
     */
    public final int computeRightX() {
        int result;
        if (columnCount <= 1) {
            result = pageWidth - getRightMargin(level);
        } else {
            result = computeColumnLeftX() + columnWidth;
        }
        return result;
    }

    /**
     * Replaces layout.context with a fresh copy of this state prepared for the next page, taking
     * columns, grid and ids from a pending anchor's SectionLayout when one exists, then moves the
     * draw target to the start, resets the layout, and resumes the given path and lane.
     */
    public final void openNextPage(FlowLayout layout, PathRecord path) {

        SectionLayout source = new SectionLayout(this);
        // currentColumn starts at 1 when the current context has several columns, else 0.
        source.currentColumn = (short) ((layout.context.columnCount > 1) ? 1 : 0);

        boolean hasAnchor = layout.pendingAnchor != null;
        if (hasAnchor) {
            SectionLayout anchorState = (SectionLayout) layout.pendingAnchor.payload;

            source.gridMode = anchorState.gridMode;
            source.gridPitch = anchorState.gridPitch;

            if (anchorState.columnCount <= 1) {
                source.columnCount = anchorState.columnCount;
                source.currentColumn = 0;
            } else {
                source.currentColumn = 1;
                source.columnCount = anchorState.columnCount;
                int width;

                // Same width rule as beginPage, computed from the anchor's contentWidth; the
                // anchor's arrays are copied so the new state has its own.
                if (anchorState.equalColumns) {
                    width = (anchorState.contentWidth - anchorState.columnGap * (anchorState.columnCount - 1)) / anchorState.columnCount;
                    source.columnGap = anchorState.columnGap;
                    if (width < 0) {
                        width = anchorState.contentWidth / anchorState.columnCount;
                    }
                } else {
                    width = anchorState.columnWidths[0];
                    source.columnGap = anchorState.columnGaps[0];
                }

                source.columnWidths = new int[anchorState.columnWidths.length];
                for (int i = 0; i < anchorState.columnWidths.length; ++i) {
                    source.columnWidths[i] = anchorState.columnWidths[i];
                }

                source.columnGaps = new int[anchorState.columnGaps.length];
                for (int i = 0; i < anchorState.columnGaps.length; ++i) {
                    source.columnGaps[i] = anchorState.columnGaps[i];
                }

                source.columnWidth = width;
                source.balancedY = anchorState.balancedY;
            }

            source.sectionId = anchorState.sectionId;
            source.layoutId = anchorState.layoutId;
        }

        // Counters of the new page start at 0, and the gutter offset and level carry over from
        // this object.
        source.blocksOnPage = 0;
        source.emptyBlockCount = 0;
        source.pendingColumnMoves = 0;
        source.pageOffset = pageOffset;
        source.offsetSide = offsetSide;
        source.level = level;

        // The start point comes from this object's margins and offsets, not from the copy, and
        // every column marker and the saved position start there too.
        source.currentX = getStartX();
        source.currentY = computeFirstLineOffset(layout);

        source.columnBaseY = source.currentY;
        source.columnBottomY = source.currentY;
        source.columnTopY = source.currentY;
        source.lowestY = source.currentY;
        source.savedX = source.currentX;
        source.savedY = source.currentY;
        source.separatorOffset = 0.0F;

        layout.context = source;
        FlowLayout.drawTarget.moveTo(MetricMath.roundHalfUp(source.currentX), MetricMath.roundHalfUp(source.currentY), true);
        // resetState receives whether an anchor supplied the state.
        layout.resetState(hasAnchor);

        if (layout.columnList != null) {
            layout.columnList.removeAllElements();
        }

        // Path start and lane resume come after the context is replaced, so they see the new page.
        if (path != null && path.path != null) {
            path.path.setStartPoint(layout);
        }

        if (layout.getTopItem() != null) {
            layout.getTopItem().finish(layout);
        }

        if (path != null && path.lane != null) {
            path.lane.resume(layout, path.depth);
        }
    }

    public final void setPosition(PrecisePoint position) {
        currentX = position.x;
        currentY = position.y;
        setSavedPosition(position);
    }

    public final void setSavedPosition(PrecisePoint position) {
        savedX = position.x;
        savedY = position.y;
    }

    /**
     * Copies only the page counters and the saved position; everything else in other is left as it
     * was.
     */
    public final void copyStateTo(SectionLayout other) {
        other.completedPages = completedPages;
        other.savedX = savedX;
        other.savedY = savedY;
        other.pageNumber = pageNumber;
    }

    /**
     * Lowest y content may reach: page height less the absolute level-0 bottom margin, lowered to
     * the top of the first active footer placer for this page. Example: height 15840 and margin
     * 1440 give 14400; a placer whose getMinX is 14000 lowers it to 14000.
     */
    public final int computeMaxBottom() {
        FlowLayout flowLayout = this.page;
        int maxBottom = this.pageHeight - Math.abs(this.getBottomMargin(0));

        // A negative contrast in the current setup skips the placers.
        if (this.currentSetup.contrast < 0) {
            return maxBottom;
        }

        int listItemCount = flowLayout != null && flowLayout.pendingLines != null
                ? flowLayout.pendingLines.size()
                : 0;
        int bottom = maxBottom;
        int footerTop = maxBottom;

        for (int j = 0; j < listItemCount; ++j) {
            HeaderFooterPlacer listener = (HeaderFooterPlacer) flowLayout.pendingLines.elementAt(j);
            if (listener == null || listener.isSuspended() || !listener.acceptsPart(this.pageNumber, flowLayout)) {
                continue;
            }
            footerTop = (int) listener.getMinX(flowLayout);
            // With both forced margins above their collision limits and differing, the limit
            // becomes forcedBottomMargin - collisionLimitB + footerTop. Example: forced 1200,
            // limit 720 and footerTop 14000 give 14480, above 14400, so 14480 is returned.
            if (this.collisionLimitB <= this.forcedBottomMargin
                    && this.forcedTopMargin != this.forcedBottomMargin
                    && this.collisionLimitA < this.forcedTopMargin
                    && this.collisionLimitB < this.forcedBottomMargin) {
                footerTop = (int) listener.getMinX(flowLayout);
                bottom = this.forcedBottomMargin - this.collisionLimitB + footerTop;
            } else {
                bottom = maxBottom;
            }
            break;
        }

        // When the bottom did not grow, the placer's top is used unless it lies below the
        // page-based maximum; with no placer footerTop equals maxBottom.
        if (bottom <= maxBottom) {
            if (maxBottom < footerTop) {
                return maxBottom;
            }
            bottom = footerTop;
        }
        return bottom;
    }

    /**
     * True when y plus the next height reaches computeMaxBottom; touching the limit counts.
     */
    public final boolean isForcedBreak(double currentY, double nextHeight) {
        boolean forced = false;
        double maxBottom = computeMaxBottom();
        double nextBottom = currentY + nextHeight;
        if (nextBottom >= maxBottom) {
            DebugLog.logDoubleDouble(3, "Page break forced @ %f - Maximum y = %f\n", nextBottom, maxBottom);
            forced = true;
        }
        return forced;
    }

    private String pageNumberText() {
        return Integer.toString(pageNumber);
    }

    /**
     * Uses the KeyedCounter count, falling back to pageNumberOverride when the count is 0.
     */
    private String formattedPageNumber() {
        int keyedCount = KeyedCounter.getCount();
        if (keyedCount == 0) {
            keyedCount = pageNumberOverride;
        }
        return Integer.toString(keyedCount);
    }

    /**
     * Only multi-column pages are limited by balancedY; reaching it counts.
     */
    final boolean isBalanceExceeded(double currentY, double height) {
        return columnCount > 1 && currentY + height >= balancedY;
    }

    public final void setBalancedY(double balancedY) {
        this.balancedY = balancedY;
    }

    /**
     * Width-weighted column fill measured from columnBaseY, added to the current balancedY;
     * balanceColumns uses it once currentColumn passes columnCount.
     */
    private double computeBalancedY() {
        double startY = columnBaseY;
        double avgY = currentColumn - columnCount;
        double numerator = 0.0;
        double denominator = 0.0;

        if (equalColumns) {
            numerator += (avgY - 1.0) * columnWidth * (lowestY - startY);
        } else {
            for (int i = columnCount; i < currentColumn - 1; ++i) {
                numerator += columnWidths[i] * (lowestY - startY);
            }
        }

        numerator += (currentY - startY) * (equalColumns ? columnWidth : columnWidths[currentColumn - 1]);

        if (equalColumns) {
            denominator = columnCount * columnWidth;
        } else {
            for (int i = 0; i < columnCount; ++i) {
                denominator += (double) columnWidths[i];
            }
        }

        return numerator / denominator + balancedY;
    }

    /**
     * Measures the span covered by a list of lines: targetId 0 gives the vertical extent, other
     * values the horizontal distance between first and last line, 2 using the opposite ascent and
     * descent offsets. A null or empty list gives 0.
     */
    public static double measureLineExtent(Vector lineCache, int targetId) {
        double interval = 0.0;
        int lineCount = 0;
        if (lineCache != null) {
            lineCount = lineCache.size();
        }

        if (lineCount > 0) {
            LineBox first = (LineBox) lineCache.elementAt(0);
            LineBox last = (LineBox) lineCache.elementAt(lineCount - 1);

            // Auto-spaced paragraphs measured vertically use the stored line bounds, so the
            // interval is lastLine.bottom minus firstLine.top.
            if (first.paragraph.autoSpace && targetId == 0) {
                if (lineCache != null) {
                    lineCount = lineCache.size();
                } else {
                    lineCount = 0;
                }

                if (lineCount > 0) {
                    LineBox firstLine = (LineBox) lineCache.elementAt(0);
                    LineBox lastLine = (LineBox) lineCache.elementAt(lineCount - 1);

                    double sy0 = firstLine.top;
                    double sy2b = firstLine.shift + firstLine.origin.x;
                    double sy5 = lastLine.origin.x + lastLine.shift;
                    double x1 = lastLine.bottom;
                    double extent = lastLine.ascent + lastLine.descent + lastLine.leading * 2.0F;

                    double xAlign = lastLine.paragraph.computeLineWidth((float) extent, lastLine.ascent, lastLine.descent, lastLine.leading);

                    sy5 -= xAlign;
                    x1 -= sy0;

                    if (targetId > 0) {
                        if (targetId == 2) {
                            sy2b = firstLine.origin.x - firstLine.shift;
                            sy5 = lastLine.origin.x - lastLine.shift + xAlign;
                        }
                        x1 = Math.abs(sy2b - sy5);
                    }

                    interval = x1;
                } else {
                    interval = 0.0;
                }
            } else {
                // Example for targetId 0: first origin.y 1000 with ascent 200 and last origin.y
                // 2000 with descent 60 give 2060 - 800 = 1260.
                double s1 = first.origin.y - first.ascent;
                double s2 = last.origin.y + last.descent;
                double s3 = first.origin.x;
                s3 = first.ascent + s3;
                double s4 = last.origin.x - last.descent;

                if (targetId == 0) {
                    interval = s2 - s1;
                } else {
                    if (targetId == 2) {
                        s3 = first.origin.x - first.ascent;
                        s4 = last.descent + last.origin.x;
                    }
                    interval = Math.abs(s3 - s4);
                }
            }
        }
        return interval;
    }

    /**
     * Moves every line by threshold / 2 for targetId 1 or 4 and by threshold for 2; other targets
     * move nothing. shiftX 0 moves down (top, bottom and origin.y), 1 left and 2 right. Example:
     * threshold 300 with targetId 1 moves by 150.
     */
    public static void shiftLines(Vector lineCache, int targetId, int shiftX, double threshold) {
        int referenceId = -1;
        double deltaX = 0.0;
        int lineCount = lineCache != null ? lineCache.size() : 0;

        for (int i = 0; i < lineCount; ++i) {
            LineBox line = (LineBox) lineCache.elementAt(i);
            if (targetId == 1 || targetId == 4) {
                deltaX = threshold / 2.0;
                switch (shiftX) {
                    case 0:
                        line.top = (float) (line.top + deltaX);
                        line.bottom = (float) (line.bottom + deltaX);
                        line.origin.y += deltaX;
                        break;
                    case 1:
                        line.origin.x -= deltaX;
                        break;
                    case 2:
                        line.origin.x += deltaX;
                        break;
                    default:
                        break;
                }
            } else if (targetId == 2) {
                deltaX = threshold;
                switch (shiftX) {
                    case 0:
                        line.top = (float) (line.top + deltaX);
                        line.bottom = (float) (line.bottom + deltaX);
                        line.origin.y += deltaX;
                        break;
                    case 1:
                        line.origin.x -= deltaX;
                        break;
                    case 2:
                        line.origin.x += deltaX;
                        break;
                    default:
                        break;
                }
            }

            // For vertical moves each paragraph's origin and end position move once per run of
            // consecutive lines, tracked through referenceId.
            if (line.paragraph.pageIndex != referenceId) {
                switch (shiftX) {
                    case 0:
                        line.paragraph.origin.y += deltaX;
                        line.paragraph.endPos.y += deltaX;
                        referenceId = line.paragraph.pageIndex;
                        break;
                    case 1:
                        line.paragraph.origin.x -= deltaX;
                        line.paragraph.endPos.x -= deltaX;
                        break;
                    case 2:
                        line.paragraph.origin.x += deltaX;
                        line.paragraph.endPos.x += deltaX;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Refreshes field lines after a page is laid out: type 1 gets the page number, type 2 the
     * formatted page number and type 3 the KeyedCounter value for its name. When a new text
     * changes width, lines on the same y and tab are moved to keep the alignment. Returns whether
     * a field line was found.
     */
    public final boolean updateFieldsInLine(FlowLayout layout, Vector vector) {
        LineBox field = null;
        int startIndex = 0;
        boolean modifications = false;

        int listSize = vector != null ? vector.size() : 0;

        if (listSize == 0) {
            return false;
        }

        // Finds the first line whose run has a field type; if the scan ends on a plain run,
        // nothing changes.
        for (int i = 0; i < listSize; ++i) {
            field = (LineBox) vector.elementAt(i);
            if (field.run != null && field.run.fieldType != 0) {
                modifications = true;
                startIndex = i;
                break;
            }
        }

        if (field.run != null && field.run.fieldType == 0) {
            return modifications;
        }

        // Find the trailing page-count field, if any.
        int j = listSize - 1;
        LineBox endField;
        boolean hasEndField;
        while (true) {
            if (j <= 0) {
                hasEndField = false;
                endField = null;
                break;
            }
            endField = (LineBox) vector.elementAt(j);
            if (endField.run != null && endField.run.fieldType == 2) {
                hasEndField = true;
                break;
            }
            --j;
        }

        // Walks the field lines from the first one found; each pass handles field and then moves
        // on to the next type 1 or type 3 field.
        int k = startIndex;
        while (k != vector.size()) {
            int s = vector.size();
            if (field != null && field.run != null && field.run.fieldType != 0) {
                int alignment = -1;
                String newText = "";
                switch (field.run.fieldType) {
                    case 1:
                        newText = page.context.pageNumberText();
                        break;
                    case 2:
                        newText = page.context.formattedPageNumber();
                        break;
                    case 3:
                        newText = KeyedCounter.lookup(field.run.fieldName);
                        break;
                    default:
                        break;
                }

                if (newText != null) {
                    double tw = field.width;
                    field.text = newText;
                    field.width = field.run.measure(newText, true);
                    // diff is old width minus new. Example: text 9 measured 100 replaced by 10
                    // measured 200 gives -100.
                    double diff = tw - field.width;
                    if (diff != 0.0) {
                        int fieldIndex = vector.indexOf(field);
                        if (field.tabPosition >= 0.0 && newText.length() > 1) {
                            alignment = field.paragraph.getAlignment(field.tabPosition, page);
                        }
                        // Alignment is looked up only for texts longer than one character on a
                        // tab. Left-aligned or unknown tabs move later lines on the same y and tab
                        // by -diff, so the example shifts them right by 100; alignments 1 and 2
                        // move lines at or left of the field left by the width of the new text
                        // without its last character, stopping after the first type 1 field.
                        switch (alignment) {
                            case -1:
                            case 0:
                                for (int x = fieldIndex + 1; x < s; ++x) {
                                    LineBox nextField = (LineBox) vector.elementAt(x);
                                    if (nextField.origin.y == field.origin.y
                                            && nextField.tabPosition == field.tabPosition) {
                                        nextField.origin.x -= diff;
                                    }
                                }
                                break;
                            case 1:
                            case 2: {
                                String retraceText = newText.substring(0, newText.length() - 1);
                                double retraceSpacing = field.run.measure(retraceText, true);
                                for (int x = 0; x < vector.size(); ++x) {
                                    LineBox previousField = (LineBox) vector.elementAt(x);
                                    if (previousField.origin.y == field.origin.y
                                            && previousField.tabPosition == field.tabPosition) {
                                        if (previousField.origin.x <= field.origin.x) {
                                            previousField.origin.x -= retraceSpacing;
                                        }
                                        if (previousField.run.fieldType == 1) {
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            }

            // The loop ends once k reaches the list size, leaving field at the last line handled.
            k++;
            // Advance to the next page-number or named field.
            while (true) {
                LineBox nextField;
                if (k < listSize) {
                    nextField = (LineBox) vector.elementAt(k);
                    if (nextField.run == null || nextField.run.fieldType != 3 && nextField.run.fieldType != 1) {
                        k++;
                        continue;
                    }
                } else {
                    nextField = field;
                }
                field = nextField;
                break;
            }
        }

        // A trailing type 2 field, found from the end down to index 1, is refreshed when the last
        // handled field is type 1: its text becomes formattedPageNumber, or the page number when
        // that is 0. Lines on its tab move left by the measured width, or by old width minus new
        // when it already had a width and text other than a single space.
        if (field.run != null && hasEndField && field.run.fieldType == 1 && endField.run.fieldType == 2) {
            String endPageText = formattedPageNumber();

            if (endPageText.equals("0")) {
                endPageText = layout.context.pageNumberText();
            }
            double endWidth = endField.run.measure(endPageText, true);
            if (endField.width != 0.0 && !endField.text.equals(" ")) {
                endWidth = endField.width - endWidth;
            }

            endField.text = endPageText;
            endField.width = endWidth;
            for (int x = 0; x < listSize; ++x) {
                LineBox nextField = (LineBox) vector.elementAt(x);
                if (nextField.tabPosition == endField.tabPosition) {
                    nextField.origin.x -= endWidth;
                }
            }
        }
        return modifications;
    }

    /**
     * Computes the y at which multi-column text would balance and records it as a PathRecord under
     * sectionId, marking anchors dirty. Earlier columns count as filled to lowestY and the current
     * one to currentY plus borderIndent, each weighted by its width. Example: 2 equal columns 4000
     * wide, base 1000, lowestY 9000, currentY 5000 in column 2: (4000 * 8000 + 4000 * 4000) / 8000
     * + 1000 = 7000.
     */
    public final void balanceColumns(FlowLayout layout) {
        int currentFrame = -1;

        if (layout.pendingAnchor != null) {
            currentFrame = ((SectionLayout) layout.pendingAnchor.payload).sectionId;
        }

        // Done only while no anchor exists for sectionId.
        if (columnCount > 1 && layout.findAnchor(sectionId) == null) {
            double initialTop = columnBaseY;
            double balanced;
            if (equalColumns) {
                balanced = ((currentColumn - 1) * columnWidth * (lowestY - initialTop) + 0.0
                        + (currentY + layout.borderIndent - initialTop) * columnWidth)
                        / (columnCount * columnWidth) + initialTop;
            } else {
                double weighted = 0.0;
                for (int i = 0; i < currentColumn - 1; ++i) {
                    weighted += columnWidths[i] * (lowestY - initialTop);
                }
                weighted = weighted + (currentY + layout.borderIndent - initialTop) * columnWidths[currentColumn - 1];
                double totalWidth = 0.0;
                for (int i = 0; i < columnCount; ++i) {
                    totalWidth += (double) columnWidths[i];
                }
                balanced = weighted / totalWidth + initialTop;
            }

            this.balancedY = balanced;
            PathRecord record = new PathRecord(sectionId, layout.layoutPhase, layout.paragraph, layout.getTopItem());
            record.payload = new Double(this.balancedY);
            layout.anchorsByName.put(new Integer(sectionId), record);
            layout.anchorsDirty = true;
        }

        // After the last column, computeBalancedY refines the value; if the pending anchor is this
        // section its SectionLayout payload takes it, else a new record is stored.
        if (currentColumn > columnCount) {
            double balanced = this.balancedY = computeBalancedY();
            if (currentFrame != sectionId) {
                PathRecord record = new PathRecord(sectionId, layout.layoutPhase, layout.paragraph, layout.getTopItem());
                record.payload = new Double(this.balancedY);
                layout.anchorsByName.put(new Integer(sectionId), record);
            } else if (layout.pendingAnchor != null) {
                SectionLayout target = (SectionLayout) layout.pendingAnchor.payload;
                target.balancedY = balanced;
                layout.pendingAnchor.payload = target;
            }
            layout.anchorsDirty = true;
        }
    }

    /**
     * Adds the widths of lines lying exactly at y. += narrows each partial sum to int, so widths
     * 10.7 and 10.7 give 20.
     */
    public static int sumWidthsAtY(Vector vector, double y) {
        LineBox field;
        int retCount = 0;

        int vLength = 0;
        if (vector != null) {
            vLength = vector.size();
        }

        for (int i = 0; i < vLength; i++) {
            field = (LineBox) vector.elementAt(i);
            if (field.origin.y == y) {
                retCount += field.width;
            }
        }
        return retCount;
    }

    /**
     * Moves lines horizontally by dy: all lines when downto is negative, else only those exactly
     * at y downto. dy 0 does nothing.
     */
    public static void shiftLinesAtY(Vector vector, double dy, double downto) {

        if (dy != 0.0) {
            boolean stop;
            LineBox field;
            for (int i = 0; i < vector.size(); i++) {
                field = (LineBox) vector.elementAt(i);
                stop = true;
                if (downto >= 0.0 && field.origin.y != downto) {
                    stop = false;
                }
                if (stop) {
                    field.origin.x += dy;
                    field.origin.y += 0.0;
                }
            }
        }
    }

    private int getPageOffset(int side) {
        int result = 0;
        if (pageOffset > 0) {
            if (offsetSide == side) {
                result = pageOffset;
            }
        }
        return result;
    }

    /**
     * Counts a finished block: raises the paragraph's columnIndex and the page, empty-block,
     * column-move and overflow counters as they apply, resets the top flow item, and updates the
     * last paragraph's frame.
     */
    public final void recordBlock(FlowLayout layout) {
        FlowItem pathNode = layout.getTopItem();
        Paragraph lastParagraph = layout.lastBox;

        layout.paragraph.columnIndex++;
        blockCountOnPage++;

        if (pathNode == null) {
            emptyBlockCount++;
        }

        blocksOnPage++;
        if (columnCount > 0) {
            pendingColumnMoves++;
        }

        if (layout.paragraph.overflowLine) {
            overflowCount++;
        }

        if (pathNode != null) {
            pathNode.reset();
        }

        if (lastParagraph != null && lastParagraph.paragraphFrame != null) {
            lastParagraph.paragraphFrame.update(layout);
        }
    }

    /**
     * Appends every element of vector to vector1 and returns how many; a null source appends
     * nothing and returns 0, but vector1 must not be null when there is something to copy.
     */
    public static int copyElements(Vector vector, Vector vector1) {
        int vLength = 0;
        if (vector != null) {
            vLength = vector.size();
        }

        for (int i = 0; i < vLength; i++) {
            vector1.addElement(vector.elementAt(i));
        }
        return vLength;
    }

    public static int copyListElements(ArrayList vector, ArrayList vector1) {
        int vLength = 0;
        if (vector != null) {
            vLength = vector.size();
        }

        for (int i = 0; i < vLength; i++) {
            vector1.add(vector.get(i));
        }
        return vLength;
    }

    public final int getDefaultHeight() {
        return defaultHeight;
    }

    public final int getDefaultWidth() {
        return defaultWidth;
    }

    /**
     * Unlike copyElements, vector must not be null.
     */
    public static void appendAllItems(Vector vector, Vector vector1) {
        for (int i = 0; i < vector.size(); i++) {
            vector1.add(vector.elementAt(i));
        }
    }

    /**
     * Returns the last element only when it is not floating; a floating last element gives null
     * without searching further back.
     */
    public static LineBox lastNonFloatingItem(Vector vector) {
        LineBox seg = null;
        int vLength = 0;
        if (vector != null) {
            vLength = vector.size();
        }

        if (vLength != 0) {
            seg = (LineBox) (vector.lastElement());
        }

        if (seg != null) {
            if (seg.floating) {
                seg = null;
            }
        }
        return seg;
    }

    /**
     * Returns a line height, changed only when the page's top item is neither a SpanAdapter nor a
     * FillFlow, the paragraph's align kind is not 3, grid snapping or a table applies, gridMode is
     * 2 and gridPitch is positive.
     */
    public final float fitToColumnWidth(float font_height, float paragraph_indent,
            float zoom, float paragraph_spacing, boolean in_table) {

        if (page != null) {
            FlowItem topNode = page.getTopItem();

            boolean level1 = topNode != null && topNode instanceof SpanAdapter;
            boolean level2 = topNode != null && topNode instanceof FillFlow;

            if (!level1 && !level2 && page.paragraph.getAlignKind() != 3) {
                float width = paragraph_indent + zoom;
                float padded;

                // The padded height is indent plus zoom, plus 100 when spacing is 0 or twice the
                // spacing otherwise, and 10% more inside a table.
                if (paragraph_spacing == 0.0F) {
                    padded = width + 100.0F;
                } else {
                    padded = width + 2.0F * paragraph_spacing;
                }

                if (page.inTable) {
                    padded = (float) (padded * 1.1);
                }
                if (page.paragraph.snapToGrid || page.inTable) {
                    // Snap the line height up to the next multiple of the grid pitch.
                    switch (gridMode) {
                        case 2:
                            if (gridPitch > 0) {
                                // Rounds to the next multiple strictly above: padded 500 with
                                // pitch 360 gives 720, and exactly 720 gives 1080; with in_table
                                // the pitch itself is returned.
                                font_height = ((int) (padded / gridPitch) + 1) * gridPitch;
                                if (in_table) {
                                    font_height = gridPitch;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return font_height;
    }

    /** Bottom edge of the body of the page, in page coordinates. */
    private double bodyBottom() {
        return pageHeight - getBottomMargin(level);
    }

    /** True when something of the given height at y runs below the body of the page. */
    public final boolean overflows(double y, double height) {
        return y + height > bodyBottom();
    }

    /** True when y lies within twice the height of the bottom of the body. */
    public final boolean nearBottom(double y, double height) {
        return y + 2.0 * height > bodyBottom();
    }

    /** Height left on the page below the current position. */
    public final int availableHeight() {
        return (int) Math.max(0.0, bodyBottom() - currentY);
    }

    /** Number of floating shapes on the page. */
    public final int shapeCount() {
        return page != null && page.anchoredItems != null ? page.anchoredItems.size() : 0;
    }

    /** Horizontal offset of the page (gutter side 0). */
    public final int horizontalOffset() {
        return getPageOffset(0);
    }

    /** True when the rectangle lies in the header area, above the body's top margin. */
    public final boolean inHeaderArea(double x0, double y0, double x1, double y1, FlowLayout layout) {
        return y0 < getTopMargin(level) && y1 <= getTopMargin(level);
    }

    /** Works the content size out again from the page size and margins. */
    public final void refresh() {
        // Uses this object's level field, where beginPage uses the layout context's level.
        this.contentWidth = pageWidth - (getLeftMargin(level) + getRightMargin(level));
        this.contentHeight = pageHeight - (getTopMargin(level) + getBottomMargin(level));
    }

    /**
     * Ends the page a table is being drawn on: a table split over pages (a sheet) draws its pages
     * while the page it starts on completes. fromTable: the table is the page's overlay.
     */
    public final void newPage(FlowLayout layout, boolean fromTable) {
        endPage(layout, fromTable);
    }

    /** Starts the next page of a table split over pages. */
    public final void startPage(FlowLayout layout) {
        printPage(layout);
    }

    public final int setLeftMarginBase(int margin) {
        leftMarginBase = margin;
        return margin;
    }

    /**
     * Base left margin, or the base right margin on mirrored pages where completedPages + 1 is
     * even. At level 1 the setup's contrast replaces it, or color on those mirrored pages. A top
     * ContainerItem with a listener and a forced left margin of 0 or more overrides all of these.
     * Example: completedPages 1 means page 2, so mirroring applies.
     */
    public final int getLeftMargin(int level) {
        int retMargin = leftMarginBase;
        FlowItem topNode;
        HeaderFooterPlacer frame = null;
        if (page != null) {
            topNode = page.getTopItem();
            if (topNode != null && topNode instanceof ContainerItem) {
                frame = ((ContainerItem) topNode).listener;
            }
        }

        if (page != null && page.mirrorMargins && (completedPages + 1) % 2 == 0) {
            retMargin = rightMarginBase;
        }
        if (level == 1) {
            retMargin = currentSetup.contrast;
            if (page != null && page.mirrorMargins && (completedPages + 1) % 2 == 0) {
                retMargin = currentSetup.color;
            }
        }

        if (frame != null) {
            if (forcedLeftMargin >= 0) {
                return forcedLeftMargin;
            }
        }
        return retMargin;
    }

    public final int getLeftMarginBase() {
        return leftMarginBase;
    }

    public final int setRightMarginBase(int margin) {
        rightMarginBase = margin;
        return margin;
    }

    /**
     * Mirror image of getLeftMargin: base right, base left on mirrored even pages, at level 1 the
     * setup's color or contrast, and forcedRightMargin under a top ContainerItem with a listener.
     */
    public final int getRightMargin(int level) {
        int retMargin = rightMarginBase;
        FlowItem topNode;
        HeaderFooterPlacer frame = null;
        if (page != null) {
            topNode = page.getTopItem();
            if (topNode != null && topNode instanceof ContainerItem) {
                frame = ((ContainerItem) topNode).listener;
            }
        }

        if (page != null && page.mirrorMargins && (completedPages + 1) % 2 == 0) {
            retMargin = leftMarginBase;
        }

        if (level == 1) {
            retMargin = currentSetup.color;
            if (page != null && page.mirrorMargins && (completedPages + 1) % 2 == 0) {
                retMargin = currentSetup.contrast;
            }
        }

        if (frame != null) {
            if (forcedRightMargin >= 0) {
                return forcedRightMargin;
            }
        }
        return retMargin;
    }

    /**
     * Writes nextSetup.color, which after applySetup is the top margin, and the right margin at
     * level 1.
     */
    public final int setNextContentWidth(int width) {
        nextSetup.color = width;
        return width;
    }

    /**
     * Level 1 returns leftMarginBase. Otherwise the setup's color, or forcedTopMargin of 0 or more
     * under a top ContainerItem, is used, except that forcedTopMargin wins when it is at most
     * collisionLimitA, color differs from contrast and exceeds that limit, forced left and right
     * are -1 and leftMarginBase equals it. Example: forced top 500, leftMarginBase 500, color
     * 1440, contrast 1000 and limit 720 give 500. The result is made non-negative.
     */
    public final int getTopMargin(int level) {
        int setupTop = currentSetup.color;
        FlowItem topNode = null;
        if (page != null) {
            topNode = page.getTopItem();
        }

        int retMargin;
        if (level == 1) {
            retMargin = this.leftMarginBase;
        } else {
            int frameTop;
            if (topNode == null || !(topNode instanceof ContainerItem) || (frameTop = forcedTopMargin) < 0) {
                frameTop = setupTop;
            }
            retMargin = Math.abs(forcedTopMargin <= collisionLimitA
                    && currentSetup.color != currentSetup.contrast
                    && collisionLimitA < currentSetup.color
                    && forcedTopMargin <= collisionLimitA
                    && forcedRightMargin == -1
                    && forcedLeftMargin == -1
                    && leftMarginBase == forcedTopMargin ? forcedTopMargin : frameTop);
        }
        return retMargin;
    }

    /**
     * Writes nextSetup.contrast, which after applySetup is the bottom margin, and the left margin
     * at level 1.
     */
    public final int setNextContentHeight(int height) {
        nextSetup.contrast = height;
        return height;
    }

    /**
     * Level 1 returns rightMarginBase unchanged; other levels return the absolute value of the
     * setup's contrast, or of forcedBottomMargin when it is 0 or more and a ContainerItem is on
     * top.
     */
    public final int getBottomMargin(int level) {
        int retMargin = currentSetup.contrast;
        FlowItem topNode = null;
        if (page != null) {
            topNode = page.getTopItem();
        }
        if (level == 1) {
            retMargin = rightMarginBase;
        } else {
            if (topNode != null) {
                if (topNode instanceof ContainerItem) {
                    if (forcedBottomMargin >= 0) {
                        retMargin = forcedBottomMargin;
                    }
                }
            }

            retMargin = Math.abs(retMargin);
        }
        return retMargin;
    }

    /**
     * Negative values leave the margin to the other rules; the getTopMargin test needs exactly -1
     * for the left and right ones.
     */
    public final void setForcedLeftMargin(int margin) {
        forcedLeftMargin = margin;
    }

    public final void setForcedRightMargin(int margin) {
        forcedRightMargin = margin;
    }

    public final void setForcedTopMargin(int margin) {
        forcedTopMargin = margin;
    }

    public final void setForcedBottomMargin(int margin) {
        forcedBottomMargin = margin;
    }

    public final int getEmptyBlockCount() {
        return emptyBlockCount;
    }

    public final void setEmptyBlockCount(int blocks) {
        emptyBlockCount = blocks;
    }

    /**
     * Copies all six setup values into currentSetup and derives the page size, height from
     * brightness and width from extra, swapped at level 1. balancedY returns to the page height,
     * so isBalanceExceeded only triggers at the page bottom until balanceColumns sets a new value.
     */
    final void applySetup(ColorSnapshot s) {
        currentSetup.color = s.color;
        currentSetup.contrast = s.contrast;
        currentSetup.extra = s.extra;
        currentSetup.brightness = s.brightness;
        currentSetup.fixedColor = s.fixedColor;
        currentSetup.index = s.index;
        pageHeight = currentSetup.brightness;
        pageWidth = currentSetup.extra;
        if (level == 1) {
            pageHeight = currentSetup.extra;
            pageWidth = currentSetup.brightness;
        }
        balancedY = pageHeight;
    }

    public final ColorSnapshot getCurrentSetup() {
        return currentSetup;
    }

    /**
     * Returns the base right margin, the value getRightMargin starts from.
     */
    public final int getRotation() {
        return rightMarginBase;
    }

    public final int getContentWidth() {
        return contentWidth;
    }

    public final ColorSnapshot getNextSetup() {
        return nextSetup;
    }

    public final void setNextPageWidth(int width) {
        nextSetup.extra = width;
    }

    public final void setNextPageHeight(int height) {
        nextSetup.brightness = height;
    }

    /**
     * Writes nextSetup.index, which completePage takes as the new page number once the setup is
     * applied.
     */
    public final void setNextRotation(int angle) {
        nextSetup.index = angle;
    }

    final int getCurrentId() {
        return currentSetup.index;
    }

    /**
     * Writes both setups, so the value survives the next applySetup.
     */
    final void setCurrentId(int page) {
        currentSetup.fixedColor = page;
        nextSetup.fixedColor = page;
    }

    final int getCurrentIdValue() {
        return currentSetup.fixedColor;
    }

    public final void resetBlockCount() {
        blockCountOnPage = 0;
    }

    /**
     * Scans from the end and returns the last floating line, or null when there is none or the
     * list is null or empty.
     */
    public static LineBox findLastFloating(Vector cache) {
        LineBox b = null;
        int bLength = 0;
        if (cache != null) {
            bLength = cache.size();
        }
        for (int i = bLength - 1; i >= 0; i--) {
            LineBox candidate = (LineBox) (cache.elementAt(i));
            if (candidate.floating) {
                b = candidate;
                break;
            }
        }
        return b;
    }

    /**
     * True when a coordinate lies outside the text area: leftDistance at or below
     * getBottomBoundary, dx right of computeRightBoundary, dy above getTopBoundary, or y left of
     * computeContentTop. A SpanAdapter on top never collides.
     */
    public final boolean collidesWithMargins(double dx, double leftDistance, double y, double dy, FlowLayout layout) {
        boolean retCollide = false;
        if (!(layout.getTopItem() instanceof SpanAdapter)) {
            if (leftDistance >= getBottomBoundary(layout)) {
                retCollide = true;
            } else if (dx > computeRightBoundary(layout)) {
                retCollide = true;
            } else if (dy < getTopBoundary(layout)) {
                retCollide = true;
            } else if (y < computeContentTop(layout)) {
                retCollide = true;
            }
        }
        return retCollide;
    }
}
