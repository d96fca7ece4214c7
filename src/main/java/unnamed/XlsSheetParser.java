/*
 * Converts one worksheet of a BIFF workbook stream into layout commands by reading the sheet's
 * records twice from the same BOF position. The first pass, readRecords, writes nothing and
 * collects fonts, XF formats, column and row sizes, merges, page setup, shared strings, text
 * objects, charts and the numeric cell values that charts need. The second pass, convertRecords,
 * emits the table cells, headers, footers and drawings through a CommandBuffer. Both passes gather
 * oversized records and their CONTINUE pieces the same way, and each stops at the EOF that
 * balances the BOF count. Fields carry the bounds, fonts, merges, column map and chart sizes from
 * the first pass to layoutCell, drawCell and applyCellStyle in the second. setActiveSheet must run
 * before readContent, which draws charts after the table and then plays the buffered commands.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Parser state and the table model inherited from SheetTable (sheetModel, columnMetrics, writer,
 * merges and the cursor fields) are shared by both passes. One instance therefore handles one
 * sheet at a time, and its fields carry results from readRecords into convertRecords.
 */
final public class XlsSheetParser extends SheetTable {
    /**
     * Index into graphicObjects of the next chart drawGraphicObject will draw. readContent resets
     * it to 0 after convertRecords, and drawing advances it once a chart is drawn or found too
     * small.
     */
    private int graphicObjectIndex;
    /**
     * Per column, the XF index of the cell most recently laid out there, written by drawCell and
     * by layoutCell for covered merge cells. applyCellStyle reads it to take the bottom border of
     * the cell above. readContent sizes it to lastCol + 1 before convertRecords runs.
     */
    private int[] colMap;
    /**
     * ChartConverter objects, one for each chart substream parsed in the scan pass, kept in stream
     * order. convertRecords skips chart bytes using their streamSize values in that same order.
     */
    private Vector graphicObjects;
    /**
     * One IntDoubleMap per row, keyed by column, holding only cell values that parse as numbers.
     * drawGraphicObject reads chart series values from it. It starts with 500 rows and grows on
     * DIMENSIONS, or in steps of 100 in storeCell.
     */
    public ArrayList cells;
    private int reservedCount = 0;
    /**
     * Header and footer distances in inches. The SETUP record replaces them, and readPageSetup
     * turns them into forced margins with the ×1440 factor the margin records also use.
     */
    private double headerMargin = 0.5;
    private double footerMargin = 0.5;
    /**
     * Both values come from WINDOW1; the class only stores and logs them.
     */
    public int activeSheetNumber = 0;
    /**
     * Position of this sheet in sheetNames, -1 until setActiveSheet is called. LBL handling
     * compares it plus one with a name's sheet number, and readContent looks up the sheet's
     * BOUNDSHEET entry with it.
     */
    private int sheetIndex = -1;
    public int totalSelectedSheets = 0;
    /**
     * A WINDOW2 record without bit 0x200 clears this flag. readContent lays out the sheet only
     * while it is true.
     */
    private boolean selectedSheet = true;
    /**
     * BOUNDSHEET entries in the order they were read, giving each sheet's stream offset and name.
     */
    public Vector sheetNames = new Vector<>();
    /**
     * Placement rectangle for the next drawing. Its length, sectorSize, shift and sectorMask
     * fields are used as left, top, width and height. It is cleared after each drawing box is
     * written and at the end of readContent.
     */
    public SectorLayout drawingBounds = null;
    /**
     * One SheetProps per shared string, indexed the way LABELSST records refer to them.
     */
    private ArrayList sharedStrings = new ArrayList<>();
    /**
     * Text objects parsed from TXO records, in stream order. textboxNo selects the current one
     * during drawing.
     */
    public Vector textBoxes = null;
    /**
     * COLINFO data indexed by column, with 257 slots for columns 0 to 256. COLINFO ranges reaching
     * past the last slot are ignored for those columns.
     */
    public CellSpacing[] columns = new CellSpacing[257];
    /**
     * Row count taken from INDEX as the stored value plus one.
     */
    private int rowCount = 0;
    /**
     * Per-row data from ROW records. The first DIMENSIONS or INDEX record allocates it, and ROW
     * records for rows beyond its length are ignored.
     */
    private StyleFlags[] rows = null;
    /**
     * Print scale from SETUP divided by 100, then adjusted by PageScale and any maxScale. Every
     * column width, row height, font height and border width is multiplied by it.
     */
    private double scaleFactor = 1.0;
    private int[] horizontalBreaks = null;
    /**
     * Entries of the VerticalPageBreaks record. The array is reused when it is already long
     * enough, and markHiddenRanges may flag entries as suppressed.
     */
    private TextRange[] verticalBreaks = null;
    /**
     * Concatenated segments of a record split over CONTINUE records. It is kept only while
     * XFRecordNeeded is set; otherwise it is cleared at the start of the next record.
     */
    private ConcatenatedReader textBytes = null;
    /**
     * XF records in stream order. The ixfe value of each cell record indexes into it.
     */
    private XFTable xfTable = new XFTable();
    /**
     * Set by splitFilePath from the output directory or the source name, and passed to header and
     * footer readers.
     */
    private String fileName = "";
    private String filePath = "";
    /**
     * Set from WSBOOL bit 0x100. readPageSetup keeps the fit width and height only when it is
     * true. When it is false and no cells were stored, the default row height gains margin back.
     */
    private boolean hideNextRows = false;
    /**
     * True while a CONTINUE record may carry data for the record before it. OBJ, drawing and TXO
     * records set it, as does the EOF closing a chart substream; any record other than CONTINUE
     * clears it.
     */
    private boolean continueAllowed = false;
    /**
     * True while the pieces of an oversized record are being gathered into textBytes.
     */
    private boolean XFRecordNeeded = false;
    /**
     * Row count read from DIMENSIONS, used to grow cells and to size rows.
     */
    private int dimensionRows = 0;
    /**
     * Highest column of any stored non-blank or styled cell, also raised by merge ranges.
     * readContent uses it as the default right bound.
     */
    private int maxCol = 0;
    /**
     * Highest row of any stored non-blank or styled cell. readContent uses it as the default
     * bottom bound, and a value of 0 means no such cell was seen.
     */
    private int maxRow = 0;
    /**
     * Set by applyCellStyle for center-across-selection cells. layoutCell then lets a following
     * center-across cell outside the area open its own table cell.
     */
    private boolean needMergeRangeInfo = false;
    /**
     * dataType of the last NumberFormatter, reset to 0 before each record in convertRecords. A
     * nonzero value without bit 0x10 makes the cell right aligned.
     */
    private int formatFlags = 0;
    /**
     * Color index chosen by the number format, or -1 for none. It is reset before each record so
     * one cell's format color does not carry to the next.
     */
    private int cellFontColor = -1;
    /**
     * Smallest and largest numeric values seen by storeCell; together with numericCount they
     * describe the stored chart data.
     */
    private double maxValue = 0.0;
    private double minValue = 0.0;
    private int numericCount = 0;
    private boolean gridlinesSet = false;
    /**
     * Chart object being built between an OBJ record and its chart substream. Its sizeMode holds
     * the OBJ object type.
     */
    private ChartConverter currentGraphic = null;
    /**
     * Number of text boxes already started by drawNextTextBox. drawTextObject draws entry
     * textboxNo - 1.
     */
    public int textboxNo = 0;
    /**
     * Set after a chart substream so that the EOF following it reopens continueAllowed.
     */
    private boolean chartEnded = false;
    /**
     * Whether storeCell is inside a run of adjacent center-across-selection cells in one row.
     */
    private boolean inCenteredSpan = false;
    /**
     * The run storeCell is extending. Its firstRow holds the row, lastRow the first column and
     * firstCol the latest column, as drawCell reads them.
     */
    private RangeBounds currentSpan = null;
    /**
     * Reset to true by readContent and cleared after the first SETUP record, so only one SETUP
     * record per read is applied.
     */
    private boolean pageSetupPartialSupported = true;
    /**
     * Stream holding the workbook records. Every position passed between the methods of this class
     * is an offset into it.
     */
    OleStream biffReader;
    private OleStream streamReader;
    private String sourcePath;
    /**
     * Set by a PRINTGRIDLINES record with a nonzero value. It adds thin borders to all cells and
     * heavier ones around the laid-out area, and lets padding extend the table.
     */
    private boolean printGridlines;
    /**
     * Measures character widths and line heights for RunStyle objects and keeps the current font
     * for layout.
     */
    private LayoutBuilder fontFactory;
    private CallbackHandler dataLink;
    private DrawingParser drawingParser;
    private DrawingBuffer drawingBuffer;
    public BlipStore blipStore;
    /**
     * Shape record passed to every drawing fragment. convertRecords and the text-box and chart
     * methods read its transform back.
     */
    public ShapeRecord drawingContext;
    /**
     * Index of the next chart drawNextGraphic will try to place.
     */
    private int graphicPosition;
    /**
     * Scratch font style that most layout methods reassign; no single method owns its value.
     */
    private RunStyle cellStyle;

    /**
     * Wires one sheet converter to its reader and output. The drawing chain is set up once here:
     * DrawingParser feeds DrawingBuffer, which writes to the same CommandBuffer as the cells, and
     * BlipStore receives the images the parser finds.
     */
    public XlsSheetParser(CompoundFile storage, OleStream reader, GraphicsOutput sheetModel) {
        this.biffReader = reader;
        this.streamReader = reader;
        // Margin defaults before any margin record is read: 1080 matches 0.75 inch and 1440 one
        // inch under the ×1440 factor the margin records use.
        this.columnMetrics.setLeftMarginBase(this.columnMetrics.setRightMarginBase(1080));
        this.columnMetrics.setNextContentWidth(this.columnMetrics.setNextContentHeight(1440));

        this.sourcePath = storage.name;
        // A configured output directory takes precedence over the storage name for the file name
        // and path that headers and footers may show.
        if (ConversionConfig.outputDirectory != null) {
            splitFilePath(ConversionConfig.outputDirectory);
        } else {
            splitFilePath(sourcePath);
        }

        this.printGridlines = false;
        this.printSettings = new Palette();
        this.styleSheet = new FlowLayout(sheetModel);
        this.styleSheet.clipOutput = true;
        this.writer = new CommandBuffer(this.styleSheet);

        this.fontFactory = new LayoutBuilder(this.styleSheet, this.selectionState,
                this.printSettings);
        this.dataLink = new XlsDataHandler(this);

        this.drawingParser = new DrawingParser(reader, this.streamReader, this.dataLink, false);

        this.drawingBuffer = new DrawingBuffer(this.drawingParser, this.writer);
        this.blipStore = new BlipStore(this.writer, null);
        this.drawingParser.setImageHandler(this.blipStore);

        this.drawingContext = new ShapeRecord();
        this.graphicPosition = 0;
        // Default style is Arial at height 20. Its measured character width becomes pageWidth, the
        // unit for COLINFO widths and cell indents, until a DEFCOLWIDTH record measures the
        // workbook's own default font.
        this.cellStyle = new RunStyle(this.styleSheet);
        this.cellStyle.setFontName("Arial");
        this.cellStyle.charHeight = 20;
        this.pageWidth = this.fontFactory.measureCharWidth(this.cellStyle);
        // The four layout bounds start at zero. An LBL record may set them; otherwise readContent
        // derives them from maxRow and maxCol.
        this.rowBase = 0;
        this.colBase = 0;
        this.colCount = 0;
        this.lastCol = 0;
    }

    /**
     * Lays out the sheet whose BOF record is at position and returns true when a section was
     * written. A position of zero or less, or a sheet whose WINDOW2 clears the selected flag,
     * returns false with nothing written. It requires setActiveSheet to have chosen an index
     * within sheetNames. readRecords must finish before any layout, because the bounds, fonts,
     * merges and chart list it fills are read by convertRecords. Chart drawing comes last because
     * it reads the stored numeric cells.
     */
    public final boolean readContent(int position) {
        boolean done = false;
        this.tableOpen = false;
        this.cellPending = false;

        this.sheetModel.started = true;
        this.sheetModel.splitMode = 1;
        if (position > 0) {
            // A non-empty cells list is reused across calls. Otherwise 500 empty rows are prepared
            // so storeCell can index rows directly.
            if (this.cells == null || this.cells.size() == 0) {
                this.cells = new ArrayList<>(500);

                for (int i = 0; i < 500; ++i)
                    this.cells.add(i, new IntDoubleMap());

            }

            // Reset so that the first SETUP record of this read is applied.
            this.pageSetupPartialSupported = true;

            this.readRecords(position);
            // When no cell was stored, WSBOOL bit 0x100 is clear and the last-row bound is
            // nonzero, the margin removed from DEFAULTROWHEIGHT is added back. rowHeight applies
            // the same rule to rows without a ROW entry.
            if (this.maxRow == 0 && !this.hideNextRows && this.colBase != 0) {
                this.sheetModel.rowHeightScale = (this.contentWidth + this.margin)
                        * this.scaleFactor;
            } else {
                this.sheetModel.rowHeightScale = this.contentWidth
                        * this.scaleFactor;
            }

            // Everything below runs only for a selected sheet, so an unselected sheet leaves done
            // false and writes nothing.
            if (this.selectedSheet) {
                if (this.columns != null)
                    this.countHiddenColumns();
                if (this.verticalBreaks != null)
                    this.markHiddenRanges();
                this.buildMergeIndex();
                // Inserting a copy of font 0 at position 4 shifts each later font up by one place.
                // XF font ids, which skip the value 4, then index the matching FONT record: id 5
                // now reaches the fifth FONT read. This requires at least four fonts, as the size
                // check ensures.
                if (this.cellRows != null
                        && this.cellRows.size() >= 4) {
                    RunStyle firstFont = new RunStyle((RunStyle) this.cellRows.get(0));
                    this.cellRows.insertElementAt(firstFont, 4);
                }

                // Font heights are scaled in place once per call. A second call to scaleFonts on
                // the same fonts would scale them again.
                this.scaleFonts(this.scaleFactor);
                DebugLog.log(2, ">Section (note: Row/Cell not shown)\n");
                DebugLog.addIndent(2, 4);
                this.writer.appendStory(this.columnMetrics, 1, 0);
                this.paraStyle.hasFirstLineIndent = true;
                this.paraStyle.firstIndent = 200;
                // Must run after readRecords so that every row slot has a StyleFlags entry before
                // isRowBreak and rowHeight read it.
                this.fillDefaultRows();
                DebugLog.logIntInt(2, "Xls total row = %d, col=%d\n",
                        this.maxRow, this.maxCol);
                // Without print-area bounds from LBL, the last row and column that hold content
                // become the bounds.
                if (this.colBase <= 0) {
                    this.colBase = this.maxRow;
                }
                if (this.lastCol <= 0) {
                    this.lastCol = this.maxCol;
                }
                // Scans the columns right of lastCol. A column whose COLINFO format has a fill or
                // diagonal color moves spanLimit to that column, so spanLimit ends at the
                // rightmost colored column and empty colored columns can still be laid out.
                if (this.columns != null) {
                    for (int i = this.lastCol; i < this.columns.length; ++i) {
                        if (this.columns[i] != null) {
                            int j = this.columns[i].index;
                            XFRecord xfRecord = this.xfTable.getFormat(j, null);
                            if (this.printSettings.colorForIndex(xfRecord.diagonalBorder) != -1
                                    || this.printSettings.colorForIndexOr(
                                            xfRecord.backgroundFill, -1) != -1)
                                this.spanLimit = i;

                        }
                    }
                }

                boolean lastCellBandingFlag;
                // Without fixed bounds, gridlines extend the area to rowExtent and colExtent, and
                // a colored column past lastCol widens it. lastCellBandingFlag records the
                // widening so that empty rows are padded afterwards. For example, lastCol 5 with
                // spanLimit 8 gives lastCol 8 and the flag set.
                if (!this.fixedLayout) {
                    if (this.printGridlines) {
                        if (this.colBase < this.rowExtent)
                            this.colBase = this.rowExtent;
                        if (this.lastCol < this.colExtent)
                            this.lastCol = this.colExtent - 1;
                    }
                    if (this.spanLimit > this.lastCol) {
                        this.lastCol = this.spanLimit;
                        if (this.colBase < this.rowExtent)
                            this.colBase = this.rowExtent;
                        lastCellBandingFlag = true;
                    } else {
                        lastCellBandingFlag = false;
                    }
                } else {
                    lastCellBandingFlag = false;
                }
                // One slot per laid-out column, including lastCol itself, for the XF indexes
                // drawCell and layoutCell record.
                this.colMap = new int[this.lastCol + 1];
                this.graphicPosition = 0;
                this.textboxNo = 0;
                // Output pass over the same records; text-box and chart counters are reset first
                // so it walks them from the start.
                this.convertRecords(position);
                this.graphicObjectIndex = 0;
                if (!this.fixedLayout && lastCellBandingFlag && this.colBase < this.rowExtent)
                    this.colBase = this.rowExtent;
                // If the cursor stopped left of the colored area before the last row, the
                // remaining rows still need padding.
                if (this.curCol < Math.min(this.spanLimit,
                        this.lastCol) && this.curRow < this.colBase) {
                    if (this.colBase < this.rowExtent)
                        this.colBase = this.rowExtent;
                    lastCellBandingFlag = true;
                }
                // Pads rows from the cursor row to colBase with empty cells in the last column,
                // using that column's COLINFO format, so the table keeps its full height and
                // banding.
                if (this.printGridlines || lastCellBandingFlag) {
                    int i = this.curRow;
                    int j = this.columns != null && this.lastCol < this.columns.length
                            && this.columns[this.lastCol] != null ? this.columns[this.lastCol].index : 0;
                    for (; i < this.colBase; ++i) {
                        this.layoutCell(i, this.lastCol, null, j);
                    }
                }

                // Closes whatever convertRecords left open, in cell, row, table order.
                if (this.cellPending)
                    this.writer.appendEndTableCell();
                if (this.tableOpen) {
                    this.writer.appendEndTableRow();
                    this.writer.appendEndTable();
                } else {
                    // When no cell ever opened a table, a one-row, one-cell table holding a single
                    // space is written so the section still contains a table.
                    this.writer.appendTable(this.sheetModel);
                    TableRow tr = new TableRow();

                    this.writer.appendTableRow(tr);
                    this.writer.appendTableCell(this.formats);
                    this.paraStyle = new Paragraph();
                    this.writer.appendParagraph(this.paraStyle);
                    if (this.cellRows != null)
                        this.cellStyle = new RunStyle(
                                (RunStyle) this.cellRows.get(0));

                    this.writer.appendText(" ", this.cellStyle);
                    this.writer.appendEndParagraph();

                    this.writer.appendEndTableCell();
                    this.writer.appendEndTableRow();
                    this.writer.appendEndTable();
                }
                // When flushPartial returns false and charts exist, the chart at
                // graphicObjectIndex, which is 0 here, is fitted to the printable page area. That
                // area runs from the left base margin to the right margin and from the top margin
                // to the bottom margin.
                if (!this.drawingBuffer.flushPartial(this.columnMetrics.pageWidth,
                        this.columnMetrics.pageHeight)
                        && this.graphicObjects != null
                        && this.graphicObjects.size() > 0) {
                    if (this.drawingContext != null) {
                        ((ChartConverter) this.graphicObjects.get(this.graphicObjectIndex)).setLocation(this.columnMetrics.getLeftMarginBase(),
                                this.columnMetrics.pageWidth
                                        - this.columnMetrics.getLeftMarginBase()
                                        - this.columnMetrics.getRightMargin(0),
                                this.columnMetrics.getTopMargin(0),
                                this.columnMetrics.pageHeight
                                        - this.columnMetrics.getTopMargin(0)
                                        - this.columnMetrics.getBottomMargin(0),
                                false);
                    }
                    // The box covers the same printable area, anchored by its page position. Its
                    // origin is saved on the layout context before the chart items are drawn into
                    // it.
                    Box b = new Box();

                    b.position.x = b.convertX(this.columnMetrics.getLeftMarginBase());
                    b.position.y = b.convertY(this.columnMetrics.getTopMargin(0));
                    b.setWidth(this.columnMetrics.pageWidth
                            - this.columnMetrics.getLeftMarginBase()
                            - this.columnMetrics.getRightMargin(0));
                    b.setHeight(this.columnMetrics.pageHeight
                            - this.columnMetrics.getTopMargin(0)
                            - this.columnMetrics.getBottomMargin(0));
                    b.anchorX = 1;
                    b.anchorY = 1;
                    this.styleSheet.context.savedX = b.position.x;
                    this.styleSheet.context.savedY = b.position.y;
                    this.writer.appendBox(b);
                    this.drawGraphicObject();
                    this.writer.appendEndBox();
                }
                BoundSheetEntry obj = (BoundSheetEntry) this.sheetNames.get(this.sheetIndex);
                SectionLayout context = this.styleSheet.context;
                String sheetName = obj.text;

                // Ending the section and calling play hands the buffered commands on.
                // drawingBounds is cleared so the next sheet starts without a pending drawing
                // rectangle.
                this.writer.appendEndSection(1, 0);

                DebugLog.addIndent(2, -4);
                this.writer.play();

                this.drawingBounds = null;
                done = true;
            }
        }
        return done;
    }

    /**
     * Scan pass: reads every record from the BOF at position to its matching EOF and records state
     * without writing layout. The exceptions are drawing fragments handed to the drawing buffer
     * and chart substreams parsed into graphicObjects. Each record is a 16-bit type, a 16-bit size
     * and size data bytes. The position then advances by 4 + size, unless a case moves dataPos or
     * changes recordSize to skip more.
     */
    public final void readRecords(int position) {
        int bofDepth = 0;
        while (true) {
            int recordType = this.biffReader.readUnsignedShort(position);
            int recordSize = this.biffReader.readUnsignedShort(position + 2);
            int dataPos = position + 4;
            DebugLog.logIntIntInt(0,
                    "BIFF record(0x%x) type=0x%x(" + biffRecordName(recordType)
                            + ") size= %d\n",
                    dataPos, recordType, recordSize);

            // A CONTINUE record is only accepted directly after a record that set continueAllowed;
            // any other record ends that window.
            if (this.continueAllowed && recordType != 60)
                this.continueAllowed = false;

            // textBytes survives from one record to the next only while an oversized record is
            // being gathered.
            if (!this.XFRecordNeeded)
                this.textBytes = null;

            // Large records are split into CONTINUE records; collect the pieces first.
            if (recordSize >= 8224 && recordType != 235 && recordType != 236
                    || recordSize >= 8200 && recordType == 252) {
                // The first oversized non-CONTINUE record starts a gather and its type is
                // remembered in textBytes.position. A second oversized non-CONTINUE record
                // arriving during a gather clears the flag and is processed on its own.
                if (!this.XFRecordNeeded) {
                    if (this.textBytes != null)
                        this.textBytes = null;
                    if (recordType != 60)
                        this.XFRecordNeeded = true;
                } else if (recordType != 60) {
                    this.XFRecordNeeded = false;
                }

                if (this.XFRecordNeeded) {
                    if (this.textBytes == null)
                        this.textBytes = new ConcatenatedReader(this.biffReader);
                    // Oversized CONTINUE pieces are appended without changing the remembered type,
                    // and the loop moves on without dispatching anything.
                    if (recordType == 60) {
                        this.textBytes.addSegment(dataPos, recordSize);
                    } else {
                        this.textBytes.addSegment(dataPos, recordSize);
                        this.textBytes.position = recordType;
                    }
                    position = dataPos + recordSize;
                    continue;
                }
            } else if (this.XFRecordNeeded) {
                if (this.textBytes == null)
                    this.textBytes = new ConcatenatedReader(this.biffReader);
                this.textBytes.addSegment(dataPos, recordSize);
                if (this.biffReader.readUnsignedShort(dataPos + recordSize) == 60) {
                    position = dataPos + recordSize;
                    continue;
                }
                recordType = this.textBytes.position;
                this.XFRecordNeeded = false;
            }
            // A CONTINUE arriving outside an open window is logged and skipped whole.
            if (!this.continueAllowed && recordType == 60) {
                DebugLog.log(2,
                        "Opps!!! A record followed by a continue record.");
                position = dataPos + recordSize;
                continue;
            }

            DebugLog.addIndent(2, 4);
            switch (recordType) {
            // The scan keeps only values. The 8-byte result at offset 6 is a double unless its top
            // 16 bits are 0xFFFF; in that case its low byte selects a string (0), an error (2), or
            // the kinds 1 and 3, which carry no text.
            case 6: { /* FORMULA */
                int row = this.biffReader.readUnsignedShort(dataPos);
                int col = this.biffReader.readUnsignedShort(dataPos + 2);
                DebugLog.logIntInt(0, "scan Formula r/c=%d/%d ", row, col);
                int ixfe = this.biffReader.readUnsignedShort(dataPos + 4);
                DebugLog.logInt(0, "scan 0x6---------ixfe= 0x%x\n", ixfe);
                long l = this.biffReader.readLong(dataPos + 6);
                if (this.biffReader.readUnsignedShort(dataPos + 12) == 65535) {
                    // A string result is held in a following STRING record, possibly after a
                    // SHRFMLA record. dataPos and recordSize are moved onto the STRING record so
                    // the loop resumes after it rather than dispatching it again.
                    if ((0xffL & l) == 0L) {
                        recordType = this.biffReader.readUnsignedShort(dataPos + recordSize);
                        if (recordType == 519) {
                            int stringPos = dataPos + recordSize;
                            String name = readBiffString(stringPos, this.biffReader);
                            recordSize = this.biffReader.readUnsignedShort(stringPos + 2);
                            DebugLog.log(0, name + "\n");
                            this.storeCell(row, col, name, ixfe, false);
                            dataPos = stringPos + 4;
                            break;
                        }
                        if (recordType == 1212) {
                            int sharedPos = dataPos + recordSize;
                            recordSize = this.biffReader.readUnsignedShort(sharedPos + 2);
                            dataPos = sharedPos + 4;
                            recordType = this.biffReader.readUnsignedShort(dataPos + recordSize);
                            if (recordType == 519) {
                                int stringPos = dataPos + recordSize;
                                String name = readBiffString(stringPos, this.biffReader);
                                recordSize = this.biffReader.readUnsignedShort(stringPos + 2);
                                this.storeCell(row, col, name, ixfe, false);
                                dataPos = stringPos + 4;
                            }
                            break;
                        }
                        DebugLog.logIntInt(0, " string unknown = %d sz = \n",
                                recordType, recordSize);
                        break;
                    }
                    // Result kinds 1 and 3 store no text, so only the extent counters and span
                    // tracking change.
                    if ((0xffL & l) == 1L) {
                        this.storeCell(row, col, null, ixfe, false);
                        break;
                    }
                    if ((0xffL & l) == 2L) {
                        // The error byte sits in bits 16 to 23 of the result; for example 0x07
                        // becomes "#DIV/0!". That text does not parse as a number, so nothing
                        // enters cells.
                        this.storeCell(row, col, errorCodeName((int) (l >> 16 & 0xffL)), ixfe, false);
                        break;
                    }
                    if ((l & 0xffL) == 3L) {
                        this.storeCell(row, col, null, ixfe, false);
                        break;
                    }
                    DebugLog.logIntInt(2,
                            "!!! This is Xnum , scan type = 0x%x, size = %d\n",
                            recordType, recordSize);
                    DebugLog.log(2, "Skip this cell...\n");
                    break;
                }
                // Numeric results pass through Double.toString and are parsed back by storeCell
                // into the cells map.
                this.storeCell(row, col, Double.toString(Double.longBitsToDouble(l)),
                        ixfe, false);
                break;
            }
            case 10: /* EOF */
                if (this.chartEnded)
                    this.continueAllowed = true;
                this.chartEnded = false;
                DebugLog.addIndent(2, -4);
                break;
            case 14: /* PRECISION */
                break;
            // Only names for this sheet are used, meaning the stored sheet number equals
            // sheetIndex + 1, with a built-in name byte of 6 or 7. Their formula must start with
            // token byte 59; the bounds are then read as 16-bit values at offsets 19, 21, 23 and
            // 25.
            case 24: { /* LBL */
                int sheetNumber = this.biffReader.byteAt(dataPos + 8);
                int builtInName = this.biffReader.byteAt(dataPos + 15);
                if (sheetNumber == this.sheetIndex + 1) {
                    if (builtInName == 6) {
                        int token = this.biffReader.byteAt(dataPos + 16);
                        if (token != 41 && token == 59) {
                            // rowBase and colBase bound the rows and colCount and lastCol bound
                            // the columns, in the way layoutCell tests them. fixedLayout stops
                            // readContent from widening them.
                            this.rowBase = this.biffReader.readUnsignedShort(dataPos + 19);
                            this.colBase = this.biffReader.readUnsignedShort(dataPos + 21);
                            this.colCount = this.biffReader.readUnsignedShort(dataPos + 23);
                            this.lastCol = this.biffReader.readUnsignedShort(dataPos + 25);
                            this.fixedLayout = true;
                            this.sheetModel.repeatRowRange = new int[2];
                            this.sheetModel.repeatRowRange[0] = this.rowBase;
                            this.sheetModel.repeatRowRange[1] = this.colBase;
                            this.sheetModel.repeatColRange = new int[2];
                            this.sheetModel.repeatColRange[0] = this.colCount;
                            this.sheetModel.repeatColRange[1] = this.lastCol;
                        }
                        break;
                    }
                    // Built-in name 7 with the same token stores a start and end pair in
                    // hiddenStart and hiddenEnd.
                    if (builtInName == 7 && this.biffReader.byteAt(dataPos + 16) == 59) {
                        this.hiddenStart = this.biffReader.readUnsignedShort(dataPos + 19);
                        this.hiddenEnd = this.biffReader.readUnsignedShort(dataPos + 21);
                    }
                }
                break;
            }
            // Each 6-byte entry after the count gives a value and a pair of limits. The array is
            // only reallocated when it is shorter than the new count, and the model receives the
            // whole array.
            case 26: { /* VerticalPageBreaks */
                int count = this.biffReader.readUnsignedShort(dataPos);
                if (this.verticalBreaks == null || this.verticalBreaks.length < count) {
                    this.verticalBreaks = new TextRange[count];
                }
                for (int i = 0; i < count; i++) {
                    int offset = i * 6 + 2;
                    if (this.verticalBreaks[i] == null) {
                        this.verticalBreaks[i] = new TextRange();
                    }
                    this.verticalBreaks[i].row = this.biffReader.readUnsignedShort(dataPos + offset);
                    this.verticalBreaks[i].firstCol = this.biffReader.readUnsignedShort(dataPos + offset + 2);
                    this.verticalBreaks[i].lastCol = this.biffReader.readUnsignedShort(offset + dataPos + 4);
                }
                this.sheetModel.printRegions = this.verticalBreaks;
                break;
            }
            // Only the first 16-bit field of each 6-byte entry is kept, both here and in the
            // model's pageBreakRows.
            case 27: { /* HorizontalPageBreaks */
                int count = this.biffReader.readUnsignedShort(dataPos);
                this.horizontalBreaks = new int[count];
                this.sheetModel.pageBreakRows = new int[count];
                for (int i = 0; i < count; i++) {
                    this.horizontalBreaks[i] = this.biffReader.readUnsignedShort(i * 6 + 2 + dataPos);
                    this.sheetModel.pageBreakRows[i] = this.horizontalBreaks[i];
                }
                break;
            }
            case 34: /* 1904 */
                DebugLog.logInt(0, "[1904] %x\n",
                        this.biffReader.readUnsignedShort(dataPos));
                break;
            // Inches are multiplied by 72 × 20; for example 0.75 inch gives 1080, the
            // constructor's default.
            case 38: { /* LEFTMARGIN, in inches */
                double margin = this.biffReader.readDouble(dataPos);
                this.columnMetrics.setLeftMarginBase((int) (margin * 72.0 * 20.0));
                DebugLog.logInt(0, "Left Margin: %d\n", this.columnMetrics.getLeftMargin(0));
                break;
            }
            case 39: { /* RIGHTMARGIN, in inches */
                double margin = this.biffReader.readDouble(dataPos);
                this.columnMetrics.setRightMarginBase((int) (margin * 72.0 * 20.0));
                DebugLog.logInt(0, "Right Margin: %d\n", this.columnMetrics.getRightMargin(0));
                break;
            }
            // Uses the same ×1440 factor; for example 1.0 inch gives 1440.
            case 40: { /* TOPMARGIN, in inches */
                double margin = this.biffReader.readDouble(dataPos);
                this.columnMetrics.setNextContentWidth((int) (margin * 1440.0));
                DebugLog.logInt(0, "Top Margin: %d\n", this.columnMetrics.getTopMargin(0));
                break;
            }
            case 41: { /* BOTTOMMARGIN, in inches */
                double margin = this.biffReader.readDouble(dataPos);
                this.columnMetrics.setNextContentHeight((int) (margin * 1440.0));
                DebugLog.logInt(0, "Bottom Margin: %d\n", this.columnMetrics.getBottomMargin(0));
                break;
            }
            case 42: /* PRINTHEADERS */
                DebugLog.logInt(0, "Print row/column labels = %d\n",
                        this.biffReader.readUnsignedShort(dataPos));
                break;
            case 43: /* PRINTGRIDLINES */
                DebugLog.logInt(0, "print gridlines flag = %d\n",
                        this.biffReader.readUnsignedShort(dataPos));
                // Only a nonzero flag turns gridlines on, and nothing in the scan turns them off
                // again.
                if (this.biffReader.readUnsignedShort(dataPos) != 0) {
                    this.printGridlines = true;
                    this.sheetModel.gridlines = true;
                }
                break;
            // Any FILEPASS record aborts conversion. The value 1 in its first field is reported as
            // RC4 and any other value as XOR.
            case 47: /* FILEPASS */
                if (this.biffReader.readUnsignedShort(dataPos) == 1) {
                    throw new FatalException("Excel Password protected (RC4)");
                }
                throw new FatalException("Excel Password protected (XOR)");
            // Builds one RunStyle per FONT record and appends it to cellRows in stream order. That
            // order is the index used by XF font ids, text runs and chart labels.
            case 49: { /* FONT */
                this.cellStyle = new RunStyle(this.styleSheet);
                int fontDescriptor = this.biffReader.readUnsignedShort(dataPos + 2);
                int weight = this.biffReader.readUnsignedShort(dataPos + 6);
                int script = this.biffReader.byteAt(dataPos + 10);
                int nameLength = this.biffReader.byteAt(dataPos + 14);
                int nameFlags = this.biffReader.byteAt(dataPos + 15);
                // The stored height is doubled and divided by 20; for example 200 becomes 20, the
                // value the constructor gives its default style.
                this.cellStyle.charHeight = (this.biffReader.readUnsignedShort(dataPos) << 1) / 20;
                this.cellStyle.color = this.printSettings.lookupColor(this.biffReader.readUnsignedShort(dataPos + 4), -1);
                this.cellStyle.underlineStyle = this.biffReader.readUnsignedShort(dataPos + 8);
                // Bit 0 of the name flags selects a UTF-16 name; otherwise the name is read as one
                // byte per character.
                if ((nameFlags & 0x01) == 1) {
                    this.cellStyle.setFontName(this.biffReader.readUtf16Bounded(dataPos + 16, nameLength));
                } else {
                    this.cellStyle.setFontName(this.biffReader.readAsciiBounded(dataPos + 16, nameLength));
                }
                // Bit 0x02 sets italic and bit 0x08 strikeout, and a weight above 400 sets bold.
                this.cellStyle.italic = (fontDescriptor & 0x02) != 0;
                this.cellStyle.strikeout = (fontDescriptor & 0x08) != 0;
                if (weight > 400) {
                    this.cellStyle.bold = true;
                }
                // Script bytes 1 and 33 map to 1, and 2 and 34 map to 3; any other value keeps the
                // default.
                switch (script) {
                case 1: /* subscript char */
                case 33: /* subscript char */
                    this.cellStyle.script = 1;
                    break;
                case 2: /* superscript char */
                case 34: /* superscript char */
                    this.cellStyle.script = 3;
                    break;
                default:
                    break;
                }
                if (this.cellRows == null) {
                    this.cellRows = new Vector<>();
                }
                this.cellRows.add(this.cellStyle);
                DebugLog.logInt(0, "Font count = %d", this.cellRows.size());
                DebugLog.logIntIntIntInt(
                        0,
                        "Font " + this.cellStyle.getFontName() + " size=%d atts=0x%x color=0x%x wt=%d\n",
                        this.cellStyle.charHeight, fontDescriptor,
                        this.cellStyle.color, weight);
                if (this.cellStyle.bold)
                    DebugLog.log(0, "bold\n");
                if (this.cellStyle.italic)
                    DebugLog.log(0, "italic\n");
                break;
            }
            // Inside an open window the piece goes to the drawing buffer as fragment type 1 with
            // the shared drawing context.
            case 60: /* CONTINUE */
                if (this.continueAllowed) {
                    this.drawingBuffer.appendFragment(this.biffReader, dataPos, recordSize,
                            1, this.drawingContext);
                }
                break;
            case 61: /* WINDOW1 */
                this.activeSheetNumber = this.biffReader.readUnsignedShort(dataPos + 10);
                this.totalSelectedSheets = this.biffReader.readUnsignedShort(dataPos + 14);
                DebugLog.logIntInt(0, "current active sheet ind = %d, total selected sheets = %d\n", this.activeSheetNumber, this.totalSelectedSheets);
                break;
            case 77: /* PLS */
                this.continueAllowed = false;
                break;
            // Measures the character width of the font used by the first XF flagged as a cell XF,
            // or font 0 when no XF is flagged, with Geneva replaced by Arial. That width becomes
            // pageWidth. The default column width pageHeight is then set from defaultLimit.
            case 85: { /* DEFCOLWIDTH */
                this.biffReader.readUnsignedShort(dataPos);
                int xf = 0;
                int fontIndex;
                // the default column width is measured with the font of the first cell XF
                while (true) {
                    if (xf >= this.xfTable.xfRecords.length) {
                        fontIndex = 0;
                        break;
                    }
                    XFRecord xfRecord = this.xfTable.getFormat(xf, null);
                    if (xfRecord.isCellXf == 1) {
                        fontIndex = xfRecord.fontId;
                        break;
                    }
                    xf++;
                }
                if (this.cellRows != null && fontIndex >= 0
                        && this.cellRows.size() > 0) {
                    RunStyle to = new RunStyle((RunStyle) this.cellRows
                            .get(fontIndex));
                    if (to.getFontName().equals("Geneva"))
                        to.setFontName("Arial");
                    this.pageWidth = this.fontFactory.measureCharWidth(to);
                }
                this.pageHeight = this.defaultLimit;
                DebugLog.logDouble(0, "Def Col Width %f\n", this.pageHeight);
                break;
            }
            // An OBJ record whose first 16-bit field is 21 starts a new ChartConverter, whose
            // sizeMode keeps the object type; unrecognized types are recorded as 0. Setting
            // continueAllowed lets drawing data follow in CONTINUE records.
            case 93: { /* OBJ */
                if (this.graphicObjects == null) {
                    this.graphicObjects = new Vector<>();
                }
                if (this.biffReader.readUnsignedShort(dataPos) == 21) {
                    int objectSize = this.biffReader.readUnsignedShort(dataPos + 2);
                    int objectType = this.biffReader.readUnsignedShort(dataPos + 4);
                    this.currentGraphic = new ChartConverter(this,
                            this.writer, this.printSettings);
                    switch (objectType) {
                    case 0x00:
                    case 0x01:
                    case 0x02:
                    case 0x03:
                    case 0x04:
                    case 0x05:
                    case 0x06:
                    case 0x07:
                    case 0x08:
                    case 0x09:
                    case 0x0B:
                    case 0x0C:
                    case 0x0D:
                    case 0x0E:
                    case 0x0F:
                    case 0x10:
                    case 0x11:
                    case 0x12:
                    case 0x13:
                    case 0x14:
                    case 0x19:
                    case 0x1E:
                        DebugLog.logInt(0, "\t graphic object:(%d)", objectType);
                        DebugLog.logString(0, "\t %s\n", graphicObjectName(objectType));
                        break;
                    default:
                        DebugLog.logInt(2, "\t !!!Unknown graphic object: %d\n",
                                objectType);
                        objectType = 0;
                        break;
                    }
                    this.currentGraphic.sizeMode = objectType;
                    DebugLog.logIntInt(0, "\t Object size = %d, id = %d\n", objectSize,
                            this.biffReader.readUnsignedShort(dataPos + 6));
                    int flags = this.biffReader.readUnsignedShort(dataPos + 8);
                    DebugLog.logInt(0, "\t Object flag = %x\n", flags);
                    // Bit 0x10 of the object flags is only logged.
                    if ((flags & 0x10) != 0) {
                        DebugLog.log(0, "\t Object is printable.\n");
                    }
                    this.continueAllowed = true;
                }
                break;
            }
            // The width is in 1/256 of pageWidth; width 2560 with pageWidth 120 gives 1200 per
            // column. Bit 0 of the options sets enabled, which columnWidth treats as zero width
            // and layoutCell as a column to skip.
            case 125: { /* COLINFO */
                int col = this.biffReader.readUnsignedShort(dataPos);
                int endCol = this.biffReader.readUnsignedShort(dataPos + 2);
                int width = this.biffReader.readUnsignedShort(dataPos + 4);
                int options = this.biffReader.readUnsignedShort(dataPos + 8);
                DebugLog.logIntIntInt(0, "[Col Info] %d/%d %d\n", col, endCol,
                        width);
                for (; col <= endCol; ++col) {
                    if (col < this.columns.length) {
                        if (this.columns[col] == null)
                            this.columns[col] = new CellSpacing();
                        this.columns[col].scale = width * this.pageWidth / 256.0;
                        this.columns[col].enabled = (options & 1) == 1;
                        this.columns[col].index = this.biffReader.readUnsignedShort(dataPos + 6);
                        DebugLog.logIntIntInt(0, "colWidth[%d] = %d col hidden = %d\t", col, (int) this.columns[col].scale,
                                this.columns[col].enabled ? 1 : 0);
                        DebugLog.logInt(0, "col ixfe = %d\n", this.columns[col].index);
                    }
                }
                break;
            }
            // Bits 0 and 1 select the encoding. Kinds 2 and 3 hold a 30-bit signed integer, and
            // kinds 0 and 1 the top 30 bits of a double; kinds 1 and 3 are then divided by 100.
            // For example 0x3FF00000 gives 1.0, and 1234 × 4 + 3 = 4939 gives 12.34.
            case 126:
            case 638: { /* RK */
                int rk = this.biffReader.readInt(dataPos + 6);
                int ixfe = this.biffReader.readUnsignedShort(dataPos + 4);
                int rkType = rk & 3;
                long bits = rk >> 2;
                double doubleValue;
                if (rkType != 0 && rkType != 1) {
                    doubleValue = rkType == 3 ? bits / 100.0 : bits;
                } else {
                    // Shifting left by 34 puts the 30 value bits back at the top of a 64-bit
                    // double and pushes out the copies of the sign bit that >> 2 added.
                    doubleValue = Double.longBitsToDouble(bits << 34);
                    if (rkType == 1)
                        doubleValue /= 100.0;
                }
                this.storeCell(this.biffReader.readUnsignedShort(dataPos), this.biffReader.readUnsignedShort(dataPos + 2), Double.toString(doubleValue), ixfe, false);
                break;
            }
            case 129: /* WSBOOL */
                this.hideNextRows = (this.biffReader.readUnsignedShort(dataPos) & 0x100) != 0;
                break;
            // The same value goes to the model and to the inherited centerHorizontally field.
            case 131: /* HCENTER */
                this.sheetModel.centerHorizontally = this.centerHorizontally = this.biffReader.readUnsignedShort(dataPos);
                break;
            case 132: /* VCENTER */
                this.sheetModel.centerVertically = this.biffReader.readUnsignedShort(dataPos);
                break;
            // The stream offset is at 0, the name length byte at 6 and the flag byte at 7; bit 0
            // of the flags selects a UTF-16 name starting at 8.
            case 133: { /* BOUNDSHEET */
                if (this.sheetNames == null)
                    this.sheetNames = new Vector<>();
                BoundSheetEntry obj = new BoundSheetEntry();
                obj.offset = this.biffReader.readInt(dataPos);
                int nameLength = this.biffReader.byteAt(dataPos + 6);
                if ((this.biffReader.byteAt(dataPos + 7) & 1) != 0)
                    obj.text = this.biffReader.readUtf16(dataPos + 8, nameLength);
                else
                    obj.text = this.biffReader.readAscii(dataPos + 8, nameLength);
                this.sheetNames.add(obj);
                break;
            }
            // The count is capped by what the record can hold, (size − 2) / 4 entries of 4 bytes
            // each. Each color is assembled low byte first, so bytes 0x10, 0x20 and 0x30 give
            // 0x302010.
            case 146: { /* PALETTE */
                int numColors = Math.min(this.biffReader.readUnsignedShort(dataPos),
                        Math.max(recordSize - 2, 0) / 4);
                DebugLog.logInt(0, " 0x%x\n", numColors);
                this.printSettings.customColors = new int[numColors];
                for (int i = 0; i < numColors; ++i) {
                    int color = (this.biffReader.byteAt(dataPos + 2 + (i << 2)) & 0xFF)
                            + ((this.biffReader.byteAt(dataPos + 2 + (i << 2) + 1) & 0xFF) << 8)
                            + ((this.biffReader.byteAt(dataPos + 2 + (i << 2) + 2) & 0xFF) << 16);
                    DebugLog.logIntInt(0, " [%d] %06x (BBGGRR)\n", i, color);
                    this.printSettings.customColors[i] = color;
                }
                break;
            }
            // Overrides the default column width in 1/256 of pageWidth; for example 2048 with
            // pageWidth 120 gives 960.
            case 153: { /* DXGCOL */
                int width = this.biffReader.readUnsignedShort(dataPos);
                this.pageHeight = this.pageWidth * width / 256.0;
                break;
            }
            // Only the first SETUP record of a read reaches readPageSetup with
            // pageSetupPartialSupported still set.
            case 161: /* SETUP */
                this.readPageSetup(dataPos);
                this.pageSetupPartialSupported = false;
                break;
            // The first column is at offset 2 and the last column in the record's final two bytes.
            // Each 6-byte item is an XF index followed by an RK value, so a 24-byte record (4 + 3
            // × 6 + 2) covers three columns.
            case 189: { /* MULRK */
                int row = this.biffReader.readUnsignedShort(dataPos);
                int col = this.biffReader.readUnsignedShort(dataPos + 2);
                int endCol = this.biffReader.readUnsignedShort(dataPos + recordSize - 2);
                DebugLog.logIntIntInt(0, "MULRK r/c/c=%d/%d/%d\n", row, col, endCol);
                int itemPos = dataPos + 4;
                while (col <= endCol) {
                    int ixfe = this.biffReader.readUnsignedShort(itemPos);
                    this.storeCell(row, col, Double.toString(decodeRkNumber(this.biffReader.readInt(itemPos + 2))), ixfe, false);
                    col++;
                    itemPos += 6;
                }
                break;
            }
            // Each column has a 2-byte XF index. Styled blanks, those with a fill or diagonal
            // color or any border, extend maxRow and maxCol. Unstyled ones are passed with
            // typeBlank true and do not.
            case 190: { /* MULBLANK */
                int row = this.biffReader.readUnsignedShort(dataPos);
                int col = this.biffReader.readUnsignedShort(dataPos + 2);
                int endCol = this.biffReader.readUnsignedShort(dataPos + recordSize - 2);
                DebugLog.logIntIntIntInt(0, "MULBLANK r/c/c/ixfe=%d/%d/%d/%d\n", row, col, endCol, 0);
                int itemPos = dataPos + 4;
                int ixfe = 0;
                for (; col <= endCol; col++) {
                    ixfe = this.biffReader.readUnsignedShort(itemPos);
                    if (this.isCellStyled(ixfe)) {
                        this.storeCell(row, col, null, ixfe, false);
                    } else {
                        this.storeCell(row, col, null, ixfe, true);
                    }
                    itemPos += 2;
                }
                // If the last blank is center across selection, the open span is closed so a later
                // record cannot extend it.
                if (this.currentSpan != null && this.xfTable.getFormat(ixfe, null).horizontalAlign == 6) {
                    this.inCenteredSpan = false;
                }
                break;
            }
            // XFTable is given the record's header position rather than its data.
            case 224: /* XF */
                this.xfTable.readRecord(this.biffReader, dataPos - 4);
                break;
            // Each 8-byte range holds first row, last row, first column and last column. index
            // counts every range read, including those dropped once merges is full.
            case 229: { /* MERGECELLS */
                int count = this.biffReader.readUnsignedShort(dataPos);
                DebugLog.log(0, "[Merge]:\n");
                int rangePos = dataPos + 2;
                for (int i = 0; i < count; i++) {
                    MergeRange mr = new MergeRange();
                    mr.firstRow = this.biffReader.readUnsignedShort(rangePos);
                    mr.lastRow = this.biffReader.readUnsignedShort(rangePos + 2);
                    mr.firstCol = this.biffReader.readUnsignedShort(rangePos + 4);
                    mr.lastCol = this.biffReader.readUnsignedShort(rangePos + 6);
                    DebugLog.logIntIntIntInt(0, "\t row %d/%d  col %d/%d\n", mr.firstRow, mr.lastRow, mr.firstCol, mr.lastCol);
                    mr.index = this.mergeCount;
                    if (this.mergeCount < this.merges.length) {
                        this.merges[this.mergeCount++] = mr;
                    }
                    rangePos += 8;
                    if (mr.lastCol > this.maxCol) {
                        this.maxCol = mr.lastCol;
                    }
                }
                break;
            }
            // Argument 0 tells sendDrawingRecord this is the scan pass.
            case 235:
            case 236: { /* MSODRAWINGGROUP, MSODRAWING */
                this.continueAllowed = true;
                OleStream reader = this.biffReader;
                ShapeRecord context = this.drawingContext;
                this.sendDrawingRecord(reader, dataPos, recordSize, 0);
                break;
            }
            // Uses the gathered pieces when the table was split over CONTINUE records; otherwise
            // only this record's bytes are read.
            case 252: /* SST */
                if (this.textBytes == null) {
                    this.textBytes = new ConcatenatedReader(this.biffReader);
                    this.textBytes.addSegment(dataPos, recordSize);
                }
                this.readSharedStringTable(this.textBytes);
                break;
            // The string index is at offset 6, and an index outside the table yields no text.
            // Labels reach storeCell only for extents and spans, because text does not parse as a
            // number.
            case 253: { /* LABELSST */
                int ixfe = this.biffReader.readUnsignedShort(dataPos + 4);
                SheetProps label = this.sharedString(this.biffReader.readInt(dataPos + 6));
                this.storeCell(this.biffReader.readUnsignedShort(dataPos), this.biffReader.readUnsignedShort(dataPos + 2),
                        label != null ? label.name : null, ixfe, false);
                break;
            }
            // readTextObjects consumes the TXO and its text and run CONTINUE records. It returns a
            // size that makes the loop resume at the record that ended the text object.
            case 438: /* TXO */
                if (this.textBoxes == null) {
                    this.textBoxes = new Vector<>();
                }
                recordSize = this.readTextObjects(dataPos - 4);
                this.continueAllowed = true;
                break;
            // The int at offset 4 grows cells to that many rows and sizes rows when no INDEX
            // record came first.
            case 512: { /* DIMENSIONS */
                this.dimensionRows = this.biffReader.readInt(dataPos + 4);
                int size = this.cells.size();
                if (this.dimensionRows > size) {
                    for (; size < this.dimensionRows; size++)
                        this.cells.add(size, new IntDoubleMap());
                }
                if (this.rows == null) {
                    this.rows = new StyleFlags[this.dimensionRows];
                }
                break;
            }
            case 513: { /* BLANK */
                int ixfe = this.biffReader.readUnsignedShort(dataPos + 4);
                int row = this.biffReader.readUnsignedShort(dataPos);
                int col = this.biffReader.readUnsignedShort(dataPos + 2);
                if (this.isCellStyled(ixfe)) {
                    this.storeCell(row, col, null, ixfe, false);
                } else {
                    this.storeCell(row, col, null, ixfe, true);
                }
                DebugLog.logIntIntInt(0, "type blank, row = %d, col = %d, ixfe = %d\n", row, col, ixfe);
                break;
            }
            case 515: { /* NUMBER */
                int ixfe = this.biffReader.readUnsignedShort(dataPos + 4);
                double dbl = this.biffReader.readDouble(dataPos + 6);
                this.storeCell(this.biffReader.readUnsignedShort(dataPos), this.biffReader.readUnsignedShort(dataPos + 2), Double.toString(dbl), ixfe, false);
                break;
            }
            // Option bits 5, 6 and 7 set applied, enabled and locked, and the XF index is the low
            // 12 bits at offset 14. rowHeight treats applied rows as zero height, drawCell uses
            // level as the row's format when locked, and isRowBreak reports enabled.
            case 520: { /* ROW */
                int row = this.biffReader.readUnsignedShort(dataPos);
                int firstColumn = this.biffReader.readUnsignedShort(dataPos + 2);
                int endColumn = this.biffReader.readUnsignedShort(dataPos + 4);
                int height = this.biffReader.readUnsignedShort(dataPos + 6);
                int options = this.biffReader.readUnsignedShort(dataPos + 12);
                if (this.rows == null || row >= this.rows.length) {
                    break;
                }
                if (this.rows[row] == null) {
                    this.rows[row] = new StyleFlags();
                }
                this.rows[row].applied = (options & 0x20) >> 5 == 1;
                this.rows[row].enabled = (options & 0x40) >> 6 == 1;
                this.rows[row].locked = (options & 0x80) >> 7 == 1;
                this.rows[row].level = this.biffReader.readUnsignedShort(dataPos + 14) & 0xfff;
                this.rows[row].scale = height;

                DebugLog.logIntIntIntInt(0, "Row=%d col bs/lim=%d/%d, height = %d\t", row, firstColumn, endColumn, height);
                DebugLog.logInt(0, "ixfe = %d\t", this.rows[row].level);
                DebugLog.logInt(0, "hidden=%d\n", this.rows[row].applied ? 1 : 0);
                break;
            }
            // Takes the int at offset 8 plus one as the row count, allocates rows if none exist,
            // and fills every existing slot up to that count.
            case 523: /* INDEX */
                this.rowCount = this.biffReader.readInt(dataPos + 8) + 1;
                if (this.rows == null) {
                    this.rows = new StyleFlags[this.rowCount];
                }
                for (int i = 0; i < this.rowCount && i < this.rows.length; ++i)
                    if (this.rows[i] == null)
                        this.rows[i] = new StyleFlags();
                break;
            // The height at offset 2 minus margin; for example 255 with a margin of 15 gives 240.
            // fillDefaultRows takes the same margin off explicit row heights.
            case 549: /* DEFAULTROWHEIGHT */
                this.contentWidth = this.biffReader.readUnsignedShort(dataPos + 2)
                        - this.margin;
                DebugLog.logDouble(0, "[Default row height]: %f \n",
                        this.contentWidth);
                break;
            case 574: /* WINDOW2 */
                this.selectedSheet = (this.biffReader.readUnsignedShort(dataPos) & 0x200) >> 9 == 1;
                if (this.selectedSheet) {
                    DebugLog.log(0, "sheet selected\n");
                }
                break;
            // A format index beyond selectionState.formats is logged and ignored.
            case 1054: { /* FORMAT */
                int formatIndex = this.biffReader.readUnsignedShort(dataPos);
                String formatString = RichTextReader.readString(new RichTextReader(this, dataPos + 2, dataPos + recordSize));
                DebugLog.logInt(0, "[Number Format] %d: ", formatIndex);
                DebugLog.logString(0, "%s\n", formatString);
                if (formatIndex < this.selectionState.formats.length)
                    this.selectionState.formats[formatIndex] = formatString;
                break;
            }
            // A version other than 1536 is logged and its substream type is not examined. The BOF
            // depth below still counts it.
            case 2057: { /* BOF */
                if (this.biffReader.readUnsignedShort(dataPos) != 1536) {
                    DebugLog.log(2, "!!!Something wrong here\n");
                    break;
                }
                int substream = this.biffReader.readUnsignedShort(dataPos + 2);
                if (substream == 5) {
                    DebugLog.log(0, "\t Workbook Substream\n");
                } else if (substream == 16) {
                    DebugLog.log(0, "\t Dialog Sheet\\Workbook Substream\n");
                } else if (substream == 32) {
                    // A chart substream with no preceding OBJ means the sheet holds only a chart.
                    // An empty chart list and a ChartConverter of type 5 are created so the parse
                    // below runs.
                    DebugLog.log(0, "\t Chart Sheet Substream\n");
                    if (this.graphicObjects == null) {
                        DebugLog.log(2, "\t File only have a chart, no table.\n");
                        this.graphicObjects = new Vector<>();
                        this.currentGraphic = new ChartConverter(this, null, this.printSettings);
                        this.currentGraphic.sizeMode = 5;
                        this.continueAllowed = true;
                    }
                    if (this.currentGraphic != null) {
                        // ChartParser reads the whole substream. Its size is added to recordSize
                        // so the loop jumps past it, and the converter is stored with streamSize
                        // for convertRecords to skip the same bytes. If the drawing anchor is
                        // non-empty and setLocation rejects it, the chart is not stored and the
                        // loop resumes right after the BOF.
                        ChartParser chartParser = new ChartParser(this);
                        int chartSize = chartParser.parseGraphic(this.biffReader, dataPos + recordSize);
                        this.currentGraphic = new ChartConverter(chartParser.model);
                        this.currentGraphic.streamSize = chartSize;
                        if (this.drawingContext != null && !this.currentGraphic.locationSet
                                && this.drawingContext.transform.getRight(0) * this.drawingContext.transform.getBottom(0) != 0
                                && !this.currentGraphic.setLocation(this.drawingContext.transform.getLeft(0) + this.columnMetrics.getLeftMargin(0) / 2,
                                        this.drawingContext.transform.getRight(0) + this.columnMetrics.getLeftMargin(0) / 2,
                                        this.drawingContext.transform.getTop(0) + this.columnMetrics.getTopMargin(0) / 2,
                                        this.drawingContext.transform.getBottom(0) + this.columnMetrics.getTopMargin(0) / 2, false)) {
                            break;
                        }
                        recordSize += chartSize - 4;
                        this.graphicObjects.addElement(this.currentGraphic);
                        DebugLog.logIntIntIntInt(0, "after GraphicObject size = 0x%x,sz = 0x%x  p = 0x%x, count = %d\n", chartSize, recordSize,
                                dataPos, this.graphicObjects.size());
                        this.currentGraphic = null;
                        this.chartEnded = true;
                    }
                } else if (substream == 64) {
                    DebugLog.log(0, "\t Macro sheet substream\n");
                } else {
                    DebugLog.log(2, "\t !!! Unknown substream\n");
                }
                DebugLog.addIndent(2, 4);
                break;
            }
            // Walks the property list only for logging, advancing by each property's size field.
            case 2173: { /* XFEXT */
                int ixfe = this.biffReader.readUnsignedShort(dataPos + 14);
                int count = this.biffReader.readUnsignedShort(dataPos + 18);
                DebugLog.logInt(0, "[XFEXT] ixfe=%d\n", ixfe);
                int propertyPos = dataPos + 20;
                for (int i = 0; i < count; i++) {
                    int type = this.biffReader.readUnsignedShort(propertyPos);
                    int size = this.biffReader.readUnsignedShort(propertyPos + 2);
                    DebugLog.logIntInt(0, "\t %d %d\n", type, size);
                    propertyPos += size;
                }
                break;
            }
            case 4188: /* CLRTCLIENT */
                break;
            default:
                break;
            }
            // BOF raises the depth and EOF lowers it; the EOF that brings it back to zero ends the
            // scan. position must point at a BOF record for the depth to return to zero.
            DebugLog.addIndent(2, -4);
            position = dataPos + recordSize;
            if (recordType == 2057) {
                bofDepth++;
                continue;
            }
            if (recordType == 10) {
                bofDepth--;
                if (bofDepth == 0)
                    return;
            }
        }
    }

    /**
     * Must be called before readContent. The index selects this sheet's BOUNDSHEET entry, its LBL
     * names and the sheet name for headers.
     */
    public final void setActiveSheet(int sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    private void countHiddenColumns() {
        int hiddenCount = 0;
        for (int i = 0; i < this.columns.length; ++i) {
            if (this.columns[i] != null) {
                if (this.columns[i].enabled) {
                    ++hiddenCount;
                } else if (i >= hiddenCount) {
                    CellSpacing[] cellSpaces = this.columns;
                }
            }
        }
    }

    /**
     * Treats each vertical break's row value minus one as a column index; a value of 12 checks
     * column 11. The entry is flagged as suppressed when that column is flagged enabled and lies
     * outside colCount..lastCol. Scanning stops at the first entry whose column is past the
     * columns array.
     */
    private void markHiddenRanges() {
        if (this.columns != null) {
            for (int i = 0; i < this.verticalBreaks.length; ++i) {
                int col = this.verticalBreaks[i].row - 1;
                if (col >= this.columns.length)
                    return;
                if (col >= 0 && (col < this.colCount || col > this.lastCol)
                        && this.columns[col] != null && this.columns[col].enabled) {
                    this.verticalBreaks[i].suppressed = true;
                }
            }
        }
    }

    /**
     * Splits at the last '/' when the string has one, otherwise at the last backslash.
     * "dir/book.xls" gives file name "book.xls" and path "dir". A string without a separator
     * becomes both values, and null sets both to "Unknown".
     */
    private void splitFilePath(String string) {
        if (string == null) {
            this.fileName = "Unknown";
            this.filePath = "Unknown";
        } else {
            int i;
            if (string.indexOf('/') >= 0)
               i = string.lastIndexOf('/');
            else
               i = string.lastIndexOf('\\');
            if (i < 0) {
                this.fileName = string;
                this.filePath = string;
            } else {
                this.fileName = string.substring(i + 1);
                this.filePath = string.substring(0, i);
            }
        }
    }

    /**
     * Reads the TXO record whose header is at position and the records after it, building one
     * SheetProps that is appended to textBoxes. Text comes from CONTINUE records until totalLen
     * characters are read. A following CONTINUE of totalFmtLen bytes is then read as formatting
     * runs. The object ends at the first record that is not TXO, CONTINUE or Note, or at a
     * CONTINUE that starts an OfficeArt record after the text.
     */
    private int readTextObjects(int position) {
        int consumed = 0;
        SheetProps sp = new SheetProps();
        int totalLen = 0;
        int totalFmtLen = 0;
        int continueCount = 0;
        while (true) {
            int type = this.biffReader.readUnsignedShort(position);
            int size = this.biffReader.readUnsignedShort(position + 2);
            int typePos = position + 4;
            // total is the offset of the current record's data from position, and consumed counts
            // the bytes of the records already read. Returning total − 8 makes the caller, which
            // adds it to its data start at position + 4, land on the current record's header. For
            // example, a TXO of 18 bytes, a text CONTINUE of 11 and runs of 16 followed by an OBJ
            // give total 61 at the OBJ, a return of 53 and a resume at position + 57.
            int total = consumed + 4;
            DebugLog.logIntInt(0,
                    "parseTxO: %d, size = %d - [" + biffRecordName(type) + "]\n", type,
                    size);
            switch (type) {
            case 28: /* Note */
                sp.enabled = false;
                break;
            case 60: /* CONTINUE */
                if (continueCount != 0 && totalLen <= 0) {
                    // an OfficeArt record follows the text: the text object is complete
                    if ((this.biffReader.readUnsignedShort(typePos + 2) & 0xf000) == 61440) {
                        sp.index = total - 8;
                        // Object type 25, which graphicObjectName calls Comment, marks the text as
                        // not to be drawn.
                        if (this.currentGraphic.sizeMode == 25)
                            sp.enabled = false;
                        this.textBoxes.add(sp);
                        return total - 8;
                    }
                    // Only the first CONTINUE after the text is read as runs, and only when its
                    // size equals totalFmtLen. Each 8-byte run gives a character position and a
                    // font index, and the first run's font index is kept in numFormatId for
                    // drawTextObject.
                    if (continueCount == 1 && totalFmtLen == size) {
                        sp.numFormatId = this.biffReader.readUnsignedShort(typePos + 2);
                        sp.sources = new int[size / 8];
                        sp.targets = new int[size / 8];
                        for (int j = 0; j < sp.sources.length; ++j) {
                            sp.targets[j] = this.biffReader.readUnsignedShort((j << 3) + typePos);
                            sp.sources[j] = this.biffReader.readUnsignedShort((j << 3) + typePos + 2);
                        }
                    }
                    break;
                }
                // Byte 0 flags UTF-16 text. The character count is (size − 1) / 2 for UTF-16 or
                // size − 1 for one-byte text, and that count is subtracted from totalLen.
                if (this.biffReader.byteAt(typePos) == 1) {
                    sp.name = sp.name + this.biffReader.readUtf16(typePos + 1, (size - 1) / 2);
                    totalLen -= (size - 1) / 2;
                } else {
                    sp.name = sp.name + this.biffReader.readAscii(typePos + 1, size - 1);
                    totalLen -= size - 1;
                }
                DebugLog.logString(0, "parseTxO Text: %s\n", sp.name);
                continueCount++;
                break;
            case 438: { /* TXO */
                // The options word is kept in fontId. The text length is at offset 10 and the
                // run-data length at offset 12.
                sp.fontId = this.biffReader.readUnsignedShort(typePos);
                this.biffReader.readUnsignedShort(typePos + 2);
                totalLen = this.biffReader.readUnsignedShort(typePos + 10);
                totalFmtLen = this.biffReader.readUnsignedShort(typePos + 12);
                // Bits 1 to 3 select horizontal alignment and bits 4 to 6 vertical alignment. For
                // example, options 0x24 give horizontalAlign 1 and verticalAlign 1. Values without
                // a case fall to 3 and 0 respectively.
                switch (sp.fontId >> 1 & 7) {
                case 1:
                    sp.horizontalAlign = 0;
                    break;
                case 2:
                    sp.horizontalAlign = 1;
                    break;
                case 3:
                    sp.horizontalAlign = 2;
                    break;
                default:
                    sp.horizontalAlign = 3;
                    break;
                }
                switch (sp.fontId >> 4 & 7) {
                case 2:
                    sp.verticalAlign = 1;
                    break;
                case 3:
                    sp.verticalAlign = 2;
                    break;
                default:
                    sp.verticalAlign = 0;
                    break;
                }
                DebugLog.logIntInt(0, "parseTxO textSz=%d fmtSz=%d\n", totalLen,
                        totalFmtLen);
                break;
            }
            default:
                // Any other record ends the object; the record is left unread for the caller.
                sp.index = total - 8;
                if (this.currentGraphic.sizeMode == 25)
                    sp.enabled = false;
                this.textBoxes.add(sp);
                return total - 8;
            }
            position = typePos + size;
            consumed = total + size;
        }
    }

    /**
     * Maps the error byte of a formula result to its display text; codes without a case give an
     * empty string.
     */
    private static String errorCodeName(int i) {
        String ret;
        switch (i) {
        case 0x00:
            ret = "#NULL!";
            break;
        case 0x07:
            ret = "#DIV/0!";
            break;
        case 0x0F:
            ret = "#VALUE!";
            break;
        case 0x17:
            ret = "#REF!";
            break;
        case 0x1D:
            ret = "#NAME?";
            break;
        case 0x24:
            ret = "#NUM!";
            break;
        case 0x2A:
            ret = "#N/A";
            break;
        default:
            ret = "";
            break;
        }
        return ret;
    }

    /**
     * Parses an SST held in stringBytes, whether one record or gathered pieces, with offsets
     * counted from its data start: the unique count is at 4 and strings begin at 8. Each
     * SheetProps takes its text from RichTextReader. Rich strings also get a run table with a
     * leading run at position 0 and font 0, so text before the first run uses the cell's own font.
     * The method returns false only when a string cannot be read, and the loop also ends when pos
     * reaches the end.
     */
    private boolean readSharedStringTable(OleStream stringBytes) {
        boolean ret = false;
        int size = stringBytes.length;
        int cstUnique = stringBytes.readInt(4);
        RichTextReader richTextReader = new RichTextReader(stringBytes, size);
        DebugLog.logIntInt(2,
                "[Shared String Table], sz = 0x%x csrUnique = %d\n", size,
                cstUnique);
        int pos = 8;
        for (int i = 0; i < cstUnique; ++i) {
            int stringSize = stringBytes.readUnsignedShort(pos);
            int optionFlags = stringBytes.byteAt(pos + 2);
            int richLen;
            // The run count is read only while it lies inside the data.
            if (pos + 3 + stringSize < size)
                richLen = stringBytes.readUnsignedShort(pos + 3);
            else
                richLen = 0;
            SheetProps sp = new SheetProps();

            // UTF-16 doubles the byte length, so 10 characters become 20 bytes. That byte length
            // locates the run table after the text.
            if ((optionFlags & 0x01) == 1) {
                stringSize <<= 1;
            }
            if ((optionFlags >> 3 & 0x01) == 1 && richLen > 0) {
                sp.sources = new int[richLen + 1];
                richLen++;
                sp.targets = new int[richLen];
                sp.targets[0] = 0;
                sp.sources[0] = 0;
                // Runs start 5 bytes after pos (length, flags and run count) plus the text bytes.
                // Each run is 4 bytes, a character position followed by a font index.
                for (int j = 1; j < sp.sources.length; j++) {
                    sp.targets[j] = stringBytes.readUnsignedShort(pos + 5 + stringSize + ((j - 1) << 2));
                    sp.sources[j] = stringBytes.readUnsignedShort(pos + 5 + stringSize + ((j - 1) << 2) + 2);
                }
            }
            String str = RichTextReader.readString(richTextReader);
            if (str == null) {
                return ret;
            }
            DebugLog.logInt(0, "Shared string[%d]:\t", i);
            DebugLog.logString(0, "%s\n", str);

            sp.name = str;
            // numFormatId -1 marks shared strings, whose base font comes from the cell's XF rather
            // than a run.
            sp.numFormatId = -1;
            this.sharedStrings.add(i, sp);
            DebugLog.logIntIntInt(0, "stringSize = %d; str length = %d, count = %d\n",
                    stringSize, str.length(), richTextReader.consumed);
            DebugLog.logInt(0, "[%x]:\t", pos);
            DebugLog.log(0, "\n");
            // Advances by the bytes RichTextReader reports for this string.
            pos = richTextReader.consumed + pos;
            if (pos >= size) {
                break;
            }
        }
        return true;
    }

    /**
     * Names an OBJ object type for logging; 25 is reported as Comment and types without a case as
     * UNKNOWN.
     */
    private static String graphicObjectName(int ind) {
        String ret;
        switch (ind) {
        case 0x01:
            ret = "Line";
            break;
        case 0x02:
            ret = "Rectangle";
            break;
        case 0x03:
            ret = "Oval";
            break;
        case 0x04:
            ret = "Arc";
            break;
        case 0x05:
            ret = "Chart";
            break;
        case 0x06:
            ret = "Text";
            break;
        case 0x07:
            ret = "Button";
            break;
        case 0x08:
            ret = "Picture";
            break;
        case 0x09:
            ret = "Polygon";
            break;
        case 0x0B:
            ret = "CheckBox";
            break;
        case 0x0C:
            ret = "RadioButton";
            break;
        case 0x0D:
            ret = "EditBox";
            break;
        case 0x0E:
            ret = "Label";
            break;
        case 0x0F:
            ret = "DialogBox";
            break;
        case 0x10:
            ret = "SpinControl";
            break;
        case 0x11:
            ret = "ScrollBar";
            break;
        case 0x12:
            ret = "ListBox";
            break;
        case 0x13:
            ret = "GroupBox";
            break;
        case 0x14:
            ret = "DropdownList";
            break;
        case 0x19:
            ret = "Comment";
            break;
        case 0x1E:
            ret = "OfficeArtObject/MSODrawing";
            break;
        default:
            ret = "UNKNOWN";
            break;
        }
        return ret;
    }

    /**
     * Names a record type for log lines only, with UNKNOWN for types without a case. No parsing
     * decision depends on it.
     */
    static String biffRecordName(int i) {
        String ret;
        switch (i) {
        case 6:
            ret = "FORMULA";
            break;
        case 10:
            ret = "EOF";
            break;
        case 12:
            ret = "CALCCOUNT";
            break;
        case 13:
            ret = "CACLMODE";
            break;
        case 14:
            ret = "PRECISION";
            break;
        case 15:
            ret = "REFMODE";
            break;
        case 16:
            ret = "DELTA";
            break;
        case 17:
            ret = "ITERATION";
            break;
        case 18:
            ret = "PROTECT";
            break;
        case 19:
            ret = "PASSWORD";
            break;
        case 20:
            ret = "HEADER";
            break;
        case 21:
            ret = "FOOTER";
            break;
        case 23:
            ret = "EXTERNSHEET";
            break;
        case 24:
            ret = "LBL";
            break;
        case 25:
            ret = "WINDOWPROTECT";
            break;
        case 26:
            ret = "VerticalPageBreaks";
            break;
        case 27:
            ret = "HorizontalPageBreaks";
            break;
        case 28:
            ret = "Note";
            break;
        case 29:
            ret = "SELECTION";
            break;
        case 34:
            ret = "1904";
            break;
        case 38:
            ret = "LeftMargin";
            break;
        case 39:
            ret = "RightMargin";
            break;
        case 40:
            ret = "TopMargin";
            break;
        case 41:
            ret = "BottomMargin";
            break;
        case 42:
            ret = "PRINTHEADERS";
            break;
        case 43:
            ret = "PRINTGRIDLINES";
            break;
        case 47:
            ret = "FILEPASS";
            break;
        case 49:
            ret = "FONT";
            break;
        case 60:
            ret = "CONTINUE";
            break;
        case 61:
            ret = "WINDOW1";
            break;
        case 64:
            ret = "BACKUP";
            break;
        case 66:
            ret = "CODEPAGE";
            break;
        case 77:
            ret = "PLS";
            break;
        case 85:
            ret = "DEFCOLWIDTH";
            break;
        case 89:
            ret = "XCT";
            break;
        case 90:
            ret = "CRN";
            break;
        case 92:
            ret = "WRITEACCESS";
            break;
        case 93:
            ret = "OBJ";
            break;
        case 95:
            ret = "SAVERECALC";
            break;
        case 125:
            ret = "ColInfo";
            break;
        case 128:
            ret = "GUTS";
            break;
        case 129:
            ret = "WSBOOL";
            break;
        case 130:
            ret = "GRIDSET";
            break;
        case 131:
            ret = "HCENTER";
            break;
        case 132:
            ret = "VCENTER";
            break;
        case 133:
            ret = "BOUNDSHEET";
            break;
        case 140:
            ret = "COUNTRY";
            break;
        case 141:
            ret = "HIDEOBJ";
            break;
        case 146:
            ret = "PALETTE";
            break;
        case 153:
            ret = "DXGCOL";
            break;
        case 156:
            ret = "FNGROUPCOUNT";
            break;
        case 160:
            ret = "SCL";
            break;
        case 161:
            ret = "SETUP";
            break;
        case 189:
            ret = "MULRK";
            break;
        case 190:
            ret = "MULBLANK";
            break;
        case 193:
            ret = "ADDMENU/DELMENU";
            break;
        case 215:
            ret = "DBCELL";
            break;
        case 218:
            ret = "BOOKBOOL";
            break;
        case 224:
            ret = "XF";
            break;
        case 225:
            ret = "INTERFACEHDR";
            break;
        case 226:
            ret = "INTERFACEEND";
            break;
        case 229:
            ret = "MERGECELLS";
            break;
        case 235:
            ret = "MSODRAWINGGROUP";
            break;
        case 236:
            ret = "MSODRAWING";
            break;
        case 239:
            ret = "PHONETICINFO";
            break;
        case 252:
            ret = "SST";
            break;
        case 253:
            ret = "LABELSST";
            break;
        case 255:
            ret = "EXTSST";
            break;
        case 317:
            ret = "TABID";
            break;
        case 352:
            ret = "USESELFS";
            break;
        case 353:
            ret = "DSF";
            break;
        case 430:
            ret = "SUPBOOK";
            break;
        case 431:
            ret = "PROT4REV";
            break;
        case 438:
            ret = "TXO";
            break;
        case 439:
            ret = "REFRESHALL";
            break;
        case 444:
            ret = "PROT4REVPASS";
            break;
        case 448:
            ret = "EXCEL9FILE";
            break;
        case 449:
            ret = "RECALCID";
            break;
        case 512:
            ret = "DIMENSIONS";
            break;
        case 513:
            ret = "BLANK";
            break;
        case 515:
            ret = "NUMBER";
            break;
        case 519:
            ret = "STRING";
            break;
        case 520:
            ret = "ROW";
            break;
        case 523:
            ret = "INDEX";
            break;
        case 549:
            ret = "DEFAULTROWHEIGHT";
            break;
        case 574:
            ret = "WINDOW2";
            break;
        case 638:
            ret = "RK";
            break;
        case 659:
            ret = "STYLE";
            break;
        case 1054:
            ret = "FORMAT";
            break;
        case 1212:
            ret = "SHRFMLA";
            break;
        case 2057:
            ret = "BOF";
            break;
        case 2147:
            ret = "BOOKEXT";
            break;
        case 2150:
            ret = "HFPicture";
            break;
        case 2172:
            ret = "XFCRC";
            break;
        case 2173:
            ret = "XFExt";
            break;
        case 2187:
            ret = "PLV";
            break;
        case 2190:
            ret = "TableStyles";
            break;
        case 2194:
            ret = "StyleExt";
            break;
        case 2202:
            ret = "MTRSettings";
            break;
        case 2211:
            ret = "ForceFullCalculation";
            break;
        case 4188:
            ret = "CLRTCLIENT";
            break;
        default:
            ret = "UNKNOWN";
            break;
        }
        return ret;
    }

    /**
     * bufferPos is the header of a STRING record. The text length follows the 4-byte header, then
     * a flag byte whose bit 0 selects UTF-16, then the characters.
     */
    private static String readBiffString(int bufferPos, OleStream reader) {
        int pos = bufferPos + 4;
        int strLen = reader.readUnsignedShort(pos);
        String s;
        if ((reader.byteAt(pos + 2) & 0x01) == 1) {
            pos += 3;
            s = reader.readUtf16(pos, strLen);
        } else {
            pos += 3;
            s = reader.readAscii(pos, strLen);
        }
        return s;
    }

    /**
     * Output pass over the same records as readRecords, starting at the same BOF. Cell records are
     * formatted and handed to layoutCell in stream order, HEADER and FOOTER records are rendered,
     * and drawing records are forwarded and boxed. It relies on the scan pass for fonts, formats,
     * merges, shared strings, text-object sizes and chart stream sizes. Records whose data the
     * scan already captured are skipped.
     */
    private void convertRecords(int position) {
        DebugLog.log(0, "-------------convert---------\n");
        int ixfe = 0;
        int chartIndex = 0;
        int textBoxIndex = 0;
        int bofDepth = 0;

        while (true) {
            int type = this.biffReader.readUnsignedShort(position);
            int size = this.biffReader.readUnsignedShort(position + 2);
            int recordTypePos = position + 4;
            // Reset per record so the number format of one cell cannot color or align the next.
            this.formatFlags = 0;
            this.cellFontColor = -1;
            DebugLog.logIntIntInt(0,
                    "convert() pointer = 0x%x record type=%x("
                            + biffRecordName(type) + ") size = %d\t",
                    recordTypePos, type, size);
            DebugLog.logIntInt(0, " row=%d, col =%d\n", this.curRow, this.curCol);
            if (this.continueAllowed && type != 60)
                this.continueAllowed = false;

            if (!this.XFRecordNeeded)
                this.textBytes = null;

            // Gathers oversized records and CONTINUE pieces exactly as readRecords does, so both
            // passes step over the same bytes.
            if (size >= 8224 && type != 235 && type != 236
                    || size >= 8200 && type == 252) {
                if (!this.XFRecordNeeded) {
                    if (this.textBytes != null)
                        this.textBytes = null;
                    if (type != 60)
                        this.XFRecordNeeded = true;
                } else if (type != 60) {
                    this.XFRecordNeeded = false;
                }

                if (this.XFRecordNeeded) {
                    if (this.textBytes == null)
                        this.textBytes = new ConcatenatedReader(this.biffReader);
                    if (type == 60) {
                        this.textBytes.addSegment(recordTypePos, size);
                    } else {
                        this.textBytes.addSegment(recordTypePos, size);
                        this.textBytes.position = type;
                    }
                    position = recordTypePos + size;
                    continue;
                }
            } else if (this.XFRecordNeeded) {
                if (this.textBytes == null)
                    this.textBytes = new ConcatenatedReader(this.biffReader);
                this.textBytes.addSegment(recordTypePos, size);
                if (this.biffReader.readUnsignedShort(recordTypePos + size) == 60) {
                    position = recordTypePos + size;
                    continue;
                }
                type = this.textBytes.position;
                this.XFRecordNeeded = false;
            }
            if (!this.continueAllowed && type == 60) {
                DebugLog.log(2,
                        "Opps!!! A record followed by a continue record.");
                position = recordTypePos + size;
                continue;
            }

            switch (type) {
            // Non-numeric results are handled as in the scan, but written out through layoutCell.
            // A numeric result goes through NumberFormatter against the width of the formula's own
            // column. formatRkNumber and formatNumber instead use curCol + 1.
            case 6: { /* FORMULA */
                int row = this.biffReader.readUnsignedShort(recordTypePos);
                int col = this.biffReader.readUnsignedShort(recordTypePos + 2);
                ixfe = this.biffReader.readUnsignedShort(recordTypePos + 4);
                DebugLog.logIntIntInt(0, "Formula r/c=%d/%d ixfe = %d\n", row, col, ixfe);
                long l = this.biffReader.readLong(recordTypePos + 6);
                if (this.biffReader.readUnsignedShort(recordTypePos + 12) == 65535) {
                    if ((0xffL & l) == 0L) {
                        type = this.biffReader.readUnsignedShort(recordTypePos + size);
                        if (type == 519) {
                            int stringPos = recordTypePos + size;
                            String name = readBiffString(stringPos, this.biffReader);
                            size = this.biffReader.readUnsignedShort(stringPos + 2);
                            recordTypePos = stringPos + 4;
                            DebugLog.log(0, name + "\n");
                            this.layoutCell(row, col, name, ixfe);
                            break;
                        }
                        if (type == 1212) {
                            int sharedPos = recordTypePos + size;
                            size = this.biffReader.readUnsignedShort(sharedPos + 2);
                            recordTypePos = sharedPos + 4;
                            type = this.biffReader.readUnsignedShort(recordTypePos + size);
                            if (type == 519) {
                                int stringPos = recordTypePos + size;
                                String name = readBiffString(stringPos, this.biffReader);
                                size = this.biffReader.readUnsignedShort(stringPos + 2);
                                recordTypePos = stringPos + 4;
                                DebugLog.log(0, "SHRFMLA string:" + name + "\n");
                                this.layoutCell(row, col, name, ixfe);
                            }
                        }
                        break;
                    }
                    if ((0xffL & l) == 1L) {
                        this.layoutCell(row, col, null, ixfe);
                        break;
                    }
                    if ((0xffL & l) == 2L) {
                        String name = errorCodeName((int) (l >> 16 & 0xffL));
                        DebugLog.log(0, "Err value:" + name + "\n");
                        this.layoutCell(row, col, name, ixfe);
                        break;
                    }
                    // Any other non-numeric result kind is laid out as an empty cell with its
                    // format.
                    this.layoutCell(row, col, null, ixfe);
                    break;
                }
                double doubleValue = Double.longBitsToDouble(l);
                this.pendingCell = new NumberFormatter(this.xfTable, this.selectionState, doubleValue, ixfe, null);
                this.pendingCell.setDisplayWidth(this.columnWidth(col), this.pageWidth);
                String name = this.pendingCell.formatValue();
                this.formatFlags = this.pendingCell.dataType;
                this.cellFontColor = this.pendingCell.colorIndex;
                DebugLog.log(0, name + "\n");
                this.layoutCell(row, col, name, ixfe);
                break;
            }
            case 10: /* EOF */
                if (this.chartEnded)
                    this.continueAllowed = true;
                this.chartEnded = false;
                break;
            // These records were consumed in the scan pass or carry nothing for the output.
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 23:
            case 24:
            case 25:
            case 29:
            case 34:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 49:
            case 61:
            case 64:
            case 66:
            case 85:
            case 92:
            case 95:
            case 125:
            case 128:
            case 129:
            case 130:
            case 131:
            case 132:
            case 133:
            case 140:
            case 141:
            case 146:
            case 156:
            case 193:
            case 215:
            case 218:
            case 225:
            case 226:
            case 229:
            case 255:
            case 549:
            case 659:
            case 1054:
            case 2172:
            case 2173:
            case 2190:
            case 2194:
                break;
            case 20: /* HEADER */
                // An empty record is skipped. Otherwise TextBlockReader renders it with the
                // current scale and sheet name, and any content marks the sheet as having a header
                // or footer. The header closes with finish and the footer with finishTable.
                if (size != 0) {
                    TextBlockReader header = this.createDrawingContext();
                    header.scale = this.scaleFactor;
                    header.readFrom(this.biffReader, recordTypePos);
                    if (header.hasContent)
                        this.sheetModel.hasHeaderFooter = true;
                    header.finish();
                }
                break;
            case 21: /* FOOTER */
                if (size != 0) {
                    TextBlockReader footer = this.createDrawingContext();
                    footer.scale = this.scaleFactor;
                    footer.readFrom(this.biffReader, recordTypePos);
                    if (footer.hasContent)
                        this.sheetModel.hasHeaderFooter = true;
                    footer.finishTable();
                }
                break;
            case 60: /* CONTINUE */
                if (this.continueAllowed) {
                    this.drawingBuffer.appendFragment(this.biffReader, recordTypePos, size, 1, this.drawingContext);
                }
                break;
            case 77: /* PLS */
                this.continueAllowed = false;
                break;
            case 93: /* OBJ */
                // Only logs the object type and opens the CONTINUE window; the chart itself was
                // already built in the scan pass.
                if (this.biffReader.readUnsignedShort(recordTypePos) == 21) {
                    int objectType = this.biffReader.readUnsignedShort(recordTypePos + 4);
                    switch (objectType) {
                    case 0x00:
                    case 0x01:
                    case 0x02:
                    case 0x03:
                    case 0x04:
                    case 0x05:
                    case 0x06:
                    case 0x07:
                    case 0x09:
                    case 0x0B:
                    case 0x0C:
                    case 0x0D:
                    case 0x0E:
                    case 0x0F:
                    case 0x10:
                    case 0x11:
                    case 0x12:
                    case 0x13:
                    case 0x14:
                    case 0x19:
                    case 0x1E:
                        DebugLog.logInt(0, "\t graphic object:(%d)", objectType);
                        DebugLog.logString(0, "\t %s\n", graphicObjectName(objectType));
                        break;
                    case 0x08:
                        DebugLog.log(0, "\t a picture\n");
                        break;
                    default:
                        DebugLog.logInt(2, "\t !!!Unknown graphic object: %d\n", objectType);
                        break;
                    }
                    this.continueAllowed = true;
                }
                break;
            case 126:
            case 638: { /* RK */
                ixfe = this.biffReader.readUnsignedShort(recordTypePos + 4);
                int rk = this.biffReader.readInt(recordTypePos + 6);
                DebugLog.logIntIntInt(0, "%x RK Number r/c=%d/%d\n", type, this.biffReader.readUnsignedShort(recordTypePos),
                        this.biffReader.readUnsignedShort(recordTypePos + 2));
                String name = this.formatRkNumber(rk, ixfe);
                DebugLog.log(0, name + "\n");
                this.layoutCell(this.biffReader.readUnsignedShort(recordTypePos), this.biffReader.readUnsignedShort(recordTypePos + 2), name, ixfe);
                break;
            }
            case 189: { /* MULRK */
                int row = this.biffReader.readUnsignedShort(recordTypePos);
                int col = this.biffReader.readUnsignedShort(recordTypePos + 2);
                int endCol = this.biffReader.readUnsignedShort(recordTypePos + size - 2);
                DebugLog.logIntIntInt(0, "MULRK r/c/c=%d/%d/%d\n", row, col, endCol);
                int itemPos = recordTypePos + 4;
                for (; col <= endCol; col++) {
                    ixfe = this.biffReader.readUnsignedShort(itemPos);
                    String name = this.formatRkNumber(this.biffReader.readInt(itemPos + 2), ixfe);
                    DebugLog.logInt(0, "  fmt=%d ", ixfe);
                    DebugLog.logString(0, "%s\n", name);
                    this.layoutCell(row, col, name, ixfe);
                    itemPos += 6;
                }
                break;
            }
            case 190: { /* MULBLANK */
                int row = this.biffReader.readUnsignedShort(recordTypePos);
                int col = this.biffReader.readUnsignedShort(recordTypePos + 2);
                int endCol = this.biffReader.readUnsignedShort(recordTypePos + size - 2);
                DebugLog.logIntIntIntInt(0, "MULBLANK r/c/c/ixfe=%d/%d/%d/%d\n", row, col, endCol, ixfe);
                int itemPos = recordTypePos + 4;
                for (; col <= endCol; col++) {
                    ixfe = this.biffReader.readUnsignedShort(itemPos);
                    this.layoutCell(row, col, null, ixfe);
                    itemPos += 2;
                }
                break;
            }
            case 224:
            case 520:
                break;
            // Argument 1 marks the output pass for sendDrawingRecord.
            case 235: { /* MSODRAWINGGROUP */
                this.continueAllowed = true;
                OleStream reader = this.biffReader;
                ShapeRecord context = this.drawingContext;
                this.sendDrawingRecord(reader, recordTypePos, size, 1);
                break;
            }
            case 236: { /* MSODRAWING */
                this.continueAllowed = true;
                OleStream reader = this.biffReader;
                ShapeRecord context = this.drawingContext;
                this.sendDrawingRecord(reader, recordTypePos, size, 1);
                // When the drawing buffer holds no partial drawing after this record, the
                // collected shape is written in a box placed by drawingBounds. The shape's own
                // offsets are zeroed so it sits at the box origin. drawingBounds must be set at
                // this point, and it is cleared afterwards.
                if (!this.drawingBuffer.isBuffering()) {
                    DebugLog.log(0, "XLS request drawing...\n");
                    Box b = new Box();
                    b.position.x = b.convertX(this.drawingBounds.length);
                    b.position.y = b.convertY(this.drawingBounds.sectorSize);
                    b.setWidth(this.drawingBounds.shift);
                    b.setHeight(this.drawingBounds.sectorMask);
                    b.anchorX = 1;
                    b.anchorY = 1;
                    this.drawingContext.transform.setOffsetX(0);
                    this.drawingContext.transform.setOffsetY(0);
                    DebugLog.logIntIntIntInt(0, ">Box [XLS sendDrawing] LTRB=%d/%d/%d/%d ", b.getLeft(0), b.getTop(0), b.getRight(0),
                            b.getBottom(0));
                    DebugLog.logIntInt(0, "rel=%d/%d\n", b.anchorX, b.anchorY);
                    this.styleSheet.context.savedX = b.position.x;
                    this.styleSheet.context.savedY = b.position.y;
                    this.writer.appendBox(b);
                    DebugLog.logIntInt(0, "    >Shape type=%d blipNum=%d ", this.drawingContext.transform.shapeType, this.drawingContext.length);
                    DebugLog.logIntIntIntInt(0, "LTRB=%d/%d/%d/%d\n", this.drawingContext.transform.getLeft(0), this.drawingContext.transform.getTop(0),
                            this.drawingContext.transform.getRight(0), this.drawingContext.transform.getBottom(0));
                    this.writer.appendDrawingItem(new DrawingShape(this.drawingContext.transform));
                    this.writer.appendEndBox();
                    this.drawingBounds = null;
                }
                break;
            }
            case 252: /* SST */
                break;
            case 253: { /* LABELSST */
                // The XF is fetched once with selectionState and its applyFlag cleared before
                // layout, which affects the flags applyCellStyle sets for this cell.
                ixfe = this.biffReader.readUnsignedShort(recordTypePos + 4);
                int row = this.biffReader.readUnsignedShort(recordTypePos);
                int col = this.biffReader.readUnsignedShort(recordTypePos + 2);
                this.xfTable.getFormat(ixfe, this.selectionState);
                DebugLog.logIntInt(0, "Label String r/c=%d/%d ", row, col);
                this.xfTable.getFormat(ixfe, null).applyFlag = false;
                SheetProps logged = this.sharedString(this.biffReader.readInt(recordTypePos + 6));
                DebugLog.logString(0, "%s\n", logged != null ? logged.name : null);
                SheetProps label = this.sharedString(this.biffReader.readInt(recordTypePos + 6));
                this.layoutCell(row, col, label, ixfe);
                if (this.graphicObjects != null && label != null) { // collect category labels for charts
                    for (int i0 = 0; i0 < this.graphicObjects.size(); ++i0) {
                        ChartConverter go = (ChartConverter) this.graphicObjects.get(i0);
                        // For each chart series with cell references of a type other than 1, a
                        // label is appended in two cases. Either the cell is in a reference's top
                        // row within its columns, or it is in the left column within its rows. A
                        // label is appended only while room remains and hasLabels is unset. Labels
                        // arrive in stream order, so a row-wise range collects them left to right.
                        for (int j = 0; j < go.seriesData.size(); ++j) {
                            SeriesData data = go.seriesData.get(j);
                            if (data.ptgRefs != null
                                    && data.ptgRefs.size() > 0) {
                                if (data.values == null)
                                    data.values = new double[data.pointCount];
                                for (int k = 0; k < data.ptgRefs.size(); ++k) {
                                    ChartBounds bounds2 = (ChartBounds) data.ptgRefs
                                            .get(k);
                                    if (bounds2 != null
                                            && bounds2.type != 1) {
                                        if (row == bounds2.top
                                                && col <= bounds2.right
                                                && col >= bounds2.left
                                                && col - bounds2.left <= data.labels.length
                                                && data.labelCount < data.labels.length
                                                && !data.hasLabels) {
                                            data.labels[data.labelCount] = label.name;
                                            data.labelCount++;
                                        } else if (col == bounds2.left
                                                && row <= bounds2.bottom
                                                && row >= bounds2.top
                                                && row - bounds2.top <= data.labels.length
                                                && data.labelCount < data.labels.length
                                                && !data.hasLabels) {
                                            data.labels[data.labelCount] = label.name;
                                            data.labelCount++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 438: /* TXO */
                // A sheet with no text objects from the scan parses its first TXO now. Otherwise
                // the size saved by the scan pass is reused to skip the text and its CONTINUE
                // records, taking one entry per TXO in order.
                if (this.textBoxes == null) {
                    this.textBoxes = new Vector<>();
                    size = this.readTextObjects(recordTypePos - 4);
                } else if (textBoxIndex <= this.textBoxes.size()) {
                    size = ((SheetProps) this.textBoxes.get(textBoxIndex)).index;
                    ++textBoxIndex;
                }
                this.continueAllowed = true;
                break;
            case 513: /* BLANK */
                ixfe = this.biffReader.readUnsignedShort(recordTypePos + 4);
                this.layoutCell(this.biffReader.readUnsignedShort(recordTypePos), this.biffReader.readUnsignedShort(recordTypePos + 2), null, ixfe);
                DebugLog.logIntIntInt(0, "type blank, row = %d, col = %d, ixfe = %d\n", this.curRow, this.curCol, ixfe);
                break;
            case 515: { /* NUMBER */
                ixfe = this.biffReader.readUnsignedShort(recordTypePos + 4);
                double dbl = this.biffReader.readDouble(recordTypePos + 6);
                DebugLog.logIntIntInt(0, "%x RK Number r/c=%d/%d\n", type, this.biffReader.readUnsignedShort(recordTypePos),
                        this.biffReader.readUnsignedShort(recordTypePos + 2));
                String name = this.formatNumber(dbl, ixfe);
                this.layoutCell(this.biffReader.readUnsignedShort(recordTypePos),
                        this.biffReader.readUnsignedShort(recordTypePos + 2), name, ixfe);
                break;
            }
            case 2057: /* BOF */
                // Substream type 32 is a chart. chartEnded lets the EOF after it reopen the
                // CONTINUE window.
                if (this.biffReader.readUnsignedShort(recordTypePos + 2) == 32) {
                    this.chartEnded = true;
                    // skip the chart substream already parsed in the scan pass
                    if (this.graphicObjects != null && chartIndex < this.graphicObjects.size()) {
                        size += ((ChartConverter) this.graphicObjects.get(chartIndex)).streamSize - 4;
                        chartIndex++;
                    }
                }
                break;
            default:
                break;
            }
            // Depth counting matches readRecords, so the pass ends at the EOF of this sheet's BOF.
            position = recordTypePos + size;
            if (type == 2057) {
                bofDepth++;
                continue;
            }
            if (type == 10) {
                bofDepth--;
                if (bofDepth == 0)
                    return;
            }
        }
    }

    /**
     * Builds a TextBlockReader for a HEADER or FOOTER record with the writer, margins, file name,
     * path and sheet name. "Unknown String" is used when sheetIndex is not below the number of
     * names.
     */
    private TextBlockReader createDrawingContext() {
        TextBlockReader obj = new TextBlockReader();

        obj.writer = this.writer;
        obj.columns = this.columnMetrics;
        obj.headerMargin = this.headerMargin;
        obj.footerMargin = this.footerMargin;
        obj.fileName = this.fileName;
        obj.filePath = this.filePath;
        obj.sheetName = "Unknown String";
        if (this.sheetNames != null
                && this.sheetIndex < this.sheetNames.size()) {
            obj.sheetName = ((BoundSheetEntry) this.sheetNames
                    .get(this.sheetIndex)).text;
        }
        return obj;
    }

    /**
     * Applies a SETUP record whose data starts at pStartBiff, but only while
     * pageSetupPartialSupported is set. Bit 0 of the flags at offset 10 selects splitMode 2 over
     * 1. When bit 2 is clear, the paper size, orientation (bit 1 clear means landscape) and scale
     * percentage are read. Otherwise paper 1, portrait and the current scale go to PageScale,
     * which sets the final scale and page size.
     */
    public final void readPageSetup(int pStartBiff) {
        if (this.pageSetupPartialSupported) {
            int flags = this.biffReader.readUnsignedShort(pStartBiff + 10);
            this.gridlinesSet = false;
            if ((flags & 0x0001) == 0) {
                this.sheetModel.splitMode = 1;
            } else {
                this.sheetModel.splitMode = 2;
            }
            int paperSize = 1;
            boolean isLandscape = false;
            int fitWidth = this.biffReader.readUnsignedShort(pStartBiff + 6);
            int fitHeight = this.biffReader.readUnsignedShort(pStartBiff + 8);

            if ((flags & 0x0004) == 0) {
                paperSize = this.biffReader.readUnsignedShort(pStartBiff);

                if ((flags & 0x0002) == 0)
                    isLandscape = true;
                else
                    isLandscape = false;
                DebugLog.logIntInt(0, "\t Page setup paper=%d landscape=%x\n", paperSize,
                        isLandscape ? 1 : 0);
                this.scaleFactor = this.biffReader.readUnsignedShort(pStartBiff + 2) / 100.0;
                TableLayout model = this.sheetModel;
                double zoom = this.scaleFactor;
            }
            // Fit values are kept only when hideNextRows was set by a WSBOOL record seen earlier
            // in the stream. A nonzero fit height also drops the horizontal page-break rows.
            if (!this.hideNextRows) {
                fitWidth = 0;
                fitHeight = 0;
            } else if (fitHeight != 0) {
                this.sheetModel.pageBreakRows = null;
            }
            PageScale calc = new PageScale();
            calc.compute(paperSize, isLandscape, this.scaleFactor);

            this.scaleFactor = calc.getScale();
            this.columnMetrics.pageWidth = calc.getWidth();
            this.columnMetrics.pageHeight = calc.getHeight();
            this.columnMetrics.setNextPageHeight(this.columnMetrics.pageHeight);
            this.columnMetrics.setNextPageWidth(this.columnMetrics.pageWidth);
            // Any scale other than 100% or a nonzero maxScale prints a warning, and a nonzero
            // maxScale below the scale caps it: 0.9 with maxScale 0.75 becomes 0.75. The cast
            // truncates, so 0.999 counts as 99%.
            if ((int) (this.scaleFactor * 100.0) != 100
                    || this.sheetModel.maxScale > 0.0) {
                if (this.sheetModel.maxScale != 0.0
                        && this.sheetModel.maxScale < this.scaleFactor)
                    this.scaleFactor = this.sheetModel.maxScale;
                System.out.printf("!!!Warning: scale factor(%1.2f) applied!\n",
                        new Double(this.scaleFactor));
            }
            DebugLog.logDouble(0, "scale factor = %f\n", this.scaleFactor);

            this.sheetModel.fitWidth = fitWidth;
            this.sheetModel.fitHeight = fitHeight;
            DebugLog.logIntInt(0, "\t fit pages = %d, fit height = %d\n", fitWidth,
                    fitHeight);

            // Header and footer distances become forced top and bottom margins; 0.5 inch gives
            // 720. Left and right use sideMargin with the same factor.
            this.headerMargin = this.biffReader.readDouble(pStartBiff + 16);
            this.footerMargin = this.biffReader.readDouble(pStartBiff + 24);
            this.columnMetrics.setForcedTopMargin((int) (this.headerMargin * 1440.0));
            this.columnMetrics.setForcedBottomMargin((int) (this.footerMargin * 1440.0));
            this.columnMetrics.setForcedLeftMargin((int) (this.sideMargin * 1440.0));
            this.columnMetrics.setForcedRightMargin((int) (this.sideMargin * 1440.0));

            DebugLog.logInt(0, "\t copies = %d\n", this.biffReader.readUnsignedShort(pStartBiff + 32));
        }
    }

    /**
     * Same RK decoding as the RK case in readRecords, used by MULRK and formatRkNumber.
     */
    private static double decodeRkNumber(int i) {
        int k = i & 3;
        long val = i >> 2;
        double ret;
        if (k != 0 && k != 1) {
            if (k == 3)
                ret = val / 100.0;
            else
                ret = val;
        } else {
            ret = Double.longBitsToDouble(val << 34);
            if (k == 1)
                ret /= 100.0;
        }
        return ret;
    }

    /**
     * Formats against the width of the column after curCol. It leaves the format's dataType and
     * color index in formatFlags and cellFontColor, which layoutCell and applyCellStyle read for
     * this cell.
     */
    private String formatRkNumber(int i, int i1) {
        double dbl = decodeRkNumber(i);
        this.pendingCell = new NumberFormatter(this.xfTable, this.selectionState, dbl, i1, null);
        this.pendingCell.setDisplayWidth(this.columnWidth(this.curCol + 1), this.pageWidth);
        String ret = this.pendingCell.formatValue();
        this.formatFlags = this.pendingCell.dataType;
        this.cellFontColor = this.pendingCell.colorIndex;
        return ret;
    }

    /**
     * Same as formatRkNumber for a plain double: it formats against the width of column curCol + 1
     * and stores the format's flags and color for the cell being laid out.
     */
    public final String formatNumber(double dbl, int i) {
        this.pendingCell = new NumberFormatter(this.xfTable, this.selectionState, dbl, i, null);
        this.pendingCell.setDisplayWidth(this.columnWidth(this.curCol + 1), this.pageWidth);
        String ret = this.pendingCell.formatValue();
        this.formatFlags = this.pendingCell.dataType;
        this.cellFontColor = this.pendingCell.colorIndex;
        return ret;
    }

    /**
     * Scan-pass sink for every cell. It updates the extents, tracks center-across-selection runs
     * and keeps numeric values for charts.
     */
    private void storeCell(int row, int col, String s, int ixfe, boolean typeBlank) {
        if (!typeBlank) {
            if (row > this.maxRow)
                this.maxRow = row;
            if (col > this.maxCol)
                this.maxCol = col;
        }

        if (this.xfTable.getFormat(ixfe, null).horizontalAlign == 6) {
            // consecutive "center across selection" cells form one span
            if (this.currentSpan != null
                    && (this.currentSpan.firstRow != row || this.currentSpan.firstCol != col - 1)
                    || !typeBlank && s != null) {
                // A run breaks when the cell is not directly right of the span's latest cell in
                // the same row, or when it holds text.
                this.inCenteredSpan = false;
            }

            // A new span stores the row in firstRow, the starting column in lastRow and the latest
            // column in firstCol, as drawCell reads them. For example, "Title" at row 3 column 2
            // followed by blanks at columns 3 and 4, all centered across selection, ends with
            // lastRow 2 and firstCol 4. drawCell then offsets the cell by the widths of columns 2
            // to 4.
            if (!this.inCenteredSpan) {
                this.currentSpan = new RangeBounds();
                this.currentSpan.firstRow = row;
                this.currentSpan.lastRow = col;
                this.currentSpan.firstCol = col;
                if (this.pendingRows == null)
                    this.pendingRows = new Vector<>();
                this.pendingRows.add(this.currentSpan);
                this.inCenteredSpan = true;
            } else {
                this.currentSpan.firstCol = col;
            }
        } else {
            this.inCenteredSpan = false;
        }

        if (s != null) {
            // Grows by 100 rows when row passes the current size.
            if (row > this.cells.size()) {
                int start = this.cells.size();
                for (int i = start; i < start + 100; i++) {
                    this.cells.add(i, new IntDoubleMap());
                }
            }

            // Only text that parses as a double is kept. Other text is logged and dropped, so
            // cells holds numbers only.
            try {
                double dbl = Double.valueOf(s.trim());
                if (dbl < this.minValue)
                    this.minValue = dbl;
                if (dbl > this.maxValue)
                    this.maxValue = dbl;
                ((IntDoubleMap) this.cells.get(row)).values.put(
                        new Integer(col), new Double(dbl));
                this.numericCount++;
            } catch (NumberFormatException e) {
                DebugLog.logString(0, "%s Not a number, skip\n", s);
            }
        }
    }

    /**
     * Returns null for an index outside the table, which callers turn into an empty cell.
     */
    private SheetProps sharedString(int index) {
        if (index < 0 || index >= this.sharedStrings.size())
            return null;
        return (SheetProps) this.sharedStrings.get(index);
    }

    /**
     * -1 means no XF. Otherwise a fill color, a diagonal color or any border bit counts as styled.
     */
    private boolean isCellStyled(int ixfe) {
        boolean styled = false;
        if (ixfe != -1) {
            XFRecord xf = this.xfTable.getFormat(ixfe, null);
            if (this.printSettings.colorForIndexOr(xf.backgroundFill, -1) != -1)
                styled = true;
            if (this.printSettings.colorForIndex(xf.diagonalBorder) != -1)
                styled = true;
            if (xf.borderBits != 0)
                styled = true;
        }
        return styled;
    }

    /**
     * Makes every row slot usable. Missing rows get the default height, and explicit heights lose
     * margin once; heightAdjusted prevents a second subtraction on a later call. For example, a
     * ROW height of 300 with a margin of 15 becomes 285.
     */
    private void fillDefaultRows() {
        if (this.rows != null) {
            for (int i = 0; i < this.rows.length; ++i) {
                if (this.rows[i] == null) {
                    this.rows[i] = new StyleFlags();
                    this.rows[i].scale = this.contentWidth;
                    this.rows[i].heightAdjusted = true;
                } else if (!this.rows[i].heightAdjusted && this.rows[i].scale > 0.0) {
                    this.rows[i].scale -= this.margin;
                    this.rows[i].heightAdjusted = true;
                }
            }
        }
    }

    /**
     * Lays out one cell from convertRecords or the padding loop when it lies inside rows
     * rowBase..colBase and columns colCount..lastCol. sendCell receives the XF index as style, and
     * any value is then written as one paragraph with alignment and font from the XF. Outside that
     * area, only a center-across-selection span may open a further cell.
     */
    private void layoutCell(int row, int col, Object s, int ixfe) {
        XFRecord xf = this.xfTable.getFormat(ixfe, null);

        if (row <= this.colBase && col <= this.lastCol && row >= this.rowBase && col >= this.colCount) {
            this.needMergeRangeInfo = false;

            MergeRange mr = this.findMergeAt(row, col);
            Object obj;
            // For a merge spanning columns, the value is held back until the first row's
            // last-column cell arrives. The top-left cell stores its value and XF. Other cells
            // left of the last column return, and those in later rows record their XF in colMap.
            // The right-edge cell then writes the stored value with the top-left XF at the first
            // column: for merge B2:D2, B2 stores, C2 returns and D2 writes B2's value.
            if (mr != null) {
                if (mr.spansColumns) {
                    if (col == mr.firstCol && row == mr.firstRow) {
                        mr.rowStyle = ixfe;
                        mr.rangeStart = ixfe;
                        mr.value = s;
                        return;
                    }
                    if (col < mr.lastCol) {
                        if (row != mr.firstRow) {
                            this.colMap[col] = ixfe;
                        }
                        return;
                    }
                    if (col == mr.lastCol && row == mr.firstRow) { // right edge
                        obj = mr.value;
                        mr.rangeStart = ixfe;
                        ixfe = mr.rowStyle;
                        col = mr.firstCol;
                    } else {
                        obj = s;
                    }
                } else {
                    obj = s;
                }
            } else {
                // Cells in a column flagged enabled, which columnWidth gives zero width, are
                // skipped unless they are centered across selection.
                if (this.columns != null && col < this.columns.length) {
                    CellSpacing info = this.columns[col];
                    if (info != null && info.enabled
                            && xf.horizontalAlign != 6) {
                        return;
                    }
                }
                obj = s;
            }

            this.sendCell(row, col, new Integer(ixfe), null, -1);
            if (obj != null) {
                this.paraStyle.hasFirstLineIndent = true;
                this.paraStyle.firstIndent = 0;
                this.paraStyle.spaceBefore = 30;
                this.paraStyle.spaceAfter = 30;

                DebugLog.log(0, ">Para\n");
                DebugLog.addIndent(2, 4);

                this.cellStyle = new RunStyle((RunStyle) this.cellRows.get(0));
                if (ixfe != -1) {
                    XFRecord f = this.xfTable.getFormat(ixfe, null);
                    // XF alignment 7 becomes 2 for numbers (formatFlags nonzero without bit 0x10)
                    // and 0 otherwise, and 6 becomes 1. A formatFlags value of exactly 4 forces 0.
                    this.paraStyle.alignMode = (short) f.horizontalAlign;
                    if (f.horizontalAlign == 7) {
                        if (this.formatFlags != 0
                                && (this.formatFlags & 0x10) <= 0)
                            this.paraStyle.alignMode = 2;
                        else
                            this.paraStyle.alignMode = 0;
                    } else if (f.horizontalAlign == 6) {
                        this.paraStyle.alignMode = 1;
                    }

                    if (this.formatFlags == 4)
                        this.paraStyle.alignMode = 0;
                    this.paraStyle.defaultAlign = this.paraStyle.alignMode;
                    // XF font ids index cellRows directly because readContent inserted the copy at
                    // position 4. Id 0 and ids past the list keep font 0.
                    if (f.fontId - 1 < this.cellRows.size() && f.fontId > 0)
                        this.cellStyle = new RunStyle((RunStyle) this.cellRows
                                .get(f.fontId));
                    DebugLog.logIntIntIntInt(0,
                            "cell proper row = %d, col=%d, ifnt = 0x%x italic = 0x%x\n",
                            this.curRow, this.curCol, f.fontId, this.paraStyle.alignMode);
                }
                DebugLog.log(0, ">Para\n");
                DebugLog.addIndent(2, 4);
                DebugLog.logInt(0, "font size = %d\n", this.cellStyle.charHeight);
                DebugLog.logIntInt(0, "font color = 0x%x, cell color= 0x%x\n",
                        this.cellStyle.color, this.formats.leftSpan);

                // A color chosen by the number format overrides the font's color.
                if (this.cellFontColor != -1)
                    this.cellStyle.color = this.printSettings.lookupColor(
                            this.cellFontColor, -1);

                this.fontFactory.setFont(this.cellStyle);
                this.writer.appendParagraph(this.paraStyle);
                // Shared strings keep their font runs, while plain strings are written as one run.
                if (obj instanceof SheetProps) {
                    this.sendTextObject((SheetProps) obj, this.cellStyle, true);
                } else if (obj instanceof String) {
                    DebugLog.logString(0, "celltext [%s]\n", (String) obj);
                    this.writer.appendText((String) obj, this.cellStyle);
                }
                this.writer.appendEndParagraph();
                DebugLog.addIndent(2, -4);
                DebugLog.addIndent(2, -4);
                this.paraPending = false;
            }
        } else if (this.formats != null && this.needMergeRangeInfo
                && (this.formats.styleFlags & 0x40) > 0
                && ixfe != -1
                && xf.horizontalAlign == 6) {
            // Reached only when the previous cell carries flag 0x40 from applyCellStyle's
            // center-across case and this cell is centered across selection too. The pending cell
            // is closed and a new one is opened, sized for this column and row, with flag 0x40 and
            // the non-wrapping flag 2.
            this.flushCell();
            this.formats = new TableCell();
            this.formats.width = this.columnWidth(col);
            this.formats.extent = this.rowHeight(row);
            this.formats.styleFlags |= 0x40;
            this.formats.styleFlags |= 2;
            this.writer.appendTableCell(this.formats);
            this.cellPending = true;
        } else {
            this.needMergeRangeInfo = false;
        }
    }

    /**
     * Reports a row's enabled flag, ROW option bit 6, and false for rows past the array. Every
     * slot must be filled, which fillDefaultRows ensures before layout.
     */
    @Override
    final boolean isRowBreak(int rowNum) {
        return rowNum < this.rows.length ? this.rows[rowNum].enabled : false;
    }

    /**
     * A column flagged enabled gives 0. Otherwise the COLINFO width, or the default width
     * pageHeight when there is none, is multiplied by scaleFactor; a width of 1200 at 0.9 gives
     * 1080. Columns past the array and columns without COLINFO use the default.
     */
    @Override
    final double columnWidth(int col) {
        double calc = 0.0;
        if (this.columns != null && col < this.columns.length
                && this.columns[col] != null) {
            if (!this.columns[col].enabled) {
                double scale = this.columns[col].scale;
                calc = scale > 0.0 ? this.scaleFactor * scale : this.pageHeight * this.scaleFactor;
            }
        } else {
            calc = this.pageHeight * this.scaleFactor;
        }
        return calc;
    }

    /**
     * Rows flagged applied give 0, and ROW heights or the default contentWidth are scaled; 285 at
     * 0.9 gives 256.5. Rows beyond the array use contentWidth, with margin added under the same
     * no-cells rule readContent uses.
     */
    @Override
    final double rowHeight(int rowNum) {
        double calc = 0.0;
        if (this.rows != null && rowNum < this.rows.length
                && this.rows[rowNum] != null) {
            if (!this.rows[rowNum].applied) {
                double height;
                if (rowNum < this.rows.length)
                    height = this.rows[rowNum].scale;
                else
                    height = 0.0;
                calc = height > 0.0 ? this.scaleFactor * height : this.contentWidth * this.scaleFactor;
            }
        } else {
            calc = this.maxRow == 0 && !this.hideNextRows && this.colBase != 0
                    ? (this.contentWidth + this.margin) * this.scaleFactor
                    : this.contentWidth * this.scaleFactor;
        }
        return calc;
    }

    /**
     * Builds the TableCell for the cell at curRow and curCol. The XF comes from style, else from
     * the column's COLINFO format, else from the row's format when locked, else 0. Merged ranges
     * get a combined width, the merge index and a vertical-merge role, and are preceded by empty
     * cells for the covered columns. Other cells get the column width. colMap is updated so the
     * next row can take this cell's bottom border.
     */
    @Override
    final void drawCell(int row, int col, Object style, Object content,
            int cellType) {
        int xfIndex;
        if (style != null && style instanceof Integer)
            xfIndex = (Integer) style;
        else if (this.columns != null && this.curCol < this.columns.length
                && this.columns[this.curCol] != null) {
            xfIndex = this.columns[this.curCol].index;
        } else if (this.rows != null && this.curRow < this.rows.length
                && this.rows[this.curRow] != null
                && this.rows[this.curRow].locked)
            xfIndex = this.rows[this.curRow].level;
        else
            xfIndex = 0;
        double cellWidth = this.columnWidth(this.curCol);
        double rowHeight = this.rowHeight(this.curRow);

        MergeRange mr = this.findMergeAt(this.curRow, this.curCol);

        this.formats = new TableCell();
        this.formats.extent = rowHeight;

        // A center-across span starting at this row and column gets an xOffset equal to the summed
        // widths of its columns.
        if (this.pendingRows != null) {
            for (int i = 0; i < this.pendingRows.size(); i++) {
                RangeBounds bounds = (RangeBounds) this.pendingRows.get(i);
                if (row == bounds.firstRow && col == bounds.lastRow) {
                    double total = 0.0;
                    for (int j = bounds.lastRow; j <= bounds.firstCol; j++)
                        total += this.columnWidth(j);
                    this.formats.xOffset = total;
                    break;
                }
            }
        }
        this.paraStyle = new Paragraph();

        // Numeric formats, meaning formatFlags nonzero without bit 0x10, mark the paragraph as
        // right aligned.
        if (this.formatFlags != 0
                && (this.formatFlags & 0x10) <= 0)
            this.paraStyle.isRightAligned = true;

        if (mr != null) {
            double mergeLen = 0.0;

            // Width is the sum of the merged columns only when the merge holds a value or its last
            // column has a recorded XF; otherwise it stays 0.
            if (mr.value != null
                    || mr.value == null
                            && this.colMap.length > mr.lastCol && this.colMap[mr.lastCol] != 0) {
                for (int i4 = mr.firstCol; i4 <= mr.lastCol; i4++) {
                    mergeLen += this.columnWidth(i4);
                }
            }
            this.formats.width = mergeLen;
            this.formats.columnIndex = mr.index;

            // When this XF has borders, the right side takes whichever of this cell's right border
            // and the last cell's right border has the higher type.
            if (mr.spansColumns) {
                this.applyCellStyle(mr.rowStyle);

                XFRecord atn1 = this.xfTable.getFormat(xfIndex, null);
                XFRecord atn2 = this.xfTable.getFormat(mr.rangeStart, null); // last styled cell

                if (atn1.borderBits != 0) {
                    if (atn2.borders[3].type > atn1.borders[3].type) {
                        this.formats.borderSet.setBorder(3, atn2.borders[3]);
                    } else {
                        this.formats.borderSet.setBorder(3, atn1.borders[3]);
                    }
                }
                // With gridlines, a merge ending at lastCol gets a visible right border of width
                // 3.6.
                if (this.printGridlines && mr.lastCol == this.lastCol) {
                    this.formats.borderSet.setStyle(3,
                            clampAlignment(this.formats.borderSet.typeAt(3)));
                    this.formats.borderSet.setWidth(3, 3.6);
                }
            } else {
                this.applyCellStyle(xfIndex);
            }

            this.formats.styleFlags |= 4;

            XFRecord fmt = this.xfTable.getFormat(xfIndex, null);
            // The total height of the merged rows is kept on the model's column entry for this
            // merge index. cellType 1, 2 and 3 mark the first, middle and last rows and map to
            // cellAlignment 102, 101 and 103. For rows 4 to 6, row 4 gets 1 and 102, row 5 gets 2
            // and 101, and row 6 gets 3 and 103.
            if (mr.firstRow != mr.lastRow) {
                double mergeHigh = 0.0;
                for (int i20 = mr.firstRow; i20 <= mr.lastRow; i20++) {
                    mergeHigh += this.rowHeight(i20);
                }

                this.sheetModel.columns[this.formats.columnIndex].leftPad = mergeHigh;
                DebugLog.logIntIntInt(0,
                        "mergeID = %d, r = %d, c = %d\n",
                        mr.index, this.curRow, this.curCol);
                DebugLog.logIntInt(0, "rf = %d, rl = %d\n",
                        mr.firstRow, mr.lastRow);
                DebugLog.logDoubleDouble(0, "height = %f, width = %f\n",
                        mergeHigh, mergeLen);
                if (this.curRow == mr.firstRow) {
                    this.formats.cellType = 1;
                    this.formats.alignment = fmt.verticalAlign;
                    DebugLog.logInt(0, "aligV = %d\n",
                            fmt.verticalAlign);
                } else if (this.curRow == mr.lastRow) {
                    this.formats.cellType = 3;
                } else if (this.curRow > mr.firstRow
                        && this.curRow < mr.lastRow) {
                    this.formats.cellType = 2;
                }
            }

            // One empty cell per covered column comes before the real cell. Each copies borders 0
            // to 2 but not 3, so only the final cell carries the right border.
            for (int i = this.curCol; i < mr.lastCol; i++) {
                TableCell fakeCell1 = new TableCell();

                for (int j = 0; j < 3; j++)
                    fakeCell1.borderSet.copyFrom(j, this.formats.borderSet, j);

                this.writer.appendTableCell(fakeCell1);
                this.writer.appendEndTableCell();
                if (i < this.colMap.length)
                    this.colMap[i] = xfIndex;
            }
            this.writer.appendTableCell(this.formats);
            this.cellPending = true;
            if (this.formats.cellType == 1)
                this.sheetModel.columns[this.formats.columnIndex].cellAlignment = 102;
            else if (this.formats.cellType == 2)
                this.sheetModel.columns[this.formats.columnIndex].cellAlignment = 101;
            else if (this.formats.cellType == 3)
                this.sheetModel.columns[this.formats.columnIndex].cellAlignment = 103;

            // Moving the cursor to the merge's last column lets the caller continue after the
            // merge.
            this.curCol = mr.lastCol;
        } else {
            this.formats.width = cellWidth;
            this.applyCellStyle(xfIndex);

            this.writer.appendTableCell(this.formats);
            this.cellPending = true;
        }
        if (this.curCol < this.colMap.length)
            this.colMap[this.curCol] = xfIndex;
    }

    /**
     * Scales each font height in place, rounding half up, so 20 at 0.85 becomes 17, and registers
     * the font with fontFactory. The objects in cellRows themselves change, so the scaling
     * accumulates if this runs twice.
     */
    private void scaleFonts(double factorX) {
        if (this.cellRows != null) {
            for (int i = 0; i < this.cellRows.size(); i++) {
                this.cellStyle = (RunStyle) this.cellRows.get(i);
                this.cellStyle.charHeight = MetricMath
                        .roundHalfUp(this.cellStyle.charHeight * factorX);
                this.fontFactory.setFont(this.cellStyle);
            }
        }
    }

    /**
     * Advances to the next text box and sets the drawing shape's text anchor from its vertical
     * alignment, with all insets zeroed. drawTextObject then draws entry textboxNo − 1, so it must
     * come after this call.
     */
    public final void drawNextTextBox() {
        if (this.textBoxes != null
                && this.textboxNo < this.textBoxes.size()) {
            SheetProps sp = (SheetProps) this.textBoxes.get(this.textboxNo);
            this.drawingContext.transform.textAnchor = sp.verticalAlign;

            this.drawingContext.transform.insetBottom = this.drawingContext.transform.insetRight = this.drawingContext.transform.insetTop = this.drawingContext.transform.insetLeft = 0;

            this.textboxNo++;
        }
    }

    public final void drawNextGraphic() {
        if (this.graphicObjects != null
                && this.graphicPosition < this.graphicObjects.size()
                && ((ChartConverter) this.graphicObjects.get(this.graphicPosition)).setLocation(this.drawingBounds.length,
                        this.drawingBounds.shift, this.drawingBounds.sectorSize,
                        this.drawingBounds.sectorMask, false)) {
            this.graphicPosition++;
        }
    }

    /**
     * Returns the stored enabled flag of a text box, or false when the index has no entry.
     */
    public final boolean isTextBoxCommon(int curTextBox) {
        boolean common = false;
        if (this.textBoxes != null
                && curTextBox < this.textBoxes.size()) {
            DebugLog.logInt(2, "XLS check text box is commont or not = %d\n",
                    curTextBox);
            common = ((SheetProps) this.textBoxes.get(curTextBox)).enabled;
        }
        return common;
    }

    /**
     * Draws the text box started by the last drawNextTextBox, if enabled, as one paragraph with
     * its horizontal alignment. Its first run's font (numFormatId) is the base, and runs apply
     * from the start because isFont1st is false.
     */
    public final void drawTextObject() {
        DebugLog.logInt(2, "XLS draw text object number = %d\n",
                this.textboxNo - 1);
        if (this.textBoxes != null
                && this.textboxNo - 1 >= 0
                && this.textboxNo - 1 < this.textBoxes.size()) {
            SheetProps sp = (SheetProps) this.textBoxes.get(this.textboxNo - 1);
            if (sp.enabled) {
                Paragraph para = new Paragraph();
                para.hasFirstLineIndent = true;
                para.alignMode = (short) sp.horizontalAlign;
                this.writer.appendParagraph(para);
                this.sendTextObject(sp,
                        (RunStyle) this.cellRows.get(sp.numFormatId), false);
                this.writer.appendEndParagraph();
            }
        }
    }

    /**
     * Send the TXO text object to the formatter
     */
    private void sendTextObject(SheetProps textObject, RunStyle font,
            boolean isFont1st) {
        // Splits name at each target position and writes each piece with the font of its run. Name
        // "Hello World" with targets {0, 6} and sources {0, 3} gives "Hello " in font 0 (or the
        // given font when isFont1st) and "World" in font 3. A run whose font index is out of range
        // reuses the last valid run's font. With no runs or a single run, the whole text uses the
        // given font.
        int k = 0;

        DebugLog.logString(0, "sendXlsTxo text = %s\n", textObject.name);
        if (textObject.sources == null) {
            this.writer.appendText(textObject.name, font);
        } else if (textObject.sources.length > 1) {
            for (int j = 0; j < textObject.sources.length; j++) {
                if (textObject.sources[j] <= this.cellRows.size()
                        && textObject.sources[j] >= 0) {
                    k = j;
                }
                this.cellStyle = (RunStyle) this.cellRows
                        .get(textObject.sources[k]);
                if (j == 0 && isFont1st)
                    this.cellStyle = font;
                String segment;
                if (j + 1 < textObject.targets.length && textObject.targets[j] < textObject.name.length() && textObject.targets[j + 1] < textObject.name.length())
                    segment = textObject.name
                            .substring(textObject.targets[j],
                                    textObject.targets[j + 1]);
                else if (j < textObject.targets.length && textObject.targets[j] < textObject.name.length())
                    segment = textObject.name.substring(textObject.targets[j]);
                else
                    segment = "";
                this.writer.appendText(segment, this.cellStyle);
                if (j + 1 >= textObject.targets.length)
                    break;
            }
        } else
            this.writer.appendText(textObject.name, font);
    }

    /**
     * Draws the chart at graphicObjectIndex into the current drawing group. Series values are
     * filled from the stored numeric cells before convert runs, unless the chart is stacked. A
     * chart that fails to convert is drawn as an empty rectangle.
     */
    public final void drawGraphicObject() {
        DebugLog.logInt(2, "XLS draw graphic object number = %d\n",
                this.graphicObjectIndex);

        if (this.graphicObjects != null
                && this.graphicObjectIndex < this.graphicObjects.size()) {
            ChartConverter frame = (ChartConverter) this.graphicObjects
                    .get(this.graphicObjectIndex);

            if (frame.frame != null) {
                // frame.width and frame.height act as the right and bottom edges. Charts not more
                // than one unit wide and tall are skipped but still advance the index, while a
                // chart without a frame leaves the index unchanged.
                if (frame.height - frame.top > 1
                        && frame.width - frame.left > 1) {
                    if (!frame.stacked) {
                        // fill the series values from the stored cell values
                        for (int j = 0; j < frame.seriesData.size(); j++) {
                            frame.currentSeries = frame.seriesData
                                    .get(j);
                            if (frame.currentSeries.ptgRefs != null
                                    && frame.currentSeries.ptgRefs.size() > 0) {
                                if (frame.currentSeries.values == null) {
                                    frame.currentSeries.values = new double[frame.currentSeries.pointCount];
                                }
                                int sRowKey = 0;
                                for (int k = 0; k < frame.currentSeries.ptgRefs
                                        .size(); k++) {
                                    ChartBounds b = (ChartBounds) frame.currentSeries.ptgRefs
                                            .get(k);
                                    if (b != null
                                            && b.type != 2) {
                                        // A single-column reference fills values from rows
                                        // top..bottom. A single-row reference fills them from
                                        // columns left..right, skipping columns flagged enabled.
                                        // References of type 2 and two-dimensional ranges add
                                        // nothing. sRowKey runs across all references of one
                                        // series, filling values in sequence until the array is
                                        // full.
                                        if (b.left == b.right) {
                                            for (int m = b.top; m <= b.bottom; m++) {
                                                if (sRowKey <= frame.currentSeries.values.length - 1) {
                                                    frame.currentSeries.values[sRowKey] = ((IntDoubleMap) this.cells
                                                            .get(m))
                                                            .getValue(b.left);
                                                    sRowKey++;
                                                }
                                            }
                                        } else if (b.top == b.bottom) {
                                            for (int l = b.left; l <= b.right; l++) {
                                                if ((this.columns == null
                                                        || this.columns[l] == null
                                                        || !this.columns[l].enabled)
                                                        && sRowKey <= frame.currentSeries.values.length - 1) {
                                                    frame.currentSeries.values[sRowKey] = ((IntDoubleMap) this.cells
                                                            .get(b.top))
                                                            .getValue(l);
                                                    sRowKey++;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    frame.scaleX = this.scaleFactor;
                    frame.convert();
                    // A chart that convert reports as failing is replaced by an invisible
                    // rectangle, with a hidden line and no fill, covering its area.
                    if (frame.hasError) {
                        DebugLog.log(2, "Chart not supportted. \n");
                        frame.frame.zoom = this.scaleFactor;
                        this.writer.appendDrawingGroup(frame.frame);
                        OfficeShape s3 = new OfficeShape();
                        s3.shapeType = 1;
                        s3.setLeft(frame.left);
                        s3.setRight(frame.width);
                        s3.setTop(frame.top);
                        s3.setBottom(frame.height);
                        DebugLog.logIntIntIntInt(0,
                                "drawBoundingRectangle: draw item, left = %d, top = %d, right = %d, bottom = %d\n",
                                s3.getLeft(0), s3.getTop(0), s3.getRight(0), s3.getBottom(0));
                        s3.lineStyle.hidden = true;
                        if (s3.fillStyle != null)
                            s3.fillStyle.fillEnabled = false;
                        this.writer.appendDrawingItem(new DrawingShape(s3));
                        this.writer.appendEndDrawingItem();
                        this.writer.appendEndDrawingGroup();
                        this.graphicObjectIndex++;
                    } else {
                        frame.frame.zoom = this.scaleFactor;
                        this.writer.appendDrawingGroup(frame.frame);
                        this.drawGraphicItems(frame.drawables, frame);
                        this.drawGraphicTexts(frame.labels, frame);
                        // The optional extra item is drawn as its own nested group with its shapes
                        // and labels.
                        if (frame.extraItem != null) {
                            SeriesLayout ae = frame.extraItem;
                            this.writer.appendDrawingGroup(ae.textStyle);
                            this.drawGraphicItems(ae.textRuns, frame);
                            this.drawGraphicTexts(ae.layoutItems, frame);
                            this.writer.appendEndDrawingGroup();
                        }
                        // The trend line's box starts at the bottom of secondaryGroup's bounds,
                        // copied from them when it has no bounds of its own. It is written as an
                        // invisible shape of type 202, with its content rendered inside.
                        if (frame.trendLine != null) {
                            OfficeShape s = new OfficeShape();
                            if (frame.trendLine.bounds == null) {
                                frame.trendLine.bounds = new ChartBounds(
                                        frame.secondaryGroup.bounds);
                            }
                            frame.trendLine.bounds.top = frame.secondaryGroup.bounds.bottom;
                            frame.trendLine.measureLabelColumn();
                            s.setLeft(frame.trendLine.bounds.left);
                            s.setRight(frame.trendLine.bounds.right);
                            s.setTop(frame.trendLine.bounds.top);
                            s.setBottom(frame.trendLine.bounds.bottom);
                            s.shapeType = 202;
                            s.lineStyle.hidden = true;
                            s.fillStyle.fillEnabled = false;

                            DebugLog.logIntIntIntInt(
                                    0,
                                    "drawGOTable: draw text, left = %d, top = %d, right = %d, bottom = %d\n",
                                    s.getLeft(0), s.getTop(0), s.getRight(0), s.getBottom(0));

                            this.writer.appendDrawingItem(new DrawingShape(s));
                            frame.trendLine.render();
                            this.writer.appendEndDrawingItem();
                        }
                        this.writer.appendEndDrawingGroup();
                        this.graphicObjectIndex++;
                    }
                } else
                    this.graphicObjectIndex++;
            }
        }
    }

    /**
     * Clamps each item's box into the chart frame. When clamping leaves top below bottom, bottom
     * becomes top + 1: with frame top 100 and bottom 500, an item from 600 to 700 ends as 600 to
     * 601. Items with image data are converted as pictures; others are written only if the frame
     * accepts their bounds.
     */
    private void drawGraphicItems(Vector textRuns, ChartConverter frame) {
        if (textRuns != null) {
            for (int i = 0; i < textRuns.size(); i++) {
                ChartHolder holder = (ChartHolder) textRuns.get(i);
                OfficeShape options = holder.textOptions;

                DebugLog.logIntIntIntInt(0,
                        "drawGO: draw item, left = %d, top = %d, right = %d, bottom = %d\n",
                        options.getLeft(0), options.getTop(0), options.getRight(0),
                        options.getBottom(0));
                DebugLog.logIntInt(0,
                        "drawGO: draw item, type = %d, number = %d\n",
                        options.shapeType, i);
                if (options.getTop(0) < frame.top) {
                    options.setTop(frame.top);
                }
                if (options.getBottom(0) > frame.height) {
                    options.setBottom(frame.height);
                }
                if (options.getLeft(0) < frame.left) {
                    options.setLeft(frame.left);
                }
                if (options.getRight(0) > frame.width) {
                    options.setRight(frame.width);
                }
                if (options.getTop(0) > options.getBottom(0)) {
                    options.setBottom(options.getTop(0) + 1);
                }

                if (holder.tooltip != null && holder.tooltip.data != null) {
                    new OfficeShape(holder.tooltip.transform);
                    MemoryStream stream = new MemoryStream(holder.tooltip.data);
                    new BlipImage(stream, this.writer, 0).convertShape(holder.tooltip, true, false);
                } else if (frame.isWithinBounds(options)) {
                    this.writer.appendDrawingItem(new DrawingShape(options));
                    this.writer.appendEndDrawingItem();
                } else {
                    DebugLog.logIntIntIntInt(1,
                            "!!! Skipping invalid chart item TLBR=%d/%d/%d/%d\n",
                            options.getTop(0), options.getLeft(0),
                            options.getBottom(0), options.getRight(0));
                }
            }
        }
    }

    /**
     * Clamps each label box into the frame as drawGraphicItems does and writes the text as one
     * aligned paragraph. The font comes from the label, else from cellRows by fontIndex, else from
     * the chart default. The chosen RunStyle is the object held there, not a copy, so setting its
     * color changes it for later users too.
     */
    private void drawGraphicTexts(Vector layoutItems, ChartConverter frame) {
        if (layoutItems != null) {
            for (int j = 0; j < layoutItems.size(); j++) {
                SeriesLabel layout = (SeriesLabel) layoutItems.get(j);
                OfficeShape options = frame.buildShape(layout);

                if (options.getTop(0) < frame.top) {
                    options.setTop(frame.top);
                }
                if (options.getBottom(0) > frame.height) {
                    options.setBottom(frame.height);
                }
                if (options.getLeft(0) < frame.left) {
                    options.setLeft(frame.left);
                }
                if (options.getRight(0) > frame.width) {
                    options.setRight(frame.width);
                }
                if (options.getTop(0) > options.getBottom(0)) {
                    options.setBottom(options.getTop(0) + 1);
                }
                DebugLog.logIntIntIntInt(0,
                        "drawGOText: draw text, left = %d, top = %d, right = %d, bottom = %d\n",
                        options.getLeft(0), options.getTop(0), options.getRight(0), options.getBottom(0));
                DebugLog.logString(0, "text = %s\n", layout.text);

                if (frame.isWithinBounds(options)) {
                    this.writer.appendDrawingItem(new DrawingShape(options));

                    Paragraph para = new Paragraph();

                    para.hasFirstLineIndent = true;
                    para.alignMode = (short) layout.alignment;
                    DebugLog.log(0, ">Para [drawGO]\n");
                    DebugLog.addIndent(2, 4);
                    this.writer.appendParagraph(para);
                    this.cellStyle = layout.style;
                    if (this.cellStyle == null) {
                        if (layout.fontIndex >= 0 && layout.fontIndex <= this.cellRows.size()) {
                            this.cellStyle = (RunStyle) this.cellRows
                                    .get(layout.fontIndex);
                        } else {
                            this.cellStyle = frame.getDefaultStyle();
                        }
                    }
                    this.cellStyle.color = layout.textColor;

                    DebugLog.logString(0, "[%s]\n", layout.text);
                    this.writer.appendText(layout.text, this.cellStyle);
                    this.writer.appendEndParagraph();
                    DebugLog.addIndent(2, -4);
                    this.writer.appendEndDrawingItem();
                }
            }
        }
    }

    /**
     * Forwards drawing record data to the drawing buffer, choosing a fragment type from the record
     * type word at pos + 2 when no drawing is partially buffered. 0xF000 gives 3, 0xF002 gives 4
     * in the scan pass (arg 0) or 5 in the output pass, 0xF119 gives 2, and anything else gives 1.
     */
    private void sendDrawingRecord(OleStream reader, int pos, int length,
            int arg) {
        int shpGrpType = reader.readUnsignedShort(pos + 2) & 0xffff;

        int objType = 1;
        if (!this.drawingBuffer.isBuffering()
                && (shpGrpType & 0xf000) == 0xf000) {
            if (shpGrpType == 0xF000) {
                objType = 3;
            } else if (shpGrpType == 0xF002) {
                objType = arg == 0 ? 4 : 5;
            } else if (shpGrpType == 0xF119) {
                objType = 2;
            }
        }

        this.drawingBuffer.appendFragment(reader, pos, length, objType, this.drawingContext);
    }

    /**
     * Returns 1 for values of zero or less and for 5, and the value itself otherwise: 0 gives 1, 5
     * gives 1, 3 gives 3. Gridline code uses it on border types to get a drawable style.
     */
    private static int clampAlignment(int alignment) {
        int tempAlignment = Math.max(alignment, 1);
        return alignment <= 0 || alignment == 5 ? 1 : tempAlignment;
    }

    /**
     * Fills this.formats from XF xfIndex for the cell at curRow and curCol. It sets rotation,
     * paddings from font and alignment, wrap and number-format flags, and fill and diagonal
     * colors. It then applies gridline borders, XF borders and the border of the cell above, and
     * finally scales border widths. drawCell must create formats first, and the cell's formatFlags
     * affects alignment and padding.
     */
    private void applyCellStyle(int xfIndex) {
        XFRecord xfRec = this.xfTable.getFormat(xfIndex, null);

        this.formats.rotation = xfRec.rotation;

        RunStyle attr;
        double lineSpace;
        // Side padding is half the width of a space in the XF's font, or 30 when the font id is 0
        // or past the list, in which case font 0 measures the line height.
        if (xfRec.fontId - 1 < this.cellRows.size() && xfRec.fontId > 0) {
            attr = new RunStyle((RunStyle) this.cellRows
                    .get(xfRec.fontId));
            this.fontFactory.setFont(attr);
            lineSpace = attr.getCharWidth(' ') / 2.0F;
        } else {
            attr = null;
            lineSpace = 30.0;
        }
        this.formats.rightPadding = this.formats.leftPadding = lineSpace;

        if (attr == null) {
            attr = new RunStyle((RunStyle) this.cellRows.get(0));
            this.fontFactory.setFont(attr);
        }
        int margin1 = (int) attr.getLineHeight();
        this.formats.alignment = xfRec.verticalAlign;

        double cellHeight = this.rowHeight(this.curRow);

        MergeRange mr = this.findMergeAt(this.curRow, this.curCol);

        if (mr != null && mr.firstRow != mr.lastRow) {
            cellHeight = 0.0;
            for (int i = mr.firstRow; i <= mr.lastRow; i++) {
                cellHeight += this.rowHeight(i);
            }
        }

        // Vertical alignment 2 gets bottom padding 5 and 0 gets top padding 30. For 1, when the
        // paddings and one line do not fit, the free height is split evenly. With height 300, a
        // 240-high line and paddings of 30 each, the remaining 0 triggers the split and gives 30
        // and 30. With height 250 and a 260-high line, both paddings become 0.
        if (this.formats.alignment == 2) {
            this.formats.bottomPadding = 5.0;
        } else if (this.formats.alignment == 0) {
            this.formats.topPadding = 30.0;
        } else if (this.formats.alignment == 1) {
            if (cellHeight - this.formats.topPadding
                    - this.formats.bottomPadding - margin1 <= 0.0) {
                int margin3 = (int) cellHeight - margin1;
                if (margin3 > 0)
                    this.formats.topPadding = this.formats.bottomPadding = margin3 / 2.0;
                else {
                    this.formats.topPadding = this.formats.bottomPadding = 0.0;
                }
            }
        } else
            this.formats.topPadding = this.formats.bottomPadding = 30.0;

        // Indents are in pageWidth units plus the space padding; indent 2 with pageWidth 120 and
        // padding 30 gives 270. Alignment 1 has no side padding, 2 pads the right, and 7 pads
        // right for numbers and left otherwise.
        switch (xfRec.horizontalAlign) {
        case 0:
            this.formats.leftPadding = xfRec.indent * this.pageWidth + lineSpace;
            this.formats.rightPadding = 0.0;
            break;
        case 1:
            this.formats.leftPadding = 0.0;
            this.formats.rightPadding = 0.0;
            break;
        case 2:
            this.formats.rightPadding = xfRec.indent * this.pageWidth + lineSpace;
            this.formats.leftPadding = 0.0;
            break;
        case 6:
            // center across selection
            this.formats.styleFlags |= 0x40;
            this.needMergeRangeInfo = true;
            this.formats.leftPadding = 0.0;
            break;
        case 7:
            if (this.formatFlags != 0 && (this.formatFlags & 0x10) <= 0) {
                this.formats.rightPadding = xfRec.indent * this.pageWidth + lineSpace;
                this.formats.leftPadding = 0.0;
                break;
            }
            this.formats.leftPadding = xfRec.indent * this.pageWidth + lineSpace;
            this.formats.rightPadding = 0.0;
            break;
        default:
            DebugLog.log(2,
                    "cell alignment not supportted. Use left alignment as default.\n");
            this.formats.leftPadding = xfRec.indent * this.pageWidth + lineSpace;
            this.formats.rightPadding = 0.0;
            break;
        }
        this.formats.extent = this.rowHeight(this.curRow);

        // Flag 1 marks wrapping cells and 2 non-wrapping ones.
        if (xfRec.wrapText) {
            this.formats.styleFlags |= 1;
        } else
            this.formats.styleFlags |= 2;

        // Number-format flags apply only outside center-across cells. applyFlag adds 8, and a
        // format name containing "General" or equal to "@" adds 0x20.
        if (!this.needMergeRangeInfo && this.formatFlags != 0) {
            if (xfRec.applyFlag)
                this.formats.styleFlags |= 8;
            if (xfRec.fontName != null
                    && (xfRec.fontName.indexOf("General") >= 0
                            || xfRec.fontName.equalsIgnoreCase("@")))
                this.formats.styleFlags |= 0x20;
        }

        // A formatFlags value with bit 4 set is copied to wrapFlags and gives symmetric padding of
        // twice the space width plus the indent.
        if ((this.formatFlags & 4) > 0) {
            this.formats.wrapFlags = this.formatFlags;
            this.formats.rightPadding = this.formats.leftPadding = lineSpace * 2.0
                    + xfRec.indent * this.pageWidth;
        }

        this.formats.leftSpan = this.printSettings.colorForIndexOr(
                xfRec.backgroundFill, -1);
        this.formats.rightSpan = this.printSettings.colorForIndex(xfRec.diagonalBorder);

        // override simple gridlines
        if (this.printGridlines) {
            // Unless the diagonal color is set and not white, each side gets a thin black border
            // of width 3.6. The outer edges of the laid-out area then get width 8.0.
            for (int i = 0; i < 4; i++) {
                if (this.formats.rightSpan == -1
                        || this.formats.rightSpan == 0xFFFFFF) {
                    this.formats.borderSet.setStyle(i,
                            clampAlignment(this.formats.borderSet.typeAt(i)));
                    this.formats.borderSet.setWidth(i, 3.6);
                    this.formats.borderSet.setBorderColor(i, 0);
                }
            }
            // top
            if (this.curRow == this.rowBase) {
                this.formats.borderSet.setStyle(0,
                        clampAlignment(this.formats.borderSet.typeAt(0)));
                this.formats.borderSet.setWidth(0, 8.0);
                this.formats.borderSet.setBorderColor(0, 0);
            }

            // bottom
            if (this.curRow == this.colBase) {
                this.formats.borderSet.setStyle(2,
                        clampAlignment(this.formats.borderSet.typeAt(2)));
                this.formats.borderSet.setWidth(2, 8.0);
                this.formats.borderSet.setBorderColor(2, 0);
            }

            // left
            if (this.curCol == this.colCount) {
                this.formats.borderSet.setStyle(1,
                        clampAlignment(this.formats.borderSet.typeAt(1)));
                this.formats.borderSet.setWidth(1, 8.0);
                this.formats.borderSet.setBorderColor(1, 0);
            }

            // right
            if (this.curCol == this.lastCol) {
                this.formats.borderSet.setStyle(3,
                        clampAlignment(this.formats.borderSet.typeAt(3)));
                this.formats.borderSet.setWidth(3, 8.0);
                this.formats.borderSet.setBorderColor(3, 0);
            }
        }

        // XF borders replace the gridline borders side by side. rowborder records that the top is
        // empty while a bottom border exists, so the cell above still supplies the top.
        boolean rowborder = false;
        if (xfRec.borderBits != 0) {
            for (int side = 0; side < 4; side++)
                this.formats.borderSet.setSegment(side, xfRec.borders[side]);
            if (this.formats.borderSet.typeAt(0) == 0 && xfRec.borders[2] != null)
                rowborder = true;
        }

        // without an own top border, take the bottom border of the cell above
        if ((xfRec.borderBits == 0 || rowborder) && this.colMap != null) {
            // colMap[curCol] holds the XF of the previous cell in this column, so its bottom
            // border becomes this cell's top.
            XFRecord atn = this.xfTable.getFormat(this.colMap[this.curCol], null);
            if (atn.borderBits != 0)
                this.formats.borderSet.setBorder(0, atn.borders[2]);
        }

        // adjust border widths for the scale factor in use
        for (int k = 0; k < 4; k++) {
            // Only nonzero widths are scaled; 8.0 at a factor of 0.9 becomes 7.2.
            if (this.formats.borderSet.getRawWidth(k) > 0.0)
                this.formats.borderSet.setWidth(k, this.formats.borderSet.getRawWidth(k)
                        * this.scaleFactor);
        }
    }

    /**
     * Returns the row's applied flag, ROW option bit 5, and false for rows without an entry.
     */
    @Override
    public final boolean isRowBold(int rowNum) {
        if (this.rows != null && rowNum < this.rows.length) {
            StyleFlags info = this.rows[rowNum];
            if (info != null && info.applied)
                return true;
        }
        return false;
    }
}
