package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Lays out the recorded document commands into pages. CommandBuffer plays its Begin/End commands
 * into this object; text goes through TextLayoutEngine into line boxes, page geometry comes from
 * the section's SectionLayout, and finished pages are drawn on the static drawTarget. Coordinates
 * are twips, y growing down the page.
 */
public final class FlowLayout implements PageInfo {
    /** Where every page is drawn; set by the constructor, shared by all layout classes. */
    public static GraphicsOutput drawTarget;
    /** Counters kept while laying out: [0] text runs processed, [1] lines, [2] pages. */
    public static int[] layoutStats = new int[4];
    private static double pageScale = 1.0;
    private static int pageFlags;
    private static int zoomLevel = 100;

    public SectionLayout context;
    public Paragraph paragraph;
    public Paragraph activeEquation;
    public Paragraph lastBox;
    public Paragraph cachedLine;
    public RunStyle charMetrics;
    public RunStyle textMetrics;
    public PrecisePoint currentPoint = new PrecisePoint(0.0, 0.0);
    public PrecisePoint currentPointAlt;
    public ElementFormat defaultFrame;
    public PathRecord currentRecord;
    public PathRecord lastElement;
    public PathRecord pendingAnchor;
    public Box currentFrame;
    /** The page background (w:background, the .doc's background shape), drawn on every page. */
    public OfficeShape options;
    public FlowItem blockingShape;
    public FlowItem headerBox;
    public FlowItem leftPath;
    public FlowItem rightPath;

    /** Items (FlowItem) of open tables, cells and boxes; the last one is the innermost. */
    public Vector actionStack = new Vector();
    /** Floating shapes anchored on the current page (ShapeLayoutItem). */
    public Vector anchoredItems = new Vector();
    /** Floating shapes waiting for a later page (ShapeLayoutItem). */
    public Vector markers = new Vector();
    /** Line boxes placed on the current page, drawn when the page completes. */
    public Vector baseList = new Vector();
    /** Line boxes of the line being built. */
    private Vector drawList = new Vector();
    /** Boxes findBreak took off the line being ended, to start the next one. */
    private Vector carried = new Vector();
    /** Frames, boxes and floating obstacles text flows around. */
    public Vector boxes = new Vector();
    public Vector columnBoxes;
    /** SegmentDrawer items drawn at the end of the page (list labels, rules). */
    public Vector columnList;
    /** Replay entries (PathRecord) for the page in progress. */
    public Vector entries = new Vector();
    public Vector footnotes = new Vector();
    /** Tables being laid out on the current page. */
    public Vector overlays = new Vector();
    /** Lines that moved to the next page. */
    public Vector pendingLines;
    public Vector anchors = new Vector();
    /** Replay positions by content id (PathRecord); values by id in entryValues. */
    public Hashtable anchorsByName = new Hashtable();
    private Hashtable entryValues = new Hashtable();
    private Vector tables = new Vector();
    private Vector boxStack = new Vector();
    private Vector storyStack = new Vector();
    private double[] arrayEntry;
    private int arrayEntryId = -1;
    private FlowItem startMarker;
    private FlowItem endMarker;
    private PathRecord activeEntry;
    private TextLayoutEngine textEngine;
    private DrawingGroup drawingGroup;
    private DrawingShape drawingItem;
    private int currentId = -1;
    private boolean documentStarted;
    private boolean pageOpen;
    private boolean outputSuppressed;
    private static boolean equationOpen;

    public double baseline;
    public double pageLimit;
    public double cutoff;
    public double currentX;
    public double currentHeight;
    public double deferredSpaceBefore;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public double spaceAfter;
    public double borderIndent;
    public float indent;
    public float indent2;
    public int columnIndex;
    public int committedMetric;
    public int contentType;
    public int currentColumn = -1;
    public int indentCount;
    public int inlineCounter;
    public int lineCount;
    public int lineIndex;
    public int rowIndex;
    public short layoutPhase;
    public char fillChar;

    public boolean alwaysMoveTo;
    public boolean anchorsDirty;
    public boolean autoLayout = true;
    public boolean autoSpace;
    public boolean boxAdded;
    public boolean breakOnLine;
    public boolean breakPending;
    public boolean cacheEnabled;
    public boolean clipOutput;
    public boolean endReached;
    public boolean equalColumns;
    public boolean floatPending;
    public boolean floatsEnabled = true;
    public boolean flushed;
    public boolean forceLayout;
    public boolean frameBreakPending;
    public boolean hasFirstLineIndent;
    public boolean hasFloats;
    public boolean hasOverflow;
    public boolean hyphenated;
    public boolean inTable;
    public boolean isCompact;
    public boolean mirrorMargins;
    public boolean pendingReset;
    public boolean pendingSectionEnd;
    public boolean skipNextBreak;
    public boolean wrappable = true;

    /** The page being completed hands its placed line boxes to the output. */
    @Override
    public final Vector getItems() {
        return this.baseList;
    }

    @Override
    public final boolean isRasterOnly() {
        return false;
    }

    public FlowLayout(GraphicsOutput target) {
        drawTarget = target;
        this.context = new SectionLayout();
        this.context.page = this;
        this.charMetrics = new RunStyle(this);
        this.textMetrics = this.charMetrics;
        this.textEngine = new TextLayoutEngine(this);
        this.paragraph = new Paragraph();
        this.activeEquation = this.paragraph;
    }

    /* ===================================================================== *
     * Document settings (DocxDocument)
     * ===================================================================== */

    /** A new document starts at 100 % zoom. */
    public static void applyZoomLevel() {
        zoomLevel = 100;
    }

    /** A new document starts with no page flags. */
    public static void applyPageFlags() {
        pageFlags = 0;
    }

    /** A new document draws pages at scale 1. */
    public static void applyPageScale() {
        pageScale = 1.0;
    }

    public final void setClipping(boolean clip) {
        this.clipOutput = clip;
    }

    public final void setAutoWrap(boolean wrap) {
        this.autoLayout = wrap;
    }

    /**
     * Word's own layout (DocxDocument, DocumentModel): each page is laid out with output
     * suppressed and drawn when complete, and cells and boxes bound the text through the items
     * of the action stack (SectionLayout, TableLayout, TableCell and TextLayoutEngine read it as
     * cacheEnabled).
     */
    public final void setRuled(boolean ruled) {
        this.cacheEnabled = ruled;
    }

    /* ===================================================================== *
     * Commands played by CommandBuffer
     * ===================================================================== */

    /**
     * A section begins. A section that starts a new page (columnMode 2) completes the page in
     * progress; a continuous one (0 or 1) starts below the content already on the page.
     */
    public final void startSection(SectionLayout page, int sectionValue) {
        SectionLayout previous = this.context;
        page.page = this;
        page.layoutId = sectionValue;
        if (!this.documentStarted) {
            drawTarget.docStart();
            this.documentStarted = true;
            // Pages are laid out with output suppressed, as between pages; printPage draws them.
            this.suppressOutput(true);
        }

        if (this.pageOpen && previous != null && previous != page) {
            page.completedPages = previous.completedPages;
            page.pageNumber = previous.pageNumber;
            if (page.columnMode == 2) {
                previous.completePage(this, null, false, false);
                this.pageOpen = false;
            } else {
                page.savedX = previous.currentX;
                page.savedY = previous.currentY;
            }
        }

        this.context = page;
        this.equalColumns = page.equalColumns;
        if (!this.pageOpen) {
            // A section that opens a page takes its own page size and margins now; later pages
            // take them in SectionLayout.endPage.
            page.applySetup(page.getNextSetup());
        }
        page.beginPage(this, false);
        this.pageOpen = true;
        this.endReached = false;
        this.currentPoint = new PrecisePoint(page.currentX, page.currentY);
    }

    /** The section's content ended: columns are balanced and the position kept for the next. */
    public final void endSection(int sectionId, int depth) {
        if (this.context.columnCount > 1) {
            this.context.balanceColumns(this);
        }
        this.context.savedX = this.context.currentX;
        this.context.savedY = this.context.currentY;
        this.pendingSectionEnd = depth > 0;
    }

    /**
     * A header or footer story begins; storyId is its kind (0/1 even/odd header, 2/3 even/odd
     * footer, 4/5 first-page header/footer), which the listener's mode takes. Its lines go to the
     * listener, which places them on the pages its mode accepts. Returns true: the story's
     * commands are laid out.
     */
    public final boolean startStory(int storyId, int startSeq) {
        HeaderFooterPlacer listener = new HeaderFooterPlacer(storyId);
        if (this.pendingLines == null) {
            this.pendingLines = new Vector();
        }
        this.pendingLines.addElement(listener);
        ContainerItem item = new ContainerItem(listener, startSeq, new PrecisePoint(this.context.currentX, this.context.currentY));
        this.actionStack.addElement(item);
        this.drawList.removeAllElements();
        this.context.currentX = this.context.computeContentTop(this);
        // Headers and footers are laid out from the header distance down, clear of the page
        // bottom; a footer's listener then moves its lines to end the footer distance above the
        // bottom (HeaderFooterPlacer.placeSegments).
        this.context.currentY = this.context.collisionLimitA;
        return true;
    }

    public final void endStory() {
        FlowItem top = this.getTopItem();
        if (top instanceof ContainerItem) {
            ContainerItem item = (ContainerItem) top;
            this.layoutParagraphIfPending();
            item.listener.updateOffset(this);
            this.actionStack.removeElement(item);
            this.context.currentX = item.savedPosition.x;
            this.context.currentY = item.savedPosition.y;
        }
    }

    /**
     * The text of the current box (a text box or shape) begins; it flows between the box's inner
     * margins. Returns true while no box is open, so the text is recorded but not laid out.
     */
    public final boolean pushStory(int targetId) {
        Box box = this.currentBox();
        if (box == null) {
            // Outside a box the notes go on in the flow, after the section's text.
            return false;
        }
        this.actionStack.addElement(new TextLayoutItem(box, new PrecisePoint(this.context.currentX, this.context.currentY)));
        this.context.currentX = box.position.x + box.left;
        this.context.currentY = box.position.y + box.top;
        return false;
    }

    public final boolean popAction() {
        FlowItem top = this.getTopItem();
        if (top instanceof TextLayoutItem) {
            TextLayoutItem item = (TextLayoutItem) top;
            this.layoutParagraphIfPending();
            this.actionStack.removeElement(item);
            this.context.currentX = item.savedPosition.x;
            this.context.currentY = item.savedPosition.y;
        }
        return false;
    }

    public final void startParagraph(Paragraph p) {
        this.cachedLine = this.lastBox;
        this.paragraph = p;
        this.activeEquation = p;
        p.layout = this;
        this.indentCount = 0;
        this.lineCount = 0;
        this.fillChar = '\0';
        this.hasFirstLineIndent = p.hasFirstLineIndent;
        this.inTable = p.inTable;
        this.isCompact = p.isCompact;
        this.drawList.removeAllElements();
        this.addEntry(p.pageIndex, (short) 1);
        // A paragraph laid out again (replay) starts from its saved relative tab stops.
        if (p.savedTabCount >= 0 && p.savedTabs != null) {
            p.resetTabs(this, true);
        } else {
            // The stops as the document gives them are kept for a replay (SectionLayout.replayParagraph).
            p.savedTabCount = p.tabCount;
            if (p.savedTabs == null) {
                p.savedTabs = p.tabPositions.clone();
            }
            System.arraycopy(p.tabPositions, 0, p.savedTabs, 0, p.tabCount);
            p.extraFlag = p.defaultTabWidth;
            p.layoutTabStops(this);
        }
        // Where the paragraph starts; updatePosition keeps it, cells shift it with their lines.
        p.origin = new PrecisePoint(this.context.currentX, this.context.currentY);
        p.updatePosition(false, this);
        this.currentPoint = new PrecisePoint(this.context.currentX, this.context.currentY);
        this.startMarker = null;
        this.endMarker = null;
    }

    public final void processText(String text, RunStyle style) {
        layoutStats[0]++;
        this.textEngine.processTextString(text, style, 0);
    }

    /** The paragraph ended: its last line is placed and the position moves below it. */
    public final void layoutParagraph() {
        if (hasPendingLines(this.drawList)) {
            this.layoutLine(this.drawList);
        } else if (this.drawList.size() == 0 && this.paragraph.pending) {
            // An empty paragraph still takes one line of the current font.
            this.context.currentY += this.lineHeight(this.charMetrics);
        }
        // The space after the paragraph (SectionLayout counts it when it decides on a page break).
        this.context.currentY += this.paragraph.getWidthHint();
        this.context.currentX = this.context.computeContentTop(this);
        this.context.recordBlock(this);
        this.paragraph.pending = false;
        this.lastBox = this.paragraph;
        this.cachedLine = this.paragraph;
        this.currentPoint = new PrecisePoint(this.context.currentX, this.context.currentY);
        this.alwaysMoveTo = false;
        TextLayoutEngine.clearFillChar(this);
    }

    /**
     * A table begins at the current position: it becomes the innermost open table (overlays),
     * which the cells' text is bounded by, and the table item on the action stack. A replayed
     * table starts again without rows. When a row did not fit (TableLayout.printRow drew the rows
     * before it on the completed page and replays the table with that row's contentId), the table
     * goes on at the top of the new page from that row: the rows before it are skipped.
     */
    public final void startTable(TableLayout table) {
        int resumeRow = table.contentId;
        table.contentId = -1;
        table.reset();
        table.origin = new PrecisePoint(this.context.currentX, this.context.currentY);
        this.context.setSavedPosition(table.origin);
        table.saveState(this);
        this.overlays.addElement(table);
        this.actionStack.addElement(new ItemAdapter(table));
        this.inTable = true;
        if (resumeRow != -1) {
            CommandBuffer.seek(resumeRow);
        }
    }

    /**
     * The table's rows were placed as they ended; the position moves below the table, which is
     * drawn with the page (registerTable).
     */
    public final void endTable() {
        TableLayout table = this.getActiveTable();
        if (table != null) {
            if (table.checkReplay(this)) {
                return;
            }
            this.context.currentY = table.origin.y + table.totalRowHeight();
            this.context.currentX = this.context.computeContentTop(this);
            this.overlays.removeElement(table);
            this.popItem(ItemAdapter.class);
            this.registerTable(table);
            this.currentPoint = new PrecisePoint(this.context.currentX, this.context.currentY);
        }
        this.inTable = this.getActiveTable() != null;
    }

    /** A row begins below the rows before it; it is the row the table's next cells are built for. */
    public final void startRow(TableRow row) {
        TableLayout table = this.getActiveTable();
        if (table != null) {
            // A row laid out again (replay) gets its cells anew.
            row.lines.removeAllElements();
            row.origin = new PrecisePoint(table.origin.x, this.context.currentY);
            table.headerRow = row;
            table.rowNumber++;
            table.rows.addElement(row);
        }
    }

    /** The row's cells are measured and placed (TableLayout.printRow); the next row starts below it. */
    public final void endRow() {
        this.layoutParagraphIfPending();
        TableLayout table = this.getActiveTable();
        if (table != null && table.rows.size() > 0) {
            TableRow row = (TableRow) table.rows.lastElement();
            if (table.printRow(this, row)) {
                return;
            }
            this.context.currentX = table.origin.x;
            this.context.currentY = row.origin.y + row.height;
        }
    }

    /**
     * The cell template becomes the row's next cell, right of the cells before it. Its text flows
     * between its insets (leftPadding, rightPadding, topPadding): the open
     * table's reservedWidth and totalHeight give SectionLayout the cell's left edge and width.
     */
    public final void startCell(TableCell template) {
        TableLayout table = this.getActiveTable();
        if (table == null || table.rows.size() == 0) {
            this.actionStack.addElement(new SpanAdapter(table, template));
            return;
        }
        TableRow row = (TableRow) table.rows.lastElement();
        TableCell cell = new TableCell(this, template, table);
        double x = row.origin.x;
        for (int i = 0; i < row.lines.size(); i++) {
            x += ((TableCell) row.lines.elementAt(i)).effectiveWidth();
        }
        cell.containerPosition = new PrecisePoint(x, row.origin.y);
        cell.parentPosition = new PrecisePoint(x + cell.leftPadding, row.origin.y + cell.topPadding);
        row.lines.addElement(cell);
        table.reservedWidth = cell.parentPosition.x;
        table.totalHeight = cell.effectiveWidth();
        this.actionStack.addElement(new SpanAdapter(table, cell));
        this.context.currentX = cell.parentPosition.x;
        this.context.currentY = cell.parentPosition.y;
        this.currentPoint = new PrecisePoint(this.context.currentX, this.context.currentY);
    }

    /** The cell's last line is placed; the next cell starts again at the row's top. */
    public final void endCell(int targetId) {
        this.layoutParagraphIfPending();
        this.popItem(SpanAdapter.class);
        TableLayout table = this.getActiveTable();
        if (table != null && table.rows.size() > 0) {
            this.context.currentY = ((TableRow) table.rows.lastElement()).origin.y;
        }
    }

    /** A frame or drawing box begins; a floating one becomes an obstacle on this page. */
    public final void startBox(Box box) {
        this.boxStack.addElement(box);
        this.boxes.addElement(new BoxMarker(box));
        this.currentFrame = box;
        if (box.wrapType == TextWrapMode.UNKNOWN) {
            // No wrap element (a VML shape, WrapLayoutHandler): inline unless positioned, else no wrap (wrapKind 3).
            box.wrapType = box.inline ? TextWrapMode.INLINE : box.behindText ? TextWrapMode.BEHINDTEXT : TextWrapMode.INFRONTOFTEXT;
        }
        if (box.wrapType != TextWrapMode.INLINE) {
            box.w = this.context.completedPages;
            box.addTo(this.anchoredItems);
            box.addTo(this.boxes);
        }
    }

    public final void endBox() {
        if (this.boxStack.size() > 0) {
            this.boxStack.remove(this.boxStack.size() - 1);
        }
        this.currentFrame = this.boxStack.size() > 0 ? (Box) this.boxStack.lastElement() : null;
    }

    /**
     * A drawing group begins. The outermost group is laid out in the current box (which then
     * draws it with the page); a nested one is placed in the innermost open group. A replay
     * starts the group's children afresh.
     */
    public final void layoutPass(DrawingGroup group) {
        group.children = new Vector();
        group.excludeSelf = false;
        group.frame.parentGroup = this;
        if (this.drawingGroup != null) {
            this.drawingGroup.render(group, this);
            return;
        }
        Box box = this.currentBox();
        if (box != null) {
            group.addShape(box, this);
            box.addTo(this.anchoredItems);
        }
        this.drawingGroup = group;
    }

    /** The innermost open group ends: later items go to its parent (excludeSelf). */
    public final void resetLayoutFlag() {
        DrawingGroup open = this.drawingGroup != null ? this.drawingGroup.getParentGroup() : null;
        if (open == null || open == this.drawingGroup) {
            this.drawingGroup = null;
        } else {
            open.excludeSelf = true;
        }
    }

    /**
     * A drawing item (shape, picture, text box) is placed: in the open drawing group, else in the
     * current box, which draws it with the page. The item's text flows inside the shape's text
     * rectangle into the shape's own lines (textParagraphs), which the shape draws.
     */
    public final void addDrawingItem(DrawingShape renderer) {
        if (renderer == this.drawingItem) {
            return;
        }
        OfficeShape shape = renderer.frame;
        Box box = this.currentBox();
        shape.parentGroup = this;
        shape.box = box;
        shape.textParagraphs = new Vector();
        this.drawingItem = renderer;
        if (this.drawingGroup != null) {
            this.drawingGroup.render(renderer, this);
        } else if (box != null) {
            renderer.layout = box;
            box.owner = renderer;
            renderer.render(renderer, this);
            box.addTo(this.anchoredItems);
        } else {
            // Nowhere to draw the shape: its text stays in the flow.
            return;
        }
        Box textBox = new Box();
        textBox.frame = shape;
        textBox.position = shape.position.copy();
        textBox.extent.width = (float) shape.getWidth();
        textBox.extent.height = (float) shape.getHeight();
        this.boxStack.addElement(textBox);
        TextLayoutItem item = new TextLayoutItem(textBox, new PrecisePoint(this.context.currentX, this.context.currentY));
        // The line of the paragraph around the item (an inline item stands on it) waits until the item's text is laid out.
        item.outerLine = this.drawList;
        this.drawList = new Vector();
        this.actionStack.addElement(item);
        shape.layoutPending = true;
        PrecisePoint start = shape.textInsetOrigin(shape.getTextOrigin());
        this.context.currentX = start.x;
        this.context.currentY = start.y;
    }

    /** The item's text ended: its last line is placed and the position before the item is back. */
    public final void finishDrawingItem() {
        if (this.drawingItem == null) {
            return;
        }
        this.layoutParagraphIfPending();
        FlowItem top = this.getTopItem();
        if (top instanceof TextLayoutItem && ((TextLayoutItem) top).box.frame == this.drawingItem.frame) {
            this.actionStack.removeElement(top);
            this.boxStack.removeElement(((TextLayoutItem) top).box);
            this.context.currentX = ((TextLayoutItem) top).savedPosition.x;
            this.context.currentY = ((TextLayoutItem) top).savedPosition.y;
            this.drawList = ((TextLayoutItem) top).outerLine;
        }
        this.drawingItem = null;
    }

    /** Lays out the equation's text pieces as runs of the current paragraph. */
    public final void beginEquation(EquationContext equation) {
        equationOpen = true;
        if (equation.entries == null) {
            return;
        }
        for (int i = 0; i < equation.entries.size(); i++) {
            EquationLink link = (EquationLink) equation.entries.elementAt(i);
            RunStyle style = link.style != null ? link.style : equation.defaultStyle;
            if (style != null && link.text != null) {
                style.layout = this;
                this.processText(link.text, style);
            }
        }
    }

    public static void endEquation() {
        equationOpen = false;
    }

    /** The last command was played: the page in progress is completed and the document ends. */
    public final void endDocument() {
        if (this.pageOpen) {
            this.layoutParagraphIfPending();
            this.context.completePage(this, null, false, false);
            this.pageOpen = false;
        }
        if (this.documentStarted) {
            drawTarget.docEnd(this);
            this.documentStarted = false;
        }
    }

    private void layoutParagraphIfPending() {
        if (hasPendingLines(this.drawList)) {
            this.layoutLine(this.drawList);
        }
    }

    public static void endJob() {
        drawTarget = null;
        layoutStats = new int[4];
        pageScale = 1.0;
        pageFlags = 0;
        zoomLevel = 100;
    }

    /* ===================================================================== *
     * Lines
     * ===================================================================== */

    public final Vector getDrawList() {
        return this.drawList;
    }

    /** True while the list holds a line box not yet placed on the page. */
    public static boolean hasPendingLines(Vector items) {
        return items != null && items.size() > 0;
    }

    /** True when the list holds a line box with visible text. */
    public static boolean hasVisibleLine(Vector items) {
        if (items == null) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            LineBox line = (LineBox) items.elementAt(i);
            if (!line.hidden && line.text != null && line.text.trim().length() > 0) {
                return true;
            }
        }
        return false;
    }

    /** The next run joins the last box when that box ends where the run starts. */
    public static boolean canMergeLast(Vector items, PrecisePoint point) {
        if (items == null || items.size() == 0) {
            return false;
        }
        LineBox last = (LineBox) items.lastElement();
        return last.position.y == point.y && last.position.x + last.width > point.x;
    }

    public static boolean isDash(char c) {
        return c == '-' || c == '\u2010' || c == '\u2011' || c == '\u2012' || c == '\u2013' || c == '\u2014' || c == '\u00ad';
    }

    /** True when a dash comes before the next space from index on. */
    public static boolean scanToDash(String text, int index) {
        for (int i = index; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ' ') {
                return false;
            }
            if (isDash(c)) {
                return true;
            }
        }
        return false;
    }

    public static void assignBoxRow(int segmentIndex, Vector items) {
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            Object item = items.elementAt(i);
            if (item instanceof ShapeLayoutItem) {
                Box shape = ((ShapeLayoutItem) item).shape;
                if (shape.anchorRef < 0) {
                    shape.anchorRef = segmentIndex;
                }
            }
        }
    }

    private double lineHeight(RunStyle style) {
        return style.ascender + style.descender + style.lineGap;
    }

    /**
     * Places the line being built: every box gets the line's baseline, the boxes move to the page
     * list and the current y moves below the line. Returns the line's height.
     */
    public final double layoutLine(Vector items) {
        int count = items.size();
        if (count == 0) {
            return 0.0;
        }
        double ascent = 0.0;
        double descent = 0.0;
        double leading = 0.0;
        double top = ((LineBox) items.elementAt(0)).position.y;
        for (int i = 0; i < count; i++) {
            LineBox line = (LineBox) items.elementAt(i);
            ascent = Math.max(ascent, line.ascent);
            descent = Math.max(descent, line.descent);
            leading = Math.max(leading, line.leading);
            top = Math.min(top, line.position.y);
        }
        double height = ascent + descent + leading;
        if (this.paragraph != null && this.paragraph.lineSpacing > 0) {
            height = Math.max(height, this.paragraph.lineSpacing);
        }
        if (this.context.checkPageBreak(this, height, (LineBox) items.elementAt(0), top)) {
            if (items.size() == 0) {
                // The break dropped the line: the paragraph is laid out again on the new page.
                return 0.0;
            }
            // The page broke: the line moves to the top of the new page.
            count = items.size();
            double dy = this.context.currentY - top;
            for (int i = 0; i < count; i++) {
                ((LineBox) items.elementAt(i)).position.y += dy;
            }
            top = this.context.currentY;
        }
        Vector target = this.lineTarget();
        for (int i = 0; i < count; i++) {
            LineBox line = (LineBox) items.elementAt(i);
            line.position.y = top + ascent;
            line.x = line.position.y;
            line.lineHeight = height;
            target.addElement(line);
        }
        items.removeAllElements();
        layoutStats[1]++;
        this.currentHeight = height;
        this.context.currentY = top + height;
        if (this.context.currentY > this.context.lowestY) {
            this.context.lowestY = this.context.currentY;
        }
        return height;
    }

    /** Placed lines go to the innermost cell, header/footer story, or the page. */
    private Vector lineTarget() {
        for (int i = this.actionStack.size() - 1; i >= 0; i--) {
            Object item = this.actionStack.elementAt(i);
            if (item instanceof SpanAdapter) {
                return ((SpanAdapter) item).cell.lines;
            }
            if (item instanceof ContainerItem) {
                return ((ContainerItem) item).listener.placed;
            }
            if (item instanceof TextLayoutItem && ((TextLayoutItem) item).box.frame != null
                    && ((TextLayoutItem) item).box.frame.textParagraphs != null) {
                return ((TextLayoutItem) item).box.frame.textParagraphs;
            }
        }
        return this.baseList;
    }

    /** Moves the position to the start of the next line; returns the new right limit. */
    public final double postLineBreak(PrecisePoint position, double height, double lineLimit, boolean endOfText) {
        // A line broken before anything was put on it has no height: the text starts again at the line start.
        if (height > 0.0 || this.fitsWithin(position, lineLimit)) {
            position.y = this.context.currentY;
            position.x = this.context.computeContentTop(this);
            if (!endOfText && this.paragraph != null) {
                position.x += this.paragraph.getLeftOffset();
            }
            // The boxes findBreak carried off the line start this one (unless the line was dropped).
            for (int i = 0; height > 0.0 && i < this.carried.size(); i++) {
                LineBox box = (LineBox) this.carried.elementAt(i);
                box.position.x = position.x;
                box.position.y = position.y;
                box.finish();
                position.x += box.width;
                this.drawList.addElement(box);
            }
            this.context.currentX = position.x;
        }
        this.carried.removeAllElements();
        this.currentPoint = position.copy();
        return this.context.computeRightBoundary(this);
    }

    /**
     * The line ends inside a word: breaks it at the last space or dash among the line's boxes, also in
     * an earlier run; the text after it is carried to the start of the next line (postLineBreak).
     */
    public final void findBreak(Vector items, PrecisePoint start, double lineLimit, int nextChar) {
        if (items.size() == 0 || nextChar == ' ' || nextChar == -1) {
            return;
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            LineBox box = (LineBox) items.elementAt(i);
            if (box.text == null) {
                return;
            }
            int at = box.text.length() - 1;
            while (at >= 0 && box.text.charAt(at) != ' ' && !isDash(box.text.charAt(at))) {
                at--;
            }
            if (at >= 0) {
                if (i == items.size() - 1 && at == box.text.length() - 1) {
                    return;
                }
                if (at < box.text.length() - 1) {
                    items.insertElementAt(new LineBox(box, box.position, box.text.substring(at + 1), box.upperCase), i + 1);
                    box.text = box.text.substring(0, at + 1);
                    box.width = box.style.measureWidth(box.text, false);
                    box.finish();
                }
                while (items.size() > i + 1) {
                    this.carried.addElement(items.remove(i + 1));
                }
                return;
            }
        }
    }

    /** Right-aligned, centred and justified lines: returns the x for a run of the given width. */
    public final double justifyRun(Vector items, PrecisePoint position, double width) {
        if (this.paragraph == null) {
            return -1.0;
        }
        double right = this.context.computeRightBoundary(this);
        switch (this.paragraph.getTabAlignment()) {
            case 1:
                return position.x + (right - position.x - width) / 2.0;
            case 2:
                return right - width;
            default:
                return -1.0;
        }
    }

    /** The next point from start at which a run of the given width fits beside the floats. */
    public final PrecisePoint nextAvailablePoint(PrecisePoint start, float width, float rightPad, boolean vertical) {
        PrecisePoint point = start.copy();
        FlowItem obstacle = this.findFloatingObstacle(point, point, width + rightPad, 0, false);
        if (obstacle != null) {
            if (obstacle.getWeight() + width <= this.context.computeRightBoundary(this)) {
                point.x = obstacle.getWeight();
            } else {
                point.y = obstacle.getEndDistance();
            }
        }
        return point;
    }

    /**
     * Where a run of the given width starting at the position can go on this line: the same x, or
     * past a float in its way (TextLayoutEngine then starts the run again there).
     */
    public final double advanceAcrossBoxes(double width, PrecisePoint position, float extent, float rightPad, FlowLayout layout) {
        double x = position.x;
        FlowItem obstacle = this.findFloatingObstacle(position, new PrecisePoint(x + width, position.y), extent + rightPad, 0, false);
        if (obstacle != null) {
            x = Math.max(x, obstacle.getWeight());
            this.boxAdded = true;
        }
        return x;
    }

    /** Fits a span of the given width at or below the point, beside the floats. */
    public final PrecisePoint fitSpan(PrecisePoint point, double width, double spaceBefore, double spaceAfter, double lineLimit) {
        PrecisePoint result = point.copy();
        double left = this.context.computeContentTop(this);
        if (result.x + width > lineLimit && result.x > left) {
            result.x = left;
            result.y += Math.max(spaceBefore, this.currentHeight);
        }
        return result;
    }

    /**
     * True when the point has run past the line's limit (TextLayoutEngine then ends the line): to
     * the right of it, or below (level 1) or above (level 2) it for turned cell text.
     */
    public final boolean fitsWithin(PrecisePoint point, double lineLimit) {
        FlowItem top = this.getTopItem();
        // The text of a cell that does not wrap (not sealed) stays on one line.
        if (top instanceof SpanAdapter && !top.isSealed()) {
            return false;
        }
        switch (top != null ? top.getLevel() : 0) {
            case 1:
                return point.y > lineLimit;
            case 2:
                return point.y < lineLimit;
            default:
                return point.x > lineLimit;
        }
    }

    /** Where the pending line goes after floats placed since it started: unchanged or lower. */
    public final PrecisePoint placeFrames(Vector items, PrecisePoint position, double lineLimit) {
        PrecisePoint result = position.copy();
        for (int i = 0; i < this.anchoredItems.size(); i++) {
            FlowItem item = (FlowItem) this.anchoredItems.elementAt(i);
            if (item.tryHit(this, result, 1.0)) {
                if (item.getWeight() < lineLimit) {
                    result.x = item.getWeight();
                } else {
                    result.y = item.getEndDistance();
                    result.x = this.context.computeContentTop(this);
                }
            }
        }
        return result;
    }

    /** Moves the position by one character. */
    public final void shiftPosition(PrecisePoint position, double width) {
        position.x += width;
    }

    /**
     * The line ends before index, charCount characters after its start: how far the end moves, back
     * to just after the last space or dash among them (0 when they have none, or end at one). With
     * none, boxAdded has findBreak look in the boxes before them on the line.
     */
    public final int breakPenalty(String text, RunStyle style, int charCount, int index, char c) {
        int start = Math.min(charCount, index);
        int back = 0;
        while (back < start && text.charAt(index - back - 1) != ' ' && !isDash(text.charAt(index - back - 1))) {
            back++;
        }
        this.boxAdded |= back == start;
        return back < start ? -back : 0;
    }

    public final double charAdvance(char c) {
        return this.charMetrics.charWidth(c);
    }

    public final boolean isVerticalMode() {
        FlowItem top = this.getTopItem();
        return top != null && top.getLevel() != 0;
    }

    public final void markLineEnd() {
        this.startMarker = null;
        this.endMarker = null;
        this.alwaysMoveTo = true;
    }

    public final void setStartPoint(PrecisePoint position) {
        this.currentPoint = position.copy();
    }

    /** The layout item the current line started in. */
    public final FlowItem getStartMarker() {
        return this.startMarker;
    }

    public final FlowItem getEndMarker() {
        return this.endMarker;
    }

    public final ParagraphState currentParagraph() {
        return new ParagraphState(this.lastBox, this.paragraph != null ? this.paragraph.columnIndex : 0);
    }

    /* ===================================================================== *
     * Items, floats and boxes
     * ===================================================================== */

    public final FlowItem getTopItem() {
        return this.actionStack.size() > 0 ? (FlowItem) this.actionStack.lastElement() : null;
    }

    public final FlowItem getPreviousItem() {
        int size = this.actionStack.size();
        return size > 1 ? (FlowItem) this.actionStack.elementAt(size - 2) : null;
    }

    public final FlowItem getCurrentContainer() {
        for (int i = this.actionStack.size() - 1; i >= 0; i--) {
            FlowItem item = (FlowItem) this.actionStack.elementAt(i);
            if (item instanceof ContainerItem) {
                return item;
            }
        }
        return this.getTopItem();
    }

    private void popItem(Class kind) {
        for (int i = this.actionStack.size() - 1; i >= 0; i--) {
            if (kind.isInstance(this.actionStack.elementAt(i))) {
                this.actionStack.removeElementAt(i);
                return;
            }
        }
    }

    public final TableLayout getActiveTable() {
        return this.overlays.size() > 0 ? (TableLayout) this.overlays.lastElement() : null;
    }

    public final boolean isSingleOverlay() {
        return this.overlays.size() == 1;
    }

    public final Box currentBox() {
        return this.boxStack.size() > 0 ? (Box) this.boxStack.lastElement() : null;
    }

    public final Box getTopFrame() {
        return this.boxStack.size() > 0 ? (Box) this.boxStack.firstElement() : null;
    }

    public final Vector getAnnotations() {
        return this.anchoredItems;
    }

    public final Vector getMarkerList() {
        return this.markers;
    }

    /** The first float from index start on whose area the span from backbone to point enters. */
    public final FlowItem findFloatingObstacle(PrecisePoint backbone, PrecisePoint point, double width, int start, boolean any) {
        for (int i = Math.max(0, start); i < this.boxes.size(); i++) {
            Object item = this.boxes.elementAt(i);
            if (item instanceof FlowItem) {
                FlowItem node = (FlowItem) item;
                if ((any || node.isActive()) && node.tryHit(this, point, width)) {
                    return node;
                }
            }
        }
        return null;
    }

    /**
     * An inline object sits on the line being built like a character: it starts where the text
     * before it ends (currentX, as the next run would), which moves on by its width, and a line box
     * holding it (no text) makes the line at least as tall as the object. Returns the object's top left.
     */
    public final PrecisePoint layoutInlineObject(Box box) {
        PrecisePoint origin = new PrecisePoint(this.context.currentX, this.currentPoint.y);
        LineBox line = new LineBox(origin.x, origin.y, this.paragraph);
        line.inlineObject = box;
        line.noSpace = true;
        line.width = box.getWidth();
        line.ascent = (float) box.getHeight();
        line.finish();
        this.drawList.addElement(line);
        this.context.currentX += box.getWidth();
        this.currentPoint.x = this.context.currentX;
        return origin;
    }

    public final boolean isSeparated(Paragraph first, Paragraph second) {
        return first != null && second != null && !first.sameBorders(second);
    }

    public final void registerTable(TableLayout table) {
        if (!this.tables.contains(table)) {
            this.tables.addElement(table);
        }
    }

    public final void removePageBreakRefs(int tableId, boolean all) {
        for (int i = this.entries.size() - 1; i >= 0; i--) {
            PathRecord record = (PathRecord) this.entries.elementAt(i);
            if (record.depth >= tableId) {
                this.entries.removeElementAt(i);
                if (!all) {
                    return;
                }
            }
        }
    }

    public final double[] getArrayEntry() {
        return this.arrayEntry;
    }

    public final void setArrayEntry(double[] values, int tableId) {
        this.arrayEntry = values;
        this.arrayEntryId = tableId;
    }

    /* ===================================================================== *
     * Replay entries
     * ===================================================================== */

    public final void addEntry(int contentId, short weight) {
        PathRecord record = new PathRecord(contentId, weight, this.paragraph, this.getTopItem());
        this.entries.addElement(record);
        this.anchorsByName.put(new Integer(contentId), record);
        this.lastElement = record;
    }

    public final Object getValue(int contentId) {
        return this.entryValues.get(new Integer(contentId));
    }

    public final void setValue(int contentId, PrecisePoint value) {
        this.entryValues.put(new Integer(contentId), value);
    }

    public final void setDefaultEntry(int contentId, boolean keep) {
        PathRecord record = (PathRecord) this.anchorsByName.get(new Integer(contentId));
        if (record == null) {
            record = new PathRecord(contentId, (short) 0, this.paragraph, this.getTopItem());
            this.anchorsByName.put(new Integer(contentId), record);
        }
        this.activeEntry = keep ? this.activeEntry : record;
    }

    public final PathRecord getActiveEntry() {
        return this.activeEntry;
    }

    public final void setEntryFromSegment(LineBox line) {
        this.startMarker = line.getPathItem();
        this.activeEntry = new PathRecord(line.run != null ? line.run.contentId : -1, (short) 0, line.paragraph, null);
    }

    public final void setEndEntry(LineBox line) {
        this.endMarker = line.getPathItem();
    }

    public final PathRecord findAnchor(int sectionId) {
        return (PathRecord) this.anchorsByName.get(new Integer(sectionId));
    }

    public final int getCurrentId() {
        return this.currentId;
    }

    /** Lays the content out again from the given command; -1 replays from the first entry. */
    public final void replay(int contentId) {
        int seq = contentId;
        if (seq == -1) {
            seq = this.entries.size() > 0 ? ((PathRecord) this.entries.elementAt(0)).depth : this.context.sectionId;
        }
        CommandBuffer.seek(seq);
    }

    public final boolean updateEquation(boolean replay) {
        return replay && equationOpen;
    }

    /* ===================================================================== *
     * Pages
     * ===================================================================== */

    public final void suppressOutput(boolean suppress) {
        this.outputSuppressed = suppress;
        drawTarget.suppress(suppress);
    }

    public final void resetState(boolean keepMetrics) {
        this.drawList.removeAllElements();
        this.startMarker = null;
        this.endMarker = null;
        this.frameBreakPending = false;
        this.alwaysMoveTo = false;
        this.boxAdded = false;
        this.hasFloats = false;
        this.hyphenated = false;
        this.indentCount = 0;
        if (!keepMetrics) {
            this.actionStack.removeAllElements();
        }
    }

    /** After a page: placed lines are dropped and floats that stay move on with the next page. */
    public final void resetLayout() {
        this.baseList.removeAllElements();
        this.anchoredItems.removeAllElements();
        this.footnotes.removeAllElements();
        this.tables.removeAllElements();
        if (this.columnList != null) {
            this.columnList.removeAllElements();
        }
        this.columnBoxes = null;
        this.currentPointAlt = null;
        this.flushed = true;
        layoutStats[2]++;
    }

    public final void resetCurrentHeight() {
        this.currentHeight = 0.0;
    }

    /** Floats waiting for a later page join the anchored ones when their page comes. */
    public final void compactLists() {
        for (int i = this.markers.size() - 1; i >= 0; i--) {
            Object item = this.markers.elementAt(i);
            if (item instanceof ShapeLayoutItem && ((ShapeLayoutItem) item).shape.w <= this.context.completedPages) {
                this.anchoredItems.addElement(item);
                this.markers.removeElementAt(i);
            }
        }
    }

    /** The list without the floating shapes taken off the page (state 4). */
    public static Vector filterAnchored(Vector items) {
        Vector kept = new Vector();
        if (items == null) {
            return kept;
        }
        for (int i = 0; i < items.size(); i++) {
            Object item = items.elementAt(i);
            if (item instanceof ShapeLayoutItem && ((ShapeLayoutItem) item).shape.state == 4) {
                continue;
            }
            kept.addElement(item);
        }
        return kept;
    }

    public final void notifyListeners(Vector lines) {
        if (lines == null) {
            return;
        }
        for (int i = 0; i < lines.size(); i++) {
            HeaderFooterPlacer listener = (HeaderFooterPlacer) lines.elementAt(i);
            if (listener != null) {
                listener.resetPlacement(this);
            }
        }
    }

    /** Draws the floating boxes of the list (ShapeLayoutItem) that belong to this page. */
    public final void printBoxes(Vector items) {
        if (items == null || drawTarget.outputDisabled()) {
            return;
        }
        Box frame = this.currentFrame;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.elementAt(i);
            if (item instanceof ShapeLayoutItem) {
                // The shapes' styles read the frame being drawn (currentFrame).
                this.currentFrame = ((ShapeLayoutItem) item).shape;
                ((ShapeLayoutItem) item).shape.draw(this, 0, 0);
            }
        }
        this.currentFrame = frame;
    }

    /**
     * Draws the line boxes of the list at their positions: font, colour, then text. Lines below
     * bottom are left out; returns true when any was.
     */
    public final boolean paintFittedItems(Vector items, double bottom, boolean includeWhitespace, boolean isPage, double angle, PrecisePoint origin, double width) {
        boolean clipped = false;
        if (items == null) {
            return false;
        }
        boolean rotated = angle != 0.0;
        if (rotated) {
            drawTarget.gsave();
            drawTarget.translate(origin.x, origin.y);
            drawTarget.rotate(angle);
            drawTarget.translate(-origin.x, -origin.y);
        }
        for (int i = 0; i < items.size(); i++) {
            Object item = items.elementAt(i);
            if (!(item instanceof LineBox)) {
                continue;
            }
            LineBox line = (LineBox) item;
            if (line.hidden || line.text == null) {
                continue;
            }
            if (!isPage && line.position.y - line.ascent > bottom) {
                clipped = true;
                continue;
            }
            String text = line.text;
            if (!includeWhitespace && text.trim().length() == 0) {
                continue;
            }
            if (text.length() == 1 && text.charAt(0) == '\u000b') {
                continue;
            }
            RunStyle style = line.style != null ? line.style : this.charMetrics;
            style.paint(line, text);
        }
        if (rotated) {
            drawTarget.grestore();
        }
        return clipped;
    }

    /**
     * Draws the items of the list: tables, label drawers and layout items. With the open tables
     * (overlays) the tables that ended on this page (registerTable) are drawn first.
     */
    public final void updateItems(Vector items, boolean redraw) {
        if (items == null) {
            return;
        }
        if (items == this.overlays) {
            for (int i = 0; i < this.tables.size(); i++) {
                if (!items.contains(this.tables.elementAt(i))) {
                    ((TableLayout) this.tables.elementAt(i)).draw(this, redraw);
                }
            }
        }
        for (int i = 0; i < items.size(); i++) {
            Object item = items.elementAt(i);
            if (item instanceof TableLayout) {
                ((TableLayout) item).draw(this, redraw);
            } else if (item instanceof SegmentDrawer) {
                ((SegmentDrawer) item).flush(this);
            } else if (item instanceof LineBox) {
                Vector single = new Vector();
                single.addElement(item);
                this.paintFittedItems(single, this.baseline, true, true, 0.0, this.currentPoint, this.pageLimit);
            }
        }
    }
}
