package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Lays out one worksheet: page setup, columns, rows, cells, drawings and
 * headers/footers.
 */
public final class XlsxSheetParser extends SheetTable
        implements ElementListener {

    /**
     * Column count taken from the end of a row's spans ("1:6" gives 6) or from the print range's
     * end.row; compared with the dimension's last column in applyRowHeights and with a merge's
     * lastCol when gridlines are drawn.
     */
    private int repeatCount;

    /**
     * Value of the colour scale's "percent" entry; only the text "50" makes layoutSheet set
     * midpoint.
     */
    private String percentRule;

    /**
     * lastCol as grown from the cell data in resolveExtents; applyRowHeights compares it with
     * lastCol to choose between the dimension's last column and the one before it.
     */
    private int lastUsedColumn;

    /**
     * Drawing part found in the first drawing pass and reused for the second pass after the cells
     * are written.
     */
    private PackagePart drawingRel;

    /** The print range. */
    public CellRange printRange;

    /** The print range copy. */
    private CellRange printRangeCopy;

    /** The range given by the sheet dimension. */
    private CellRange dimensionRange;

    /** Shape id of the last OLE object. */
    private String oleShapeId;

    /**
     * Mean of minValue and maxValue when the percent entry is "50", e.g. 10 and 30 give 20;
     * otherwise it stays 0 and the colour bands in emitCell use 0 as the middle.
     */
    private double midpoint;

    /**
     * Row count reported by the last parsed table part; when non-zero, emitText uses it minus one
     * as the table-style index for column argument 0 and for indexes strictly between hiddenStart
     * and hiddenEnd.
     */
    private int cellStyleIndexA;

    /**
     * Column count reported by the last parsed table part; emitText uses it, minus one when
     * positive, as the table-style index for the remaining positive indexes.
     */
    private int cellStyleIndexB;

    /**
     * Header distance copied from the page margins and handed to every header/footer writer.
     */
    private double headerMargin;

    /**
     * Footer distance, handed to the writers along with headerMargin.
     */
    private double footerMargin;

    /** Cell ranges covered by conditional formatting. */
    private List mergeRanges;

    /**
     * Colour scale of the last conditional-formatting rule that carries one; a later rule replaces
     * an earlier one.
     */
    private ColorList colorScaleRule;

    /**
     * Numeric cell values that fall inside conditional-formatting ranges, filled during the first
     * row pass; a value is added once for each range that contains its cell.
     */
    private List numericValues;

    /**
     * Largest value in numericValues, set only when the colour scale has both a min and a max
     * entry.
     */
    private double maxValue;

    /**
     * Smallest value in numericValues, set under the same condition as maxValue.
     */
    private double minValue;

    /** Colours of the colour scale. */
    private List colorIndices;

    /**
     * Rules of type expression or cellIs that carry a formula, created on first use; drawCell
     * evaluates each of them for every cell it builds.
     */
    private List conditionalFormats;

    /**
     * Table format read from the last table part; used as a fallback fill in drawCell and passed
     * to every buildRunStyle call.
     */
    private DifferentialFormatElement cellStyleRecord;

    /**
     * Value of the sheet's print-titles defined name, or null when the sheet has none.
     */
    private String printTitles;

    /** The row mark. */
    private int rowMark = 0;

    /** The scale of the spreadsheet. */
    public double scale = 1.0;

    /** The sheet index. */
    private int sheetIndex = -1;

    /** The sheet name. */
    private String sheetNameOwner = "";

    /** The sheet name. */
    private String sheetName = "";

    /** The sheet path. */
    private String sheetPath = "";

    /** The print offsets. */
    private CellPosition printOffsets = new CellPosition();

    /** The cell format kind. */
    private int cellFormatKind = 0;

    /** The cell color index. */
    private int cellColorIndex = -1;

    /**
     * Set from the print options' gridLines attribute; when true, drawCell gives unfilled cells
     * thin borders and the outer edges of the area thicker ones, and layoutSheet pads the grid out
     * to the last row and column.
     */
    private boolean hasPrintTitles = false;

    /** The draw pass. */
    private boolean drawingPass = true;

    /** The is hidden col. */
    private boolean hiddenCell = false;

    /** The is hidden row. */
    private boolean hiddenRows = false;

    /** The Conditional style. */
    private DifferentialFormatElement activeConditional = null;

    /** Store current styleset. */
    private ContentList activeStyleSet = null;

    /**
     * Indent set by drawCell from the cell's alignment; emitText writes it to the paragraph's
     * spacingBefore.
     */
    private double leftIndent = 0.0;

    /**
     * Indent set by drawCell for left and general text alignment; emitText writes it to the
     * paragraph's indentOffset.
     */
    private double rightIndent = 0.0;

    /**
     * Header/footer scaleWithDoc setting, true by default; when true the odd, even and first-page
     * header writers get the sheet's scale factor.
     */
    private boolean fitPageWidth = true;

    /**
     * Header/footer differentOddEven setting; it picks the layoutFit variants for the odd and
     * first-page headers and is given to every writer as oddEven.
     */
    private boolean fitPageHeight = false;

    /**
     * Set when the sheet's page setup properties ask to fit to page; it forces fit width and
     * height to 1 when they are not given and drops manual row breaks when a fit height is set.
     */
    private boolean hasFrozenColumns = false;

    /**
     * page order.
     */
    private String pageOrder = "PAGEORDER_NONE";

    /**
     * Set as soon as one merge range is stored; while it is true, resolveExtents widens lastCol to
     * the dimension instead of narrowing it.
     */
    private boolean hasFrozenRows = false;

    /**
     * Set when resolveExtents narrows lastCol to the dimension's last column; applyRowHeights then
     * keeps that column instead of stepping back one.
     */
    private boolean fitToWidth = false;

    /**
     * Set when any conditional-formatting rule has priority 1; emitCell colours cells only when
     * this and colorScaleActive are both true.
     */
    private boolean hasColorScale = false;

    /**
     * Set once any rule of type colorScale is seen; from then on the collected conditional ranges
     * also fix colBase and lastCol.
     */
    private boolean colorScaleActive = false;

    /**
     * True when the colour scale has an entry of type min.
     */
    private boolean hasMinRule = false;

    /**
     * True when the colour scale has an entry of type max.
     */
    private boolean hasMaxRule = false;

    /**
     * Colour chosen for the current cell from the colour scale, or -1 for none; emitCell hands it
     * to sendCell as the fill override.
     */
    private int colorIndex = -1;

    /**
     * Set after the cells when the sheet has a drawing together with OLE objects or a legacy
     * drawing; given to the drawing parser.
     */
    private boolean hasDrawing = false;

    /**
     * Set after the cells when any one of drawing, OLE objects or legacy drawing is present
     * without the combination that sets hasDrawing.
     */
    private boolean hasVml = false;

    /**
     * Shape ids of the first five OLE objects as decimal text, handed to the legacy drawing
     * parser; further objects are not kept.
     */
    private String[] drawingRelIds = new String[5];

    /** Skips growing the used range from the cell data. */
    public boolean skipExtent = false;

    /**
     * Taken from the table part's showGridlines value; passed to buildRunStyle, and when a cell
     * falls back to the table fill, rows with an even index after the first lose that fill.
     */
    private boolean rightToLeft = false;

    /**
     * True while a centre-continuous span is open during the first row pass, so the next empty
     * adjacent cell extends it instead of starting a new one.
     */
    private boolean centerContinuous = false;

    /** Marks the start/end of a centre-continuous block of text. */
    private CenterSpan centerSpan = null;

    /**
     * Number of columns tracked: the length of columnWidths, and column elements are clipped to
     * it.
     */
    private int columnCount = 256;

    /** First column of the area to lay out (zero-based); rowBase..colBase are its rows. */
    private int colStart;


    /**
     * Initial length of rowHeights and the limit past which rowHeight returns the default height.
     */
    private int rowCount = 1000;

    /**
     * Per-column widths; -1 marks a column with no width of its own and 0 a hidden column.
     */
    private double[] columnWidths = new double[columnCount];

    /**
     * Per-row heights in the units applyRowHeights stores, multiplied by 20 in rowHeight; -1 marks
     * an unset row.
     */
    private float[] rowHeights = new float[rowCount];

    /**
     * Row format found by drawCell's last row lookup, paired with currentRow.
     */
    private CellFormatHandler currentCell = null;

    /**
     * Zero-based index of the row whose format is held in currentCell.
     */
    private int currentRow = 0;

    /**
     * Rows of the sheet data, with entries from list index 2000 on set to null.
     */
    private ArrayList rowList = null;

    /** The sheet data. */
    private WorksheetHandler sheetData = null;

    /** The workbook. */
    private WorkbookParser workbook;

    /** The rels. */
    private PackagePart relationships;

    /**
     * Creates the parser and parses the sheet part.
     *
     * @param src        the workbook
     * @param rels       the sheet part
     * @param sheetIndex the sheet index
     */
    XlsxSheetParser(WorkbookParser src, PackagePart rels, int sheetIndex) {
        this.workbook = src;
        this.relationships = rels;
        this.sheetIndex = sheetIndex;
        // Shared state is taken from the workbook: its sheet name, format defaults, writer,
        // options and run-style list.
        sheetNameOwner = src.sheetName;
        selectionState = src.defaults;
        writer = src.context;
        styleSheet = src.options;
        cellRows = src.runList;
        // pageWidth is the factor layoutSheet multiplies defaultColWidth by, and pageHeight is the
        // default column width that columnWidth falls back to.
        pageWidth = 105.0;
        pageHeight = defaultLimit;
        // contentWidth is the default row height in rowHeight's units; rowHeights holds it divided
        // by 20, so 288 with a zero margin becomes 14.4.
        contentWidth = 288.0 - margin / 2.0;

        // sheetName and sheetPath, split from the output directory when one is configured and
        // otherwise from the package name, become the text and formatCode of the header/footer
        // writers.
        if (ConversionConfig.outputDirectory != null)
            this.splitSheetPath(ConversionConfig.outputDirectory);
        else
            this.splitSheetPath(rels.getPackage().getName());

        // -1 means no width of its own; columnWidth then falls back to the default width.
        for (int i = 0; i < columnWidths.length; i++) {
            columnWidths[i] = -1.0;
        }
        // -1 means unset; rowHeight treats any non-positive entry as the default row height.
        for (int i = 0; i < rowHeights.length; i++) {
            rowHeights[i] = -1.0F;
        }

        SaxContentHandler handler = new SaxContentHandler();

        // Both end handlers must be registered before parseSource runs; onEnd tells the two
        // elements apart by the numbers given here.
        handler.enableLenientMode();
        handler.addEndHandler(this, 28, ParseContext.elementInfo(2403));
        handler.addEndHandler(this, 28, ParseContext.elementInfo(656));

        handler.parseSource(rels);
    }

    /**
     * Maps pageOrder to the split mode: overThenDown gives 2, and downThenOver or any other value,
     * including the initial "PAGEORDER_NONE", gives 1. Called before each second drawing pass and
     * for every cell in the drawing row pass.
     */
    private void applyPageOrder() {
        sheetModel.splitMode = 1;
        if (pageOrder.equalsIgnoreCase("overThenDown"))
            sheetModel.splitMode = 2;
        else if (pageOrder.equalsIgnoreCase("downThenOver"))
            sheetModel.splitMode = 1;
    }

    /**
     * Split a sheet path into sheet name and sheet path.
     *
     * @param path the path
     */
    private void splitSheetPath(String path) {
        int index;

        // Uses the last '/' when the path has one and otherwise the last '\', so
        // "out/dir/book.xlsx" gives name "book.xlsx" and path "out/dir"; a path with no separator
        // is all name with an empty path, and null gives "Unknown" for both.
        if (path == null) {
            sheetName = "Unknown";
            sheetPath = "Unknown";
        } else {
            if (path.indexOf('/') >= 0)
                index = path.lastIndexOf('/');
            else
                index = path.lastIndexOf('\\');

            if (index < 0) {
                sheetName = path;
                sheetPath = "";
            } else {
                sheetName = path.substring(index + 1);
                sheetPath = path.substring(0, index);
            }
        }
    }

    /**
     * Start tags only produce a log line.
     */
    @Override
    public final void onStart(SaxContentHandler handler) {
        handler.getAncestor().identifier.getDepth();
        DebugLog.log(2, "ParseSheet: Unknown Element\n");
    }

    /**
     * Runs when a registered sheet root ends and lays out the sheet from its parsed handler.
     */
    @Override
    public final void onEnd(SaxContentHandler handler) {
        StackEntry ancestor = handler.getAncestor();

        // Element 656 carries the settings in a ChartsheetHandler with no worksheet data, and
        // element 2403 carries the worksheet itself.
        switch (ancestor.identifier.getDepth()) {
            // A chartsheet clears sheetData, so every worksheet-only branch of layoutSheet is
            // skipped and page setup, margins, drawings and headers come from the chartsheet
            // handler.
            case 656: {
                ChartsheetHandler rule = (ChartsheetHandler) ancestor.handler;
                this.sheetData = null;
                layoutSheet(rule);
                break;
            }
            case 2403:
                // A worksheet is laid out with its parsed handler in sheetData and no chartsheet.
                this.sheetData = (WorksheetHandler) ancestor.handler;
                layoutSheet(null);
                break;

            default:
                DebugLog.log(0, "ParseSheet: Unknown Element\n");
                break;
        }
    }

    /**
     * Writes the whole sheet as one section, in this order: page setup and margins, first drawing
     * passes, column widths, extents and merges, headers and footers, table parts, conditional
     * formatting, the two row passes, padding of the last row, closing of the table, second
     * drawing passes and the section end. Since onEnd sets only one of sheetData and multisheet,
     * the two are never both present.
     */
    private void layoutSheet(ChartsheetHandler multisheet) {
        // Used only to measure the character width that column widths are scaled by.
        LayoutBuilder formatter = new LayoutBuilder(styleSheet, selectionState,
                null);
        // the sheet is only laid out when one of its views is flagged
        boolean showRuler = false;

        if (sheetData != null && sheetData.sheetViews != null
                && sheetData.sheetViews.sheetViews != null) {
            // The sheet is laid out when any worksheet view has tabSelected true; a missing
            // attribute counts as not selected.
            ArrayList list = (ArrayList) sheetData.sheetViews.sheetViews;
            for (int i = 0; i < list.size(); i++) {
                Object obj = list.get(i);
                if (obj instanceof SheetView) {
                    SheetView sheet1 = (SheetView) obj;
                    if (sheet1.tabSelected != null && sheet1.tabSelected) {
                        showRuler = true;
                        break;
                    }
                }
            }
        }

        if (multisheet != null && multisheet.sheetViews != null
                && multisheet.sheetViews.views != null) {
            // The same check over the chartsheet's views.
            List list = multisheet.sheetViews.views;
            for (int i = 0; i < list.size(); i++) {
                SheetViewHandler sheet1 = (SheetViewHandler) list.get(i);
                if (sheet1.tabSelected != null && sheet1.tabSelected) {
                    showRuler = true;
                    break;
                }
            }
        }
        // Nothing is written for a sheet with no selected view; all layout below sits inside this
        // branch.
        if (showRuler) {
            // The print titles are looked up by their reserved defined name, scoped to this
            // sheet's index.
            printTitles = workbook.lookupName("_xlnm.Print_Titles", sheetIndex);

            if (printTitles != null) {
                // Print titles are read from their rows part, as in "Sheet1!$1:$3", and column
                // parts are skipped. The part after '!' is split at ':' and the first character of
                // each half dropped, giving hiddenStart 0 and hiddenEnd 2.
                for (String part : printTitles.split(",")) {
                    String[] range = part.substring(part.indexOf('!') + 1).split(":");
                    if (range.length < 2)
                        continue;
                    try {
                        int start = Integer.parseInt(range[0].substring(1,
                                range[0].length())) - 1;

                        int end = Integer.parseInt(range[1].substring(1,
                                range[1].length())) - 1;
                        // Only a part that parses as two row numbers is kept, and the last such
                        // part wins; resolveExtents uses hiddenStart and hiddenEnd to pull the
                        // print area up, and emitText uses them to pick the table style.
                        hiddenStart = start;
                        hiddenEnd = end;
                    } catch (NumberFormatException e) {
                    }
                }
            }

            // Every margin starts at 1440 and is replaced when the sheet or chartsheet has page
            // margins.
            columnMetrics = new SectionLayout();
            columnMetrics.setLeftMarginBase(1440);
            columnMetrics.setRightMarginBase(1440);
            columnMetrics.setNextContentWidth(1440);
            columnMetrics.setNextContentHeight(1440);
            // paper code default: Letter
            int paperCode = 1;
            // Set for landscape orientation; the chartsheet's orientation is checked before the
            // worksheet's.
            boolean lan = false;

            if (sheetData != null && sheetData.printOptions != null) {
                if (sheetData.printOptions.horizontalCentered != null) {
                    sheetData.printOptions.horizontalCentered.booleanValue();
                    centerHorizontally = 1;
                    sheetModel.centerHorizontally = 1;
                }
                if (sheetData.printOptions.verticalCentered != null) {
                    sheetData.printOptions.verticalCentered.booleanValue();
                    sheetModel.centerVertically = 1;
                }
            }

            if (sheetData != null && sheetData.sheetProperties != null
                    && sheetData.sheetProperties.pageSetupProperties != null
                    && sheetData.sheetProperties.pageSetupProperties.fitToPage != null
                    && sheetData.sheetProperties.pageSetupProperties.fitToPage) {
                // fitToPage turns on the fit behaviour: fit width 1 now, and later fit height 1
                // when none is given and no manual row breaks when a fit height is set.
                hasFrozenColumns = true;
                sheetModel.fitWidth = 1;
            }

            if (sheetData != null && sheetData.sheetFormat != null
                    && sheetData.sheetFormat.defaultRowHeight != 0.0) {
                // defaultRowHeight times 20, minus half the margin, becomes the default row
                // height, e.g. 15 with a zero margin gives 300, which rowHeights later stores as
                // 15.
                this.contentWidth = sheetData.sheetFormat.defaultRowHeight * 20.0 - margin / 2.0;
                CellFormatHandler cellStyle = findCellStyleAt(0);
                // With merges present and a format on column 0, twice the margin is taken off
                // instead of half.
                if (sheetData.mergeCells != null && cellStyle != null) {
                    contentWidth = sheetData.sheetFormat.defaultRowHeight * 20.0 - margin * 2.0;
                }
            }
            if (sheetData != null && sheetData.sheetFormat != null
                    && sheetData.sheetFormat.defaultColWidth != null) {
                // The default column width is defaultColWidth times pageWidth, e.g. 8.43 times 105
                // gives 885.15; columnWidth uses it for any column without a width of its own.
                pageHeight = sheetData.sheetFormat.defaultColWidth * pageWidth;
            }

            if ((sheetData != null && sheetData.pageSetup != null)
                    || (multisheet != null && multisheet.pageSetup != null)) {
                // A page order of downThenOver or overThenDown is stored as its XML text for
                // applyPageOrder; any other value leaves pageOrder unchanged.
                if (sheetData != null && sheetData.pageSetup.pageOrder != null) {
                    PageOrder pageOrderSetting = sheetData.pageSetup.pageOrder;
                    if (pageOrderSetting == PageOrder.DOWN_THEN_OVER)
                        this.pageOrder = PageOrder.DOWN_THEN_OVER.getXmlValue();
                    else if (pageOrderSetting == PageOrder.OVER_THEN_DOWN)
                        this.pageOrder = PageOrder.OVER_THEN_DOWN.getXmlValue();
                }

                if (multisheet != null
                        && multisheet.pageSetup.orientation == PageOrientation.LANDSCAPE) {
                    lan = true;
                } else if (sheetData != null && sheetData.pageSetup.orientation == PageOrientation.LANDSCAPE) {
                    lan = true;
                }

                // The chartsheet's paper size is preferred; with no size at all the default code
                // stays.
                if (multisheet != null && multisheet.pageSetup.paperSize != null) {
                    paperCode = multisheet.pageSetup.paperSize.intValue();
                } else if (sheetData != null
                        && sheetData.pageSetup.paperSize != null) {
                    paperCode = sheetData.pageSetup.paperSize.intValue();
                }

                if (sheetData != null && sheetData.pageSetup.scalePercent != null) {
                    // scalePercent is a percentage, so 75 becomes a scale of 0.75; the scale later
                    // multiplies widths, heights, font sizes and drawing offsets.
                    scale = sheetData.pageSetup.scalePercent.doubleValue() / 100.0;
                }
                if (sheetData != null && sheetData.pageSetup.fitWidth != null) {
                    // An explicit fitWidth replaces the 1 set by fitToPage; a fitWidth of -1 falls
                    // back to 1 while fitToPage is on.
                    sheetModel.fitWidth = sheetData.pageSetup.fitWidth.intValue();
                }
                if (hasFrozenColumns && sheetModel.fitWidth == -1) {
                    sheetModel.fitWidth = 1;
                }

                if (sheetData != null && sheetData.pageSetup.fitHeight != null) {
                    sheetModel.fitHeight = sheetData.pageSetup.fitHeight.intValue();
                }
                // With fitToPage on, a missing fitHeight attribute means a fit height of 1.
                if (hasFrozenColumns && sheetData.pageSetup.fitHeight == null) {
                    sheetModel.fitHeight = 1;
                }
            }

            PageScale pageScale = new PageScale();
            // PageScale turns the paper code, orientation and scale into the page width and height
            // given to the section.
            pageScale.compute(paperCode, lan, scale);
            columnMetrics.setNextPageWidth(pageScale.getWidth());
            columnMetrics.setNextPageHeight(pageScale.getHeight());

            DebugLog.logDouble(0, "scale factor = %f\n", scale);
            // A scale other than 1 is also reported on standard output.
            if (scale != 1.0)
                System.out.printf(
                        "!!!Warning: scale factor(%1.2f) applied!\n",
                        new Double(scale));

            // The workbook's shared run styles are scaled by the same factor before any text is
            // written.
            workbook.scaleRuns(scale);

            if (sheetData != null && sheetData.printOptions != null
                    && sheetData.printOptions.gridLines != null) {
                // The gridLines print option drives both the model's gridlines and the border
                // drawing in drawCell.
                hasPrintTitles = sheetData.printOptions.gridLines;

                sheetModel.gridlines = hasPrintTitles;
            }

            if (sheetData != null && sheetData.pageMargins != null) {
                // Margins are multiplied by 1440 and truncated, so 0.75 gives 1080; top and bottom
                // go to the next content width and height setters, and the header and footer
                // distances become the forced top and bottom margins.
                columnMetrics.setLeftMarginBase((int) (sheetData.pageMargins.left * 1440.0));
                columnMetrics.setRightMarginBase((int) (sheetData.pageMargins.right * 1440.0));
                columnMetrics.setNextContentWidth((int) (sheetData.pageMargins.top * 1440.0));
                columnMetrics.setNextContentHeight((int) (sheetData.pageMargins.bottom * 1440.0));
                headerMargin = sheetData.pageMargins.header;
                footerMargin = sheetData.pageMargins.footer;
                columnMetrics.setForcedTopMargin((int) (sheetData.pageMargins.header * 1440.0));
                columnMetrics
                        .setForcedBottomMargin((int) (sheetData.pageMargins.footer * 1440.0));
            } else if ((multisheet != null && multisheet.pageMargins != null)) {
                // Chartsheet margins are converted the same way when the worksheet gives none.
                columnMetrics.setLeftMarginBase((int) (multisheet.pageMargins.left * 1440.0));
                columnMetrics.setRightMarginBase((int) (multisheet.pageMargins.right * 1440.0));
                columnMetrics.setNextContentWidth((int) (multisheet.pageMargins.top * 1440.0));
                columnMetrics.setNextContentHeight((int) (multisheet.pageMargins.bottom * 1440.0));
                headerMargin = multisheet.pageMargins.header;
                footerMargin = multisheet.pageMargins.footer;
                columnMetrics
                        .setForcedTopMargin((int) (multisheet.pageMargins.header * 1440.0));
                columnMetrics
                        .setForcedBottomMargin((int) (multisheet.pageMargins.footer * 1440.0));
            }

            // Four numbers returned by a drawing pass; when any is non-zero they replace the first
            // row, first column, last row and last column.
            int[] drawingOffset = null;

            if ((sheetData != null && sheetData.drawing != null)
                    || (multisheet != null && multisheet.drawing != null)) {
                RelationshipKey drawingRelId = null;
                if (sheetData != null && sheetData.drawing != null) {
                    String drawingId = sheetData.drawing.value;
                    drawingRelId = new RelationshipKey(drawingId);
                } else if (multisheet != null && multisheet.drawing != null) {
                    String drawingId = multisheet.drawing.value;
                    drawingRelId = new RelationshipKey(drawingId);
                }

                DebugLog.log(0, "$$Drawing relId="
                        + drawingRelId.toString() + "\n");
                DebugLog.addIndent(2, 4);
                // The first drawing pass runs before any cell is written, with drawingPass false
                // and both drawing flags still false.
                drawingRel = relationships.getRelatedPartById(drawingRelId);
                drawingPass = false;
                drawingOffset = workbook.renderer
                        .parseDrawings(drawingRel, workbook.theme, this, columnMetrics,
                                null, drawingPass, hasDrawing, hasVml);
            }

            if ((sheetData != null && sheetData.legacyDrawing != null)
                    || (multisheet != null && multisheet.legacyDrawing != null)) {
                // The legacy drawing part is found by the VML drawing relationship type, not by an
                // id.
                PackagePart legacyRel;
                drawingPass = false;

                if (sheetData != null && sheetData.legacyDrawing != null) {
                    String legacyDrawingId = sheetData.legacyDrawing.value;
                    new RelationshipKey(legacyDrawingId);
                } else if (multisheet != null && multisheet.legacyDrawing != null) {
                    String legacyDrawingId = multisheet.legacyDrawing.value;
                    new RelationshipKey(legacyDrawingId);
                }
                legacyRel = relationships.getRelatedPartByType(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/vmlDrawing");

                // drawingRelIds is still empty here, since the OLE shape ids are filled in only
                // after the cells; when both kinds of drawing exist, this result replaces the
                // first one's offsets.
                drawingOffset = workbook.renderer
                        .parseDrawings(legacyRel, workbook.theme, this,
                                columnMetrics, drawingRelIds, drawingPass,
                                hasDrawing, hasVml);
            }

            if (drawingOffset != null
                    && (drawingOffset[0] != 0 || drawingOffset[1] != 0
                    || drawingOffset[2] != 0 || drawingOffset[3] != 0)) {
                // The offsets set rowBase, colStart, colBase and lastCol in that order;
                // printOffsets keeps the last row and last column so resolveExtents can tell them
                // from the values it derives.
                rowBase = drawingOffset[0];
                colStart = drawingOffset[1];
                colBase = drawingOffset[2];
                lastCol = drawingOffset[3];
                printOffsets.column = colBase;
                printOffsets.row = lastCol;
            }

            DebugLog.log(0, ">Section\n");
            // Opens the section that appendEndSection closes at the end of this branch; the log
            // indent added next is removed there as well.
            writer.appendStory(columnMetrics, 0, 0);
            DebugLog.addIndent(2, 4);

            if (sheetData != null && sheetData.rowBreaks != null) {
                sheetData.rowBreaks.count.intValue();
                sheetData.rowBreaks.count.intValue();
                if (sheetData.rowBreaks.breaks != null) {
                    List rowMarkList = sheetData.rowBreaks.breaks;
                    // One slot per break element; a break that is not manual leaves its slot at 0,
                    // and the same array is handed to the model.
                    int[] row = new int[rowMarkList.size()];
                    for (int j = 0; j < rowMarkList.size(); j++) {
                        PageBreakElement marker = (PageBreakElement) rowMarkList.get(j);
                        if (marker.manual)
                            row[j] = marker.itemId.intValue();
                        sheetModel.pageBreakRows = row;
                    }
                    // With fitToPage on and a non-zero fit height, manual row breaks are dropped.
                    if (hasFrozenColumns && sheetModel.fitHeight != 0) {
                        sheetModel.pageBreakRows = null;
                    }
                }
            }

            // Column widths: each column element covers min to max, one-based, clipped to
            // columnCount, and writes into the zero-based slots.
            if (sheetData != null && sheetData.columns != null) {
                ListIterator i = sheetData.columns.listIterator();
                while (i.hasNext()) {
                    ListIterator j = ((ColumnGroup) i.next()).cols.listIterator();
                    while (j.hasNext()) {
                        long cellStyleIndex = 0L;
                        // hiddenCell is a field, so the hidden flag of the last column element
                        // read stays set afterwards and changes how columnWidth treats unset
                        // entries.
                        hiddenCell = false;

                        ColumnHandler colItem = (ColumnHandler) j.next();

                        if (colItem.hidden != null)
                            hiddenCell = colItem.hidden;

                        long max = colItem.max;
                        if (max > columnCount)
                            max = columnCount;
                        // A styled column whose format applies a fill raises spanLimit to its last
                        // zero-based index, so rows are padded out across filled columns.
                        if (colItem.style != null) {
                            cellStyleIndex = colItem.style;
                            CellFormatHandler cellStyle = findCellStyle(cellStyleIndex);
                            if (cellStyle != null && cellStyle.applyFill != null
                                    && max - 1L > spanLimit) {
                                spanLimit = (int) max - 1;
                            }
                        }

                        ContentList runList = null;
                        if (activeConditional != null) {
                            runList = activeConditional.font;
                        }
                        // The character width is measured with the column's format and any active
                        // conditional font.
                        double charWidth = formatter.measureCharWidth(workbook.buildRunStyle(0L,
                                cellStyleIndex, runList, null, false, rightToLeft,
                                cellStyleRecord));
                        // Worked example: a charWidth of 105 gives 7 pixels, and a width of 8.43
                        // gives 7 * ((7.72 * 256 + 128 / 7) / 256) * 15 + 60, about 878.1; hidden
                        // columns get 0. A min below 1 starts at column 1.
                        for (int m = (int) Math.max(colItem.min, 1L); m <= max; m++) {
                            double pixels = charWidth / 1440.0 * 96.0;
                            if (!hiddenCell) {
                                columnWidths[m - 1] = pixels
                                        * (((colItem.width - 0.71) * 256.0 + 128.0 / pixels) / 256.0)
                                        * 15.0 + 60.0;
                            } else {
                                columnWidths[m - 1] = 0.0;
                            }
                        }
                    }
                    // After each column group, every slot still at -1 takes the default width, so
                    // columns not listed use pageHeight.
                    for (int i1 = 0; i1 < columnWidths.length; i1++) {
                        if (columnWidths[i1] == -1.0)
                            columnWidths[i1] = pageHeight;
                    }
                }
            }
            // resolveExtents must run before the merges: it sets fixedLayout and the first and
            // last rows and columns that merges are clipped to or widen.
            resolveExtents(sheetData);
            if (sheetData != null && sheetData.mergeCells != null) {
                // Merges stop being recorded once the merges array is full.
                ListIterator i = sheetData.mergeCells.items.listIterator();
                while (i.hasNext()) {
                    if (this.mergeCount >= merges.length)
                        break;
                    CellRange mcr = parseRange(((RefElement) i.next()).ref);
                    MergeRange mte = new MergeRange();

                    // parseRange keeps rows in column and columns in row, so "B2:D3" gives
                    // firstRow 1, lastRow 2, firstCol 1 and lastCol 3.
                    mte.firstRow = mcr.start.column;
                    mte.lastRow = mcr.end.column;
                    mte.firstCol = mcr.start.row;
                    mte.lastCol = mcr.end.row;

                    mte.index = this.mergeCount;
                    // With a print area, merges wholly outside its columns are dropped and the
                    // rest are clipped to colStart..lastCol; without one, a merge widens the last
                    // row and last column.
                    if (this.fixedLayout) {
                        if (mte.lastCol < this.colStart
                                || mte.firstCol > this.lastCol)
                            continue;

                        if (mte.firstCol < this.colStart)
                            mte.firstCol = this.colStart;

                        if (mte.lastCol > this.lastCol)
                            mte.lastCol = this.lastCol;
                    } else {
                        this.lastCol = Math.max(mte.lastCol, this.lastCol);
                        this.colBase = Math.max(mte.lastRow, this.colBase);
                    }
                    hasFrozenRows = true;
                    merges[this.mergeCount++] = mte;
                }
                // buildMergeIndex runs once all merges are stored and before the row passes look
                // merges up.
                buildMergeIndex();
            }

            // apply header/footer properties
            if ((sheetData != null && sheetData.headerFooter != null)
                    || (multisheet != null && multisheet.headerFooter != null)) {

                // alignWithMargins defaults to true, which resets the forced top and bottom
                // margins to the current ones; when false, forced left and right margins come from
                // sideMargin.
                boolean horizontal = true;

                if (sheetData != null && sheetData.headerFooter.scaleWithDoc != null)
                    fitPageWidth = sheetData.headerFooter.scaleWithDoc;
                else if (multisheet != null && multisheet.headerFooter.scaleWithDoc != null)
                    fitPageWidth = multisheet.headerFooter.scaleWithDoc;

                if (sheetData != null && sheetData.headerFooter.differentOddEven != null)
                    fitPageHeight = sheetData.headerFooter.differentOddEven;
                else if (multisheet != null && multisheet.headerFooter.differentOddEven != null)
                    fitPageHeight = multisheet.headerFooter.differentOddEven;

                if (sheetData != null && sheetData.headerFooter.alignWithMargins != null)
                    horizontal = sheetData.headerFooter.alignWithMargins;
                else if (multisheet != null && multisheet.headerFooter.alignWithMargins != null)
                    horizontal = multisheet.headerFooter.alignWithMargins;

                // differentFirst turns on the section's hasOverflow flag.
                if (sheetData != null && sheetData.headerFooter != null
                        && sheetData.headerFooter.differentFirst != null
                        && sheetData.headerFooter.differentFirst)
                    columnMetrics.hasOverflow = true;

                if (horizontal == false) {
                    columnMetrics
                            .setForcedLeftMargin((int) (sideMargin * 1440.0));
                    columnMetrics
                            .setForcedRightMargin((int) (sideMargin * 1440.0));
                } else {
                    columnMetrics.setForcedTopMargin(columnMetrics
                            .getTopMargin(0));
                    columnMetrics.setForcedBottomMargin(columnMetrics
                            .getBottomMargin(0));
                }

                TextBlockWriter tbw;

                // Each of the six header/footer blocks gets its own writer, prefers the
                // worksheet's text over the chartsheet's, writes it with the first run style and
                // ends with its own layout call; any block that needs auto-fit turns on the
                // model's autoFit.
                if ((sheetData != null && sheetData.headerFooter.oddHeader != null)
                        || (multisheet != null && multisheet.headerFooter.oddHeader != null)) {
                    tbw = newTextBlockWriter();
                    if (fitPageWidth)
                        tbw.scaleFactor = (scale);
                    if (sheetData != null && sheetData.headerFooter.oddHeader != null)
                        tbw.write(sheetData.headerFooter.oddHeader.toString(),
                                (RunStyle) cellRows.get(0));
                    else if (multisheet != null && multisheet.headerFooter.oddHeader != null)
                        tbw.write(multisheet.headerFooter.oddHeader.toString(),
                                (RunStyle) cellRows.get(0));

                    if (tbw.needsAutoFit)
                        sheetModel.autoFit = true;

                    // The odd header uses layoutFit when odd and even pages differ and layoutPlain
                    // otherwise.
                    if (fitPageHeight)
                        tbw.layoutFit();
                    else
                        tbw.layoutPlain();
                }
                if ((sheetData != null && sheetData.headerFooter.oddFooter != null)
                        || (multisheet != null && multisheet.headerFooter.oddFooter != null)) {
                    tbw = newTextBlockWriter();
                    if (fitPageWidth)
                        tbw.scaleFactor = (scale);
                    if (sheetData != null && sheetData.headerFooter.oddFooter != null)
                        tbw.write(sheetData.headerFooter.oddFooter.toString(),
                                (RunStyle) cellRows.get(0));
                    else if ((multisheet != null && multisheet.headerFooter.oddFooter != null))
                        tbw.write(multisheet.headerFooter.oddFooter.toString(),
                                (RunStyle) cellRows.get(0));

                    if (tbw.needsAutoFit)
                        sheetModel.autoFit = true;

                    tbw.layoutDone();
                }
                if ((sheetData != null && sheetData.headerFooter.evenHeader != null)
                        || ((multisheet != null && multisheet.headerFooter.evenHeader != null))) {
                    tbw = newTextBlockWriter();
                    if (fitPageWidth)
                        tbw.scaleFactor = (scale);

                    if (sheetData != null && sheetData.headerFooter.evenHeader != null)
                        tbw.write(sheetData.headerFooter.evenHeader.toString(),
                                (RunStyle) cellRows.get(0));
                    else if (multisheet != null && multisheet.headerFooter.evenHeader != null)
                        tbw.write(multisheet.headerFooter.evenHeader.toString(),
                                (RunStyle) cellRows.get(0));

                    if (tbw.needsAutoFit)
                        sheetModel.autoFit = true;

                    tbw.layoutEnd();
                }

                if ((sheetData != null && sheetData.headerFooter.evenFooter != null)
                        || (multisheet != null && multisheet.headerFooter.evenFooter != null)) {

                    tbw = newTextBlockWriter();
                    if (fitPageWidth)
                        tbw.scaleFactor = (scale);
                    if (sheetData != null && sheetData.headerFooter.evenFooter != null)
                        tbw.write(sheetData.headerFooter.evenFooter.toString(),
                                (RunStyle) cellRows.get(0));
                    else if (multisheet != null && multisheet.headerFooter.evenFooter != null)
                        tbw.write(multisheet.headerFooter.evenFooter.toString(),
                                (RunStyle) cellRows.get(0));

                    if (tbw.needsAutoFit)
                        sheetModel.autoFit = true;

                    tbw.layoutEndBox();
                }

                if ((sheetData != null && sheetData.headerFooter.firstHeader != null)
                        || (multisheet != null && multisheet.headerFooter.firstHeader != null)) {
                    tbw = newTextBlockWriter();
                    if (fitPageWidth)
                        tbw.scaleFactor = (scale);

                    if (sheetData != null && sheetData.headerFooter.firstHeader != null)
                        tbw.write(sheetData.headerFooter.firstHeader.toString(),
                                (RunStyle) cellRows.get(0));
                    else if (multisheet != null && multisheet.headerFooter.firstHeader != null)
                        tbw.write(multisheet.headerFooter.firstHeader.toString(),
                                (RunStyle) cellRows.get(0));

                    if (tbw.needsAutoFit)
                        sheetModel.autoFit = true;

                    // The first-page header makes the same choice with the Alt variants.
                    if (fitPageHeight)
                        tbw.layoutFitAlt();
                    else
                        tbw.layoutPlainAlt();
                }

                if ((sheetData != null && sheetData.headerFooter.firstFooter != null)
                        || (multisheet != null && multisheet.headerFooter.firstFooter != null)) {

                    tbw = newTextBlockWriter();
                    // The first-page footer always gets the scale factor, whatever scaleWithDoc
                    // says.
                    tbw.scaleFactor = (scale);

                    if (sheetData != null && sheetData.headerFooter.firstFooter != null)
                        tbw.write(sheetData.headerFooter.firstFooter.toString(),
                                (RunStyle) cellRows.get(0));
                    else if (multisheet != null && multisheet.headerFooter.firstFooter != null)
                        tbw.write(multisheet.headerFooter.firstFooter.toString(),
                                (RunStyle) cellRows.get(0));

                    if (tbw.needsAutoFit)
                        sheetModel.autoFit = true;

                    tbw.layoutTail();
                }
            }

            // Each table part is parsed from its relationship target; the outer loop repeats the
            // whole pass count times, and the fields set keep the values from the last listed
            // part.
            if (sheetData != null && sheetData.tableParts != null) {
                int tablePartCnt = sheetData.tableParts.count.intValue();
                for (int i = 0; i < tablePartCnt; i++) {

                    List arrtablePart = sheetData.tableParts.items;
                    for (int p = 0; p < arrtablePart.size(); p++) {
                        String target = ((RelationshipHandler) arrtablePart.get(p)).target;
                        RelationshipKey id = new RelationshipKey(target);

                        PackagePart localrel = relationships.getRelatedPartById(id);
                        SheetParser sheetParser = new SheetParser(localrel);

                        // parse format
                        cellStyleRecord = sheetParser.getTableFormat();

                        // The table part's values become rightToLeft and the two table-style
                        // indexes emitText uses.
                        rightToLeft = sheetParser.showGridlines;
                        cellStyleIndexA = sheetParser.rowCount;
                        cellStyleIndexB = sheetParser.columnCount;
                        if (sheetParser.sheetName != null) {
                            Integer.parseInt(sheetParser.sheetName.split(" ")[1]);
                        }
                    }
                }
            }

            // Conditional formatting
            if (sheetData != null && sheetData.conditionalFormatting != null) {
                // Every range of every conditional-formatting group is collected, whatever its
                // rules; these ranges decide which numeric cells feed and receive the colour
                // scale.
                mergeRanges = new ArrayList<>();

                for (int i = 0; i < sheetData.conditionalFormatting.size(); i++) {
                    ConditionalGroup formatNode = (ConditionalGroup) sheetData.conditionalFormatting.get(i);
                    if (formatNode.refs != null) {
                        for (int m = 0; m < formatNode.refs.size(); m++) {
                            CellRange mcr = parseRange((String) formatNode.refs.get(m));
                            mergeRanges.add(mcr);
                        }
                    }
                    if (formatNode.rules != null) {
                        for (int j = 0; j < formatNode.rules.size(); j++) {
                            CfRuleHandler condNode = (CfRuleHandler) formatNode.rules.get(j);
                            // The flags are gathered across all groups, not per group.
                            if (condNode.priority == 1)
                                hasColorScale = true;
                            if (condNode.ruleType.getXmlValue().equalsIgnoreCase(
                                    "colorScale"))
                                colorScaleActive = true;
                            if (condNode.colorScale != null)
                                colorScaleRule = condNode.colorScale;
                            if ((condNode.ruleType.getXmlValue()
                                    .equalsIgnoreCase("expression") || condNode.ruleType
                                    .getXmlValue().equalsIgnoreCase("cellIs"))
                                    && condNode.formulas != null) {
                                // Expression and cellIs rules with a formula become
                                // ConditionalRule objects: first formula, priority,
                                // differential-format id (0 when absent), rule type, operator text
                                // and the group's ranges.
                                int dxfId =
                                        (condNode.dxfId != null) ? condNode.dxfId
                                                .intValue() : 0;
                                ConditionalRule condition = new ConditionalRule(
                                        (String) condNode.formulas.get(0),
                                        condNode.priority, dxfId,
                                        condNode.ruleType.toString());
                                if (condNode.operator != null) {
                                    condition.operator = new String(
                                            condNode.operator.toString());
                                }
                                // process range
                                if (formatNode.refs != null) {
                                    condition.items = new ArrayList<>();
                                    for (int q = 0; q < formatNode.refs.size(); q++) {
                                        CellRange mcr = parseRange((String) formatNode.refs.get(q));
                                        condition.items.add(mcr);
                                    }
                                }
                                if (conditionalFormats == null)
                                    conditionalFormats = new ArrayList<>();

                                conditionalFormats.add(condition);
                            }
                        }
                    }
                    // Once a colour scale has been seen, the furthest end row and end column over
                    // all collected ranges replace colBase and lastCol; "A1:C10" and "B2:E5" give
                    // colBase 9 and lastCol 4.
                    if (colorScaleActive) {
                        int lc = 0;
                        int lr = 0;
                        for (int m = 0; m < mergeRanges.size(); m++) {
                            CellRange mce = (CellRange) mergeRanges.get(m);
                            if (mce.end.column > lc)
                                lc = mce.end.column;
                            if (mce.end.row > lr)
                                lr = mce.end.row;
                        }
                        lastCol = lr;
                        colBase = lc;
                    }
                }
            }

            // Rows before colBase start at the default height in points. When colBase passes
            // the array's length, the array is replaced by one of length colBase.
            for (int i = 0; i < colBase; i++) {
                if (colBase > rowHeights.length) {
                    rowHeights = new float[colBase];
                }
                // With a default height of 300, each of these rows starts at 15.
                rowHeights[i] = (float) this.contentWidth / 20.0F;
            }

            if (sheetData != null) {
                SheetDataElement rowNode = sheetData.sheetRows;
                if (rowNode.rows != null) {
                    rowList = (ArrayList) rowNode.rows;
                    // Entries from list index 2000 on are set to null in the parsed list itself;
                    // applyRowHeights stops at the first null row, so they are never laid out.
                    for (int i = 2000; i < rowList.size(); i++) {
                        rowList.set(i, null);
                    }
                    numericValues = new ArrayList<>();
                    // First pass: nothing is drawn; emitCell only gathers numeric values and
                    // centre-continuous spans.
                    applyRowHeights(rowList, true);
                    // apply conditional formatting
                    if (numericValues != null) {
                        if (colorScaleRule != null) {
                            if (colorScaleRule.entries != null) {
                                List colorList = colorScaleRule.entries;
                                for (int i = 0; i < colorList.size(); i++) {
                                    CfValueHandler cfnode = (CfValueHandler) colorList
                                            .get(i);
                                    if (cfnode.cfvoType.getXmlValue()
                                            .equalsIgnoreCase("min"))
                                        hasMinRule = true;
                                    if (cfnode.cfvoType.getXmlValue()
                                            .equalsIgnoreCase("max"))
                                        hasMaxRule = true;
                                    if (cfnode.cfvoType.getXmlValue()
                                            .equalsIgnoreCase("percent"))
                                        percentRule = cfnode.value;
                                }
                            }

                            if (colorScaleRule.colors != null) {
                                colorIndices = new ArrayList<>();
                                List color = colorScaleRule.colors;
                                for (int i = 0; i < color.size(); i++) {
                                    ColorSpec c = (ColorSpec) color.get(i);
                                    if (c.rgb != null) {
                                        // Only colours given as RGB are kept, packing bytes 1 to 3
                                        // with byte 0 unused; theme or indexed colours add no
                                        // entry, so the list can be shorter than the scale's
                                        // colours.
                                        byte[] s = c.rgb;
                                        int colorIndex = ThemeColor.packRgb(
                                                s[1] & 0xff, s[2] & 0xff,
                                                s[3] & 0xff);
                                        colorIndices.add(new Integer(
                                                colorIndex));
                                    }
                                }
                            }
                        }
                        // min and max come from the values collected in the first pass. They are
                        // only set when the colour scale has both a "min" and a "max" value entry,
                        // and numericValues holds at least one value.
                        if (hasMaxRule && hasMinRule && !numericValues.isEmpty()) {
                            this.maxValue = this.minValue = (Double) numericValues.get(0);
                            for (int i = 1; i < numericValues.size(); i++) {
                                if ((Double) numericValues.get(i) > maxValue)
                                    maxValue = (Double) numericValues.get(i);
                                if ((Double) numericValues.get(i) < minValue)
                                    minValue = (Double) numericValues.get(i);
                            }
                        }
                        // midpoint is set only for a percent entry of exactly "50", e.g. min 10
                        // and max 30 give 20.
                        if (percentRule != null
                                && percentRule.equalsIgnoreCase("50"))
                            midpoint = (minValue + maxValue) / 2.0;
                    }
                    // Second pass: cells are drawn and their text written.
                    applyRowHeights(rowList, false);
                }
            }
            // If the rows end before colBase, sendCell is asked to reach the last row: in a free
            // layout with spanLimit set, up to the wider of spanLimit and lastCol; else, while the
            // current column is within both, up to the narrower; else, only when row breaks exist,
            // up to the narrower after the split mode is set.
            if (this.curRow < colBase && !fixedLayout && spanLimit != -1
                    && this.curCol <= Math.max(spanLimit, lastCol))
                sendCell(colBase, Math.max(spanLimit, lastCol), null,
                        null, -1);
            else if ((this.curRow < colBase && this.curCol <= Math.min(
                    spanLimit, lastCol)))
                sendCell(colBase,
                        Math.min(spanLimit, lastCol), null, null,
                        -1);
            else if (this.curRow < colBase
                    && sheetModel.pageBreakRows != null) {
                if (sheetModel.splitMode == 0)
                    applyPageOrder();

                sendCell(colBase,
                        Math.min(spanLimit, lastCol), null, null,
                        -1);
            }

            // With gridlines on, the grid is padded out to the last row and last column.
            if (hasPrintTitles) {
                if (this.curRow < colBase || this.curCol < lastCol) {
                    sendCell(colBase, lastCol, null, null, -1);
                }
            }
            // drawCell leaves the last cell open with cellPending set; it is closed here.
            if (cellPending)
                flushCell();

            // Closes the row and the table that are still open.
            if (tableOpen) {
                writer.appendEndTableRow();
                writer.appendEndTable();
            }

            // draw the shapes
            if (((sheetData != null && sheetData.drawing != null)
                    || (multisheet != null && multisheet.drawing != null))
                    && ((sheetData != null && sheetData.oleObjects != null)
                    || (sheetData != null && sheetData.legacyDrawing != null))) {
                // The flags for the second drawing passes are decided now: hasDrawing when a
                // drawing comes with OLE objects or a legacy drawing, otherwise hasVml when any
                // one of them is present.
                this.hasDrawing = true;
            } else if (((sheetData != null && sheetData.drawing != null) || (multisheet != null && multisheet.drawing != null))
                    || ((sheetData != null && sheetData.oleObjects != null) || (sheetData != null && sheetData.legacyDrawing != null))) {
                this.hasVml = true;
            }

            if ((sheetData != null && sheetData.drawing != null)
                    || (multisheet != null && multisheet.drawing != null)) {
                // Second drawing pass, after the cells, with drawingPass true and the part found
                // in the first pass.
                this.applyPageOrder();
                this.drawingPass = true;

                workbook.renderer.parseDrawings(drawingRel, workbook.theme, this,
                        columnMetrics, null, drawingPass, this.hasDrawing,
                        this.hasVml);
            }

            if ((sheetData != null && sheetData.oleObjects != null)) {
                List oleObject = sheetData.oleObjects.objects;
                if (oleObject != null) {
                    for (int z = 0; z < oleObject.size(); z++) {
                        // OLE shape ids are stored as decimal text, for the first five objects
                        // only, before the legacy pass that receives them.
                        oleShapeId = Long.toString(((OleObjectProperties) oleObject
                                .get(z)).shapeId);
                        if (z < drawingRelIds.length)
                            drawingRelIds[z] = oleShapeId;
                    }
                }
            }

            if (((sheetData != null && sheetData.legacyDrawing != null)
                    || (multisheet != null && multisheet.legacyDrawing != null))) {
                this.applyPageOrder();
                this.drawingPass = true;
                PackagePart legacyRel;

                if (sheetData != null && sheetData.legacyDrawing != null) {
                    String legacyDrawingId = sheetData.legacyDrawing.value;
                    new RelationshipKey(legacyDrawingId);
                } else if (multisheet != null && multisheet.legacyDrawing != null) {
                    String drawingId = multisheet.legacyDrawing.value;
                    new RelationshipKey(drawingId);
                }
                legacyRel = relationships.getRelatedPartByType(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/vmlDrawing");
                // hasDrawing is cleared before the legacy pass, so that pass sees only hasVml and
                // the OLE shape ids.
                this.hasDrawing = false;
                workbook.renderer.parseDrawings(legacyRel, workbook.theme, this,
                        columnMetrics, drawingRelIds, drawingPass,
                        this.hasDrawing, this.hasVml);
            }

            if (workbook.sheetName != null) {
                SectionLayout sheetPart = styleSheet.context;
                String extractedPath = workbook.sheetName;
            }
            // Closes the section opened after the first drawing passes.
            writer.appendEndSection(1, 0);
            DebugLog.addIndent(2, -4);
        }
    }

    /**
     * Walks the sheet rows in order for one pass: markLowerRows true is the gathering pass and
     * false the drawing pass. A null entry or a row past colBase ends the walk, and rows before
     * rowBase are skipped.
     */
    private void applyRowHeights(ArrayList rows, boolean markLowerRows) {
        if (rows != null)
            for (int z = 0; z < rows.size(); z++) {
                WorksheetRowElement rowData = (WorksheetRowElement) rows.get(z);
                if (rowData == null)
                    return;
                // Row indexes are one-based in the sheet data; y is zero-based.
                int y = (int) rowData.rowIndex.longValue() - 1;
                if (y > colBase)
                    return;
                if (y < rowBase)
                    continue;
                // An explicit height minus margin/20 replaces the stored one; without one,
                // margin/20 is taken off the stored height, so with a non-zero margin an unsized
                // row shrinks on each of the two passes.
                if (y < rowHeights.length) {
                    if (rowData.height != null) {
                        rowHeights[y] = rowData.height.floatValue()
                                - (float) (margin / 20.0);
                    } else {
                        rowHeights[y] = rowHeights[y]
                                - (float) (margin / 20.0);
                    }
                }
                hiddenRows = false;
                // A hidden attribute sets the flag to its value. hiddenRows is a single
                // flag, read by rowHeight and isRowBold for every row.
                if (rowData.hidden != null)
                    hiddenRows = rowData.hidden;

                if (rowData.cells != null) {
                    ArrayList cellNode = (ArrayList) rowData.cells;
                    // repeatCount takes the end of the last span entry, "1:6" giving 6; a print
                    // range replaces it with its last column.
                    if (rowData.spans != null) {
                        List ref = rowData.spans;
                        for (int i = 0; i < ref.size(); i++) {
                            String[] cellRange = ((String) ref.get(i)).split(":");
                            repeatCount = Integer.parseInt(cellRange[1]);
                        }
                    }
                    if (printRangeCopy != null && printRangeCopy.end.row != 0)
                        repeatCount = printRangeCopy.end.row;

                    // When the span end minus one equals the dimension's last column and lastCol
                    // already matches it, a free layout keeps that column if resolveExtents
                    // narrowed lastCol, or steps back one when lastCol differs from
                    // lastUsedColumn.
                    if (dimensionRange != null && ((repeatCount - 1) == dimensionRange.end.row)
                            && (this.lastCol == dimensionRange.end.row)
                            && !this.fixedLayout) {
                        if (fitToWidth)
                            this.lastCol = dimensionRange.end.row;
                        else if (lastUsedColumn != this.lastCol)
                            this.lastCol = dimensionRange.end.row - 1;
                    }

                    CellFormatHandler cellStyle = findCellStyle((CellRecord) cellNode.get(0));
                    // thick top/bottom borders take room from the row height
                    if (cellStyle != null && cellStyle.borderId != null
                            && y < rowHeights.length) {
                        long borderIdx = 0L;
                        if (cellStyle != null && cellStyle.borderId != null)
                            borderIdx = cellStyle.borderId;

                        BorderElement border = (BorderElement) workbook.stylesheet.cellStyles.borders
                                .get((int) borderIdx);
                        BorderSegment topSide = new BorderSegment();
                        BorderSegment bottomSide = new BorderSegment();
                        copyBorderSide(border.top, topSide);
                        copyBorderSide(border.bottom, bottomSide);

                        // Each drawn side adds margin/40 and takes off width/20, so a thick side
                        // (width 8) with a zero margin takes 0.4 off the row, and a medium one
                        // (width 16) takes 0.8.
                        if (topSide.width > 0.0)
                            rowHeights[y] = (float) (rowHeights[y]
                                    + margin / 40.0 - topSide.width / 20.0);
                        if (bottomSide.width > 0.0)
                            rowHeights[y] = (float) (rowHeights[y]
                                    + margin / 40.0 - bottomSide.width / 20.0);
                    }

                    // Cells up to lastCol are handled when they are at or after colStart; the
                    // first cell past lastCol is handled only when it lies in a merge, and no
                    // later cell is looked at.
                    for (int j = 0; j < cellNode.size();) {
                        CellRecord cell = (CellRecord) cellNode.get(j);
                        CellPosition cellAddress = parseCellAddress(cell.reference);

                        if (cellAddress.row <= lastCol) {
                            if (cellAddress.row >= colStart) {
                                int tempCol = lastCol;
                                emitCell(cell, markLowerRows);
                            }
                            j++;
                        } else {
                            if (findMerge(cellAddress) != null) {
                                emitCell(cell, markLowerRows);
                            }
                            break;
                        }
                    }

                    // In the drawing pass, a row that stops short is padded out to lastCol, or to
                    // spanLimit when that is wider and the layout is free.
                    if (this.curCol < Math.max(lastCol, spanLimit)
                            && markLowerRows == false) {
                        if (spanLimit > lastCol && !fixedLayout) {
                            sendCell(curRow,
                                    Math.max(lastCol, spanLimit), null,
                                    null, -1);
                            continue;
                        }
                        sendCell(curRow, lastCol, null, null, -1);
                    }
                }
            }
    }

    /**
     * Handles one cell. With pushExtent true, it only records numeric values for the colour scale.
     * Otherwise it resolves merges, alignment and colour, then draws the cell through sendCell
     * and writes its text.
     */
    private void emitCell(CellRecord rowNode, boolean pushExtent) {
        // Defaults to 1 when the cell has no style and goes to emitText for buildRunStyle, while
        // findCellStyle itself defaults to 0.
        long cellStyleIndex = 1L;
        List wextract = null;
        boolean exists = false;

        String tagValue = rowNode.reference;
        CellPosition cellAddress = parseCellAddress(tagValue);
        int row = cellAddress.row;
        int colIndex = cellAddress.column;
        // The number kind and colour from the number formatter are reset for each cell; drawCell
        // and emitText read them afterwards.
        cellFormatKind = 0;
        cellColorIndex = -1;
        // cell type (number, shared string etc.) and payload
        CellType type = rowNode.type;
        String cellValue = rowNode.value;
        if (rowNode.styleIndex != null)
            cellStyleIndex = rowNode.styleIndex;
        // A cell with no value but inline text is handled as a plain string.
        if (cellValue == null && rowNode.inlineString != null
                && rowNode.inlineString.text3 != null) {
            type = CellType.STR;
            cellValue = rowNode.inlineString.text3;
        }

        CellFormatHandler node = findCellStyle(rowNode);

        long numFmtId = node != null ? node.numFmtId.longValue() : 0L;

        DebugLog.logIntInt(0, "$$Cell address=" + tagValue
                + " row=%d col=%d value=" + cellValue + " type=" + type, colIndex, row);

        if (type == CellType.S) {
            // A shared-string value is an index into workbook.sections; an index outside the table
            // gives a null value. An entry with a run list instead of a plain name becomes rich
            // text, marked by the value "TextExists" that emitText looks for.
            int si = Integer.parseInt(cellValue);
            if (si >= 0 && si < workbook.sections.length) {
                cellValue = workbook.sections[si].name;
                if (cellValue == null && workbook.sections[si].list != null) {
                    wextract = workbook.sections[si].list;
                }
            } else {
                cellValue = null;
            }

            // rich text
            if (wextract != null) {
                cellValue = "TextExists";
            }
        }
        double height;
        // Any value that parses as a double, shared strings included, is handled as a number and
        // formatted by NumberFormatter, with height holding the number; text that does not parse
        // keeps its value and kind 0.
        if (cellValue != null) {
            height = 0.0;
            try {
                height = Double.parseDouble(cellValue);
                if (Double.isNaN(height) == false) {

                    // Gathering pass: the value is added once for each conditional range
                    // containing the cell, so overlapping ranges add it more than once.
                    if (pushExtent && mergeRanges != null) {
                        for (int m = 0; m < mergeRanges.size(); m++) {
                            CellRange mcr = (CellRange) mergeRanges.get(m);
                            if (row >= mcr.start.row
                                    && row <= mcr.end.row
                                    && colIndex >= mcr.start.column
                                    && colIndex <= mcr.end.column) {
                                numericValues.add(new Double(height));
                            }
                        }
                    } else if (!pushExtent && mergeRanges != null) {
                        // Drawing pass: exists records whether the cell is in any conditional
                        // range and so may take a scale colour.
                        exists = false;
                        for (int m = 0; m < mergeRanges.size(); m++) {
                            CellRange mcr = (CellRange) mergeRanges.get(m);
                            if (row >= mcr.start.row
                                    && row <= mcr.end.row
                                    && colIndex >= mcr.start.column
                                    && colIndex <= mcr.end.column)
                                exists = true;
                        }
                    }

                    NumberFormatter gf = new NumberFormatter(null, selectionState, height,
                            (int) numFmtId, null);
                    cellValue = gf.formatValue();

                    // Kind 0 and kinds with bit 0x10 are laid out as text and other kinds
                    // right-aligned; colorIndex is the format's text colour, -1 for none.
                    cellFormatKind = gf.dataType;
                    cellColorIndex = gf.colorIndex;
                } else {
                    exists = false;
                }
            } catch (NumberFormatException e) {
            }
        } else {
            height = 0.0;
            exists = false;
        }
        if (!pushExtent) {
            // Drawing pass, merges spanning columns: the top-left cell only stores its text,
            // format and runs; cells before the merge's last column return; the first-row cell at
            // the last column draws the stored content with the stored format. For "B2:D3", B2
            // stores, C2 is skipped and D2 draws B2's text, with its column reset to the merge's
            // first.
            MergeRange m = findMerge(cellAddress);
            if ((m != null) && m.spansColumns) {
                // first cell of the merge keeps the content
                if (cellAddress.row == m.firstCol
                        && cellAddress.column == m.firstRow) {
                    m.startBorder = findCellStyle(rowNode);
                    m.text = cellValue;
                    if (wextract != null)
                        m.items = wextract;
                    return;
                }
                if (cellAddress.row < m.lastCol)
                    return;
                if (cellAddress.row == m.lastCol
                        && cellAddress.column == m.firstRow) {
                    cellValue = m.text;
                    m.endBorder = node;
                    node = m.startBorder;
                    row = m.firstCol;
                    wextract = m.items;
                }
            }

            // A quote-prefixed cell of kind 1 becomes kind 16, which carries bit 0x10 and is laid
            // out as text.
            if ((node != null && node.quotePrefix != null && node.quotePrefix == true)
                    && cellFormatKind == 0x1)
                cellFormatKind = 16;

            // Alignment 2 is passed for formatted values and 0 for text.
            int alignment = 2;
            if (cellFormatKind == 0 || ((cellFormatKind & 0x10) > 0))
                alignment = 0;

            applyPageOrder();

            // There are three bands, split halfway between min and midpoint and halfway between
            // midpoint and max. With min 0, midpoint 50 and max 100, [0, 25] takes colour 0, (25,
            // 75] colour 1 and (75, 100] the last colour, which is colour 2 with three entries.
            if (exists && hasColorScale && colorScaleActive) {
                // A value outside [minValue, maxValue] matches no band and keeps the colour left
                // by the last coloured cell.
                if (height >= minValue
                        && height <= ((minValue + midpoint) / 2.0))
                    colorIndex = (Integer) colorIndices.get(0);
                else if (height > ((minValue + midpoint) / 2.0)
                        && height <= ((midpoint + maxValue) / 2.0))
                    colorIndex = (Integer) colorIndices.get(1);
                else if (height > ((midpoint + maxValue) / 2.0)
                        && height <= maxValue) {
                    colorIndex = (Integer) colorIndices.get(colorIndices.size() - 1);
                }
            } else
                colorIndex = -1;

            // hand the current cell value to the conditional formats
            if (conditionalFormats != null) {
                // Each rule is given the current one-based row, the one-based last row and the
                // cell's text for its later evaluation.
                for (int i = 0; i < conditionalFormats.size(); i++) {
                    ConditionalRule conditionalFormat = (ConditionalRule) conditionalFormats.get(i);

                    conditionalFormat.startRow = this.curRow + 1;
                    conditionalFormat.resolvedRow = this.colBase + 1;
                    if (cellValue != null) {
                        String actualValue = (cellValue.toString());
                        conditionalFormat.cellValue = new String(actualValue);
                    }
                }
            }
            // sendCell takes the sheet row first and the column second; colIndex holds the row
            // here.
            sendCell(colIndex, row, rowNode, node, colorIndex);
            // emitText also gets the row index as its column argument and compares it with the
            // print-title rows hiddenStart and hiddenEnd.
            emitText(colIndex, node, cellValue, alignment,
                    cellStyleIndex, wextract, cellColorIndex);
        } else {
            // center cols
            AlignmentHandler c = null;
            // Gathering pass: centre-continuous alignment is tracked from the cell format, or from
            // the conditional format left by the last drawCell call.
            if (node != null && node.alignment != null)
                c = node.alignment;
            if (activeConditional != null && activeConditional.alignment != null)
                c = activeConditional.alignment;
            if (c != null && c.horizontal != null) {
                if (c.horizontal.name().equals("CENTER_CONTINUOUS")) {
                    // A new span starts when none is open, when the cell is not the next one along
                    // the open span's row, or when the cell has a value; an empty adjacent cell
                    // only extends the span. "Title" in A1 with empty B1 and C1, all
                    // centre-continuous, gives one span on row 0 from column 0 to 2.
                    if (this.centerSpan != null
                            && (this.centerSpan.startRow != colIndex || this.centerSpan.firstCol != row - 1)
                            || cellValue != null)
                        centerContinuous = false;
                    if (!centerContinuous) {
                        centerSpan = new CenterSpan();
                        // startRow holds the row, lastRow the first column and firstCol the last
                        // column; drawCell matches on the first two and sums widths across the
                        // columns.
                        centerSpan.startRow = colIndex;
                        centerSpan.lastRow = row;
                        centerSpan.firstCol = row;
                        if (pendingRows == null) {
                            pendingRows = new Vector<>();
                        }
                        // pendingRows is created on first use and keeps every span for drawCell.
                        pendingRows.add(centerSpan);
                        centerContinuous = true;
                    } else {
                        if (centerSpan != null) {
                            centerSpan.firstCol = row;
                        }
                    }
                } else {
                    // Any other horizontal alignment closes the open span.
                    centerContinuous = false;
                }
            }
        }
    }

    /**
     * Looks up a cell format in workbook.stylesheet.colors.items by the style index of a
     * CellRecord or by a Long, with 0 for anything else; an index equal to the list's count reads
     * the last entry, e.g. count 5 and index 5 give entry 4.
     */
    private CellFormatHandler findCellStyle(Object rowNode) {

        CellFormatHandler node = null;
        CellRecord row;

        long idx = 0L;
        if (rowNode != null && rowNode instanceof CellRecord) {
            row = (CellRecord) rowNode;
            if (row != null && row.styleIndex != null) {
                idx = row.styleIndex;
            }
        } else if (rowNode != null && rowNode instanceof Long) {
            idx = (Long) rowNode;
        }

        if (idx >= 0L) {
            if (idx == workbook.stylesheet.colors.count
                    .longValue())
                node = (CellFormatHandler) workbook.stylesheet.colors.items
                        .get((int) idx - 1);
            else
                node = (CellFormatHandler) workbook.stylesheet.colors.items
                        .get((int) idx);
        }
        return node;
    }

    /**
     * Looks up a differential format among the table styles by zero-based index, with the same
     * count-to-last rule; a negative index or an empty list gives null.
     */
    private DifferentialFormatElement findStyleByIndex(int i) {
        DifferentialFormatElement obj = null;
        if (i >= 0) {
            if (workbook.stylesheet.tableStyles.count
                    .longValue() > 0L) {
                if (i == workbook.stylesheet.tableStyles.count
                        .longValue())
                    obj = (DifferentialFormatElement) workbook.stylesheet.tableStyles.entries
                            .get(i - 1);
                else
                    obj = (DifferentialFormatElement) workbook.stylesheet.tableStyles.entries
                            .get(i);
            }
        }

        return obj;
    }

    /**
     * findMergeAt takes the row first, so the address's column field, which holds the row, goes
     * first; a null address looks up the current row and column.
     */
    private MergeRange findMerge(CellPosition address) {
        MergeRange node;
        if (address != null) {
            node = findMergeAt(address.column, address.row);
        } else {
            node = findMergeAt(this.curRow, this.curCol);
        }

        return node;
    }

    /**
     * Turns a border style code into one that draws: 0, negatives and 5 become 1 and other codes
     * are kept, so 3 stays 3.
     */
    private static int clampColumnSpan(int width) {
        int span = Math.max(width, 1);
        if (width <= 0 || width == 5)
            span = 1;
        return span;
    }

    /**
     * Copies one side's style into a BorderSegment: colour resolved with tint -1, or 0 without a
     * colour, and a type and width per style, with MEDIUM, SLANT_DASH_DOT and the medium patterns
     * at 16, HAIR at 0 and the rest at 8. A null or NONE style leaves the segment as it was.
     */
    private void copyBorderSide(BorderSideElement border, BorderSegment side) {
        if (border != null && side != null) {
            if (!(border.style == null)
                    && !(border.style == BorderStyle.NONE)) {
                if (border.color != null)
                    side.color = workbook.resolveColor(
                            border.color, -1.0);
                else
                    side.color = 0;

                switch (border.style) {
                    case NONE:
                        side.type = 0;
                        side.width = 0.0;
                        break;
                    case THICK:
                        side.type = 2;
                        side.width = 8.0;
                        break;
                    case MEDIUM:
                        side.type = 1;
                        side.width = 16.0;
                        break;
                    case DASHED:
                        side.type = 7;
                        side.width = 8.0;
                        break;
                    case DOTTED:
                        side.type = 6;
                        side.width = 8.0;
                        break;
                    case DOUBLE:
                        side.type = 3;
                        side.width = 8.0;
                        break;
                    case HAIR:
                        side.type = 6;
                        side.width = 0.0;
                        break;
                    case DASH_DOT:
                        side.type = 8;
                        side.width = 8.0;
                        break;
                    case DASH_DOT_DOT:
                        side.type = 9;
                        side.width = 8.0;
                        break;
                    case MEDIUM_DASHED:
                        side.type = 7;
                        side.width = 16.0;
                        break;
                    case MEDIUM_DASH_DOT:
                        side.type = 8;
                        side.width = 16.0;
                        break;
                    case MEDIUM_DASH_DOT_DOT:
                        side.type = 9;
                        side.width = 16.0;
                        break;
                    case SLANT_DASH_DOT:
                        side.type = 23;
                        side.width = 16.0;
                        break;
                    default:
                        side.type = 1;
                        side.width = 8.0;
                        break;
                }
            }
        }
    }

    /**
     * Same mapping as copyBorderSide, written to one edge of a Borders set; drawCell passes edge 0
     * for top, 1 for left, 2 for bottom and 3 for right. A null or NONE style leaves the edge
     * untouched.
     */
    private void applyBorderEdge(BorderSideElement border, Borders borders,
                                 int edge) {
        if (border != null && borders != null) {
            if (!(border.style == null)
                    && !(border.style == BorderStyle.NONE)) {
                if (border.color != null)
                    borders.setColor(edge, workbook.resolveColor(
                            border.color, -1.0));
                else
                    borders.setColor(edge, 0);

                switch (border.style) {
                    case NONE:
                        borders.setStyle(edge, 0);
                        borders.setWidth(edge, 0.0);
                        break;
                    case THICK:
                        borders.setStyle(edge, 2);
                        borders.setWidth(edge, 8.0);
                        break;
                    case MEDIUM:
                        borders.setStyle(edge, 1);
                        borders.setWidth(edge, 16.0);
                        break;
                    case DASHED:
                        borders.setStyle(edge, 7);
                        borders.setWidth(edge, 8.0);
                        break;
                    case DOTTED:
                        borders.setStyle(edge, 6);
                        borders.setWidth(edge, 8.0);
                        break;
                    case DOUBLE:
                        borders.setStyle(edge, 3);
                        borders.setWidth(edge, 8.0);
                        break;
                    case HAIR:
                        borders.setStyle(edge, 6);
                        borders.setWidth(edge, 0.0);
                        break;
                    case DASH_DOT:
                        borders.setStyle(edge, 8);
                        borders.setWidth(edge, 8.0);
                        break;
                    case DASH_DOT_DOT:
                        borders.setStyle(edge, 9);
                        borders.setWidth(edge, 8.0);
                        break;
                    case MEDIUM_DASHED:
                        borders.setStyle(edge, 7);
                        borders.setWidth(edge, 16.0);
                        break;
                    case MEDIUM_DASH_DOT:
                        borders.setStyle(edge, 8);
                        borders.setWidth(edge, 16.0);
                        break;
                    case MEDIUM_DASH_DOT_DOT:
                        borders.setStyle(edge, 9);
                        borders.setWidth(edge, 16.0);
                        break;
                    case SLANT_DASH_DOT:
                        borders.setStyle(edge, 23);
                        borders.setWidth(edge, 16.0);
                        break;
                    default:
                        borders.setStyle(edge, 1);
                        borders.setWidth(edge, 8.0);
                        break;
                }
            }
        }
    }

    /**
     * Finds the format of a visible, styled column element covering a zero-based column index; the
     * break leaves only the inner loop, so a match in a later column group replaces an earlier
     * one. Without column elements it returns null.
     */
    private CellFormatHandler findCellStyleAt(int index) {
        CellFormatHandler found = null;

        if (sheetData != null && sheetData.columns != null) {
            ListIterator i = sheetData.columns.listIterator();
            found = null;
            while (i.hasNext()) {
                ListIterator j = ((ColumnGroup) i.next()).cols.listIterator();
                while (j.hasNext()) {
                    ColumnHandler colItem = (ColumnHandler) j.next();
                    long min = colItem.min;
                    long max = colItem.max;
                    if ((colItem.hidden == null || !colItem.hidden)
                            && colItem.style != null
                            && index >= min - 1L && index <= max - 1L) {
                        found = findCellStyle(colItem.style);
                        break;
                    }
                }
            }
        }

        return found;
    }

    /**
     * Draw cell.
     *
     * @param y         the row
     * @param z         the column
     * @param cellData  the cell node
     * @param styleData the cell style
     * @param lineColor fill colour override, or -1
     */
    @Override
    final void drawCell(int y, int z, Object cellData, Object styleData,
                        int lineColor) {
        CellFormatHandler cellStyle = null;
        CellRecord cell;

        if (cellData != null && cellData instanceof CellRecord)
            cell = (CellRecord) cellData;
        else
            cell = null;

        // The format comes from styleData when that is a cell format; when styleData is null, from
        // the column's format; failing that, from the format of the sheet row matching curRow,
        // kept in currentCell and currentRow.
        if (styleData != null && styleData instanceof CellFormatHandler)
            cellStyle = (CellFormatHandler) styleData;
        else {

            if (styleData == null)
                // search for style with matching column
                cellStyle = findCellStyleAt(this.curCol);

            if (cellStyle == null) {
                int row = this.curRow;
                if (rowList != null) {
                    // Rows are scanned from the start until a null entry or the row whose
                    // one-based index is curRow + 1.
                    for (int i = 0; i < rowList.size(); i++) {
                        WorksheetRowElement rowNode = (WorksheetRowElement) rowList
                                .get(i);
                        if (rowNode == null)
                            break;
                        currentCell = null;
                        int j = (int) rowNode.rowIndex.longValue() - 1;

                        if (j == row) {
                            currentRow = j;
                            if (rowNode.style != null) {
                                currentCell = findCellStyle(rowNode.style
                                        .longValue());
                            }
                            break;
                        }
                    }
                }
                if (this.curRow == currentRow) {
                    cellStyle = currentCell;
                }
            }
        }

        TableCell box = new TableCell();

        // check conditional formats
        activeConditional = null;
        if (conditionalFormats != null) {
            // Of the rules whose ranges hold the current cell and whose evaluate() is true, the
            // one with the smallest startCol below 100 wins, and its endCol selects the
            // differential format kept in activeConditional.
            int decidingId = 100;
            for (int i = 0; i < conditionalFormats.size(); i++) {
                ConditionalRule conditionalFormat = (ConditionalRule) conditionalFormats.get(i);

                conditionalFormat.startRow = this.curRow + 1;
                conditionalFormat.resolvedRow = this.colBase + 1;

                int idx = this.curCol;
                int rowIndex = this.curRow;
                boolean inRange = false;
                for (int j = 0; j < conditionalFormat.items.size(); j++) {
                    CellRange cm = (CellRange) conditionalFormat.items.get(j);
                    // Ranges keep columns in row and rows in column, so curCol is checked against
                    // the row fields.
                    if ((idx >= cm.start.row && idx <= cm.end.row)
                            && (rowIndex >= cm.start.column && rowIndex <= cm.end.column)) {
                        inRange = true;
                        break;
                    }
                }

                if (inRange && conditionalFormat.evaluate()
                        && conditionalFormat.startCol < decidingId) {
                    activeConditional = findStyleByIndex(conditionalFormat.endCol);
                    decidingId = conditionalFormat.startCol;
                }
            }
        }

        // A cell that starts a centre-continuous span is offset by the summed widths of the span's
        // columns, e.g. three columns of 878.1 at scale 1 give 2634.3.
        if (pendingRows != null) {
            for (int i = 0; i < pendingRows.size(); i++) {
                CenterSpan span = (CenterSpan) pendingRows.get(i);
                if (y == span.startRow && z == span.lastRow) {
                    double spanWidth = 0.0;
                    for (int j = span.lastRow; j <= span.firstCol; j++) {
                        spanWidth = spanWidth + columnWidth(j);
                    }
                    box.xOffset = spanWidth;
                    break;
                }
            }
        }

        box.leftPadding = 30.0;
        box.rightPadding = 30.0;

        // Fetch attributes of current font to calculate minimal spacing
        LayoutBuilder formatter = new LayoutBuilder(styleSheet, selectionState, null);
        RunStyle style = new RunStyle(styleSheet);
        int fontIndex = 0;
        if (cellStyle != null && cellStyle.applyFont != null
                && cellStyle.applyFont == true) {
            fontIndex = cellStyle.fontId.intValue();
        }
        // A font index past the run list falls back to font 0.
        if (cellRows != null && fontIndex > cellRows.size())
            fontIndex = 0;

        if (cellRows != null) {
            style = new RunStyle(
                    (RunStyle) cellRows.get(fontIndex));
        }

        // A conditional font builds a fresh run style on top of the cell's font.
        if (activeConditional != null && activeConditional.font != null) {
            style = workbook.buildRunStyle(fontIndex, 0L,
                    activeConditional.font, cellStyle, false,
                    rightToLeft, cellStyleRecord);
        }

        formatter.setFont(style);
        // hgap is half the width of a space; both indents start at hgap capped at 20, and one
        // indent level is six hgaps, so hgap 10 with indent 2 gives 120.
        double hgap = style.charWidth(' ') / 2.0F;
        box.leftPadding = hgap;
        box.rightPadding = hgap;
        box.alignment = 2;
        rightIndent = leftIndent = Math.min(hgap, 20.0);
        double indentUnit = 3.0 * (2.0 * hgap);

        // Formatted values, meaning a non-zero kind without the 0x10 text bit, lose their
        // left padding, and text loses its right padding. The alignment below may
        // change this.
        if (cellFormatKind != 0 && (cellFormatKind & 0x10) <= 0)
            box.leftPadding = 0.0;
        else
            box.rightPadding = 0.0;

        // apply alignment attrib
        AlignmentHandler alignProps = null;
        // Alignment comes from the cell format only when applyAlignment is true; a conditional
        // alignment replaces it.
        if (cellStyle != null && cellStyle.applyAlignment != null
                && cellStyle.applyAlignment == true
                && cellStyle.alignment != null)
            alignProps = cellStyle.alignment;
        if (activeConditional != null && activeConditional.alignment != null)
            alignProps = activeConditional.alignment;

        boolean wrap = false, centre_contiguous = false;

        if (alignProps != null) {
            int indentValue = 0;
            if (alignProps.indent != null) {
                indentValue = alignProps.indent.intValue();
            }
            double indent = indentUnit * indentValue;

            if (alignProps.horizontal != null) {
                // Horizontal alignment pads the aligned side and indents the other: right and
                // general numbers pad right and indent left, left and general text pad left and
                // indent right, centre clears both, and centre-continuous sets flag 0x40.
                switch (alignProps.horizontal) {
                    case CENTER:
                        box.leftPadding = 0.0;
                        box.rightPadding = 0.0;
                        rightIndent = 0.0;
                        leftIndent = 0.0;
                        break;
                    case RIGHT:
                        box.rightPadding = hgap;
                        if (indentValue != 0)
                            leftIndent = indent;
                        box.leftPadding = 0.0;
                        break;
                    case LEFT:
                        box.leftPadding = hgap;
                        if (indentValue != 0)
                            rightIndent = indent;
                        box.rightPadding = 0.0;
                        break;
                    case GENERAL:
                        if (cellFormatKind != 0
                                && ((cellFormatKind & 0x10) <= 0)) {
                            box.rightPadding = hgap;
                            if (indentValue != 0)
                                leftIndent = indent;
                            box.leftPadding = 0.0;
                        } else {
                            box.leftPadding = hgap;
                            if (indentValue != 0)
                                rightIndent = indent;
                            box.rightPadding = 0.0;
                        }
                        break;
                    case CENTER_CONTINUOUS:
                        box.styleFlags |= 0x40;
                        centre_contiguous = true;
                        box.leftPadding = 0.0;
                        box.rightPadding = hgap;
                        break;
                    default:
                        DebugLog.log(0,
                                "cell alignment not supportted. Use left alignment as default.\n");
                        box.leftPadding = hgap;
                        if (indentValue != 0)
                            rightIndent = indent;
                        box.rightPadding = 0.0;
                        break;
                }
            }

            if (alignProps.vertical != null) {
                // Vertical alignment: top gives 0, centre 1, and bottom or anything else 2, which
                // is also the default.
                switch (alignProps.vertical) {
                    case TOP:
                        box.alignment = 0;
                        break;
                    case CENTER:
                        box.alignment = 1;
                        break;
                    case BOTTOM:
                        box.alignment = 2;
                        break;
                    default:
                        box.alignment = 2;
                        break;
                }
            }

            if (alignProps.wrapText != null) {
                wrap = alignProps.wrapText.booleanValue();
            }

            if (alignProps.rotation != null)
                box.rotation = alignProps.rotation.doubleValue();
        }

        // 0x1 marks wrapped text and 0x2 unwrapped text.
        if (wrap)
            box.styleFlags |= 0x1;
        else
            box.styleFlags |= 0x2;

        // Formatted values outside a centre-continuous cell get flag 0x8, plus 0x20 when the
        // format in force is General or "@"; a conditional number format, by code or by id, wins
        // over the cell's.
        if (!(centre_contiguous) && cellFormatKind != 0) {
            box.styleFlags |= 0x8;

            // default General
            String formatString = selectionState.getFormat(0);

            if (cellStyle != null && cellStyle.numFmtId != null) {
                formatString = selectionState.getFormat(cellStyle.numFmtId.intValue());
            }

            if (activeConditional != null
                    && activeConditional.numberFormat != null) {
                if (activeConditional.numberFormat.formatCode != null)
                    formatString = activeConditional.numberFormat.formatCode;
                else
                    formatString = selectionState
                            .getFormat((int) activeConditional.numberFormat.numFmtId);
            }

            if (formatString != null
                    && (formatString.indexOf("General") >= 0 || formatString
                    .equalsIgnoreCase("@")))
                box.styleFlags |= 0x20;
        }

        // Kinds with bit 0x4 are copied to wrapFlags and get double padding on both sides.
        if ((cellFormatKind & 0x4) > 0) {
            box.wrapFlags = cellFormatKind;
            box.rightPadding = 2.0 * hgap;
            box.leftPadding = 2.0 * hgap;
        }

        CellFillElement fill = null;
        if (cellStyle != null) {
            // The cell's fill is read from workbook.stylesheet.extLst.items by fillId, and a
            // conditional fill replaces it.
            long fillIdx = cellStyle.fillId;
            fill = (CellFillElement) workbook.stylesheet.extLst.items
                    .get((int) fillIdx);
        }

        if (activeConditional != null && activeConditional.fill != null)
            fill = activeConditional.fill;

        // fall back to the table style when the cell has no fill colours
        if (fill == null || fill != null && fill.patternFill != null
                && fill.patternFill.foreground == null
                && fill.patternFill.background == null) {

            if (cellStyleRecord != null && cellStyleRecord.fill != null)
                fill = cellStyleRecord.fill;

            // With rightToLeft set, rows with an even index after the first drop the fallback
            // fill.
            if (rightToLeft && y > 0 && y % 2 == 0)
                fill = null;
        }

        // Apply fill pattern
        if (fill != null) {
            if (fill.gradientFill != null) {
                DebugLog.log(0, "gradient fill\n");
            }

            // A pattern fill without a pattern is set to NONE here, and that value stays on the
            // shared fill object.
            if (fill.patternFill != null
                    && fill.patternFill.pattern == null)
                fill.patternFill.pattern = FillPattern.NONE;

            if (fill.patternFill != null
                    && fill.patternFill.pattern != null) {
                switch (fill.patternFill.pattern) {

                    // Solid and none: the foreground colour goes to rightSpan and the background
                    // to leftSpan; the background is copied to rightSpan when it is indexed, RGB
                    // or tinted, or when the foreground is index 64 over theme 0.
                    case SOLID:
                    case NONE:
                        if (fill.patternFill.foreground != null)
                            box.rightSpan = resolveColorIndex(fill.patternFill.foreground);

                        if (fill.patternFill.background != null) {
                            box.leftSpan = resolveColorIndex(fill.patternFill.background);

                            if (fill.patternFill.background != null) {
                                if (fill.patternFill.background.indexed != null
                                        || fill.patternFill.background.rgb != null)
                                    box.rightSpan = box.leftSpan;
                                if (fill.patternFill.background.tint != null)
                                    box.rightSpan = box.leftSpan;

                                if (fill.patternFill.foreground != null
                                        && fill.patternFill.foreground.indexed != null
                                        && fill.patternFill.foreground.indexed
                                        .intValue() >= 0
                                        && fill.patternFill.foreground.indexed
                                        .intValue() == 64
                                        && fill.patternFill.background.theme != null
                                        && fill.patternFill.background.theme
                                        .intValue() == 0)
                                    box.rightSpan = box.leftSpan;
                            }
                        }
                        break;

                    // The grey patterns take both colours, reuse the background for a missing
                    // foreground, fall back to 0xffffff over 0 when neither resolves, and set
                    // group 34 or 37.
                    case GRAY_0625:
                        box.leftSpan = resolveColorIndex(fill.patternFill.background);
                        box.rightSpan = resolveColorIndex(fill.patternFill.foreground);
                        if (fill.patternFill.foreground == null)
                            box.rightSpan = box.leftSpan;
                        if (box.rightSpan == -1 && box.leftSpan == -1) {
                            box.rightSpan = 0xffffff;
                            box.leftSpan = 0;
                        }
                        box.groupId = 34;
                        break;

                    case GRAY_125:
                        box.leftSpan = resolveColorIndex(fill.patternFill.background);
                        box.rightSpan = resolveColorIndex(fill.patternFill.foreground);
                        if (fill.patternFill.foreground == null)
                            box.rightSpan = box.leftSpan;
                        if (box.rightSpan == -1 && box.leftSpan == -1) {
                            box.rightSpan = 0xffffff;
                            box.leftSpan = 0;
                        }
                        box.groupId = 37;
                        break;

                    // The other listed patterns take both colours the same way, with no group.
                    case DARK_HORIZONTAL:
                    case DARK_DOWN:
                    case DARK_GRAY:
                    case DARK_GRID:
                    case DARK_TRELLIS:
                    case DARK_UP:
                    case DARK_VERTICAL:
                    case LIGHT_DOWN:
                    case LIGHT_GRAY:
                    case LIGHT_GRID:
                    case LIGHT_HORIZONTAL:
                    case LIGHT_TRELLIS:
                    case LIGHT_UP:
                    case LIGHT_VERTICAL:
                    case MEDIUM_GRAY:
                        box.leftSpan = resolveColorIndex(fill.patternFill.background);
                        box.rightSpan = resolveColorIndex(fill.patternFill.foreground);
                        if (fill.patternFill.foreground == null)
                            box.rightSpan = box.leftSpan;
                        break;

                    default:
                        break;
                }
            }
        }

        // A colour-scale colour overrides both fill colours.
        if (lineColor != -1) {
            box.rightSpan = lineColor;
            box.leftSpan = lineColor;
        }

        // Borders are applied only when the cell format has a border id; a conditional border then
        // replaces the format's border.
        if (cellStyle != null && cellStyle.borderId != null) {
            long styleIdx = cellStyle != null && cellStyle.borderId != null
                    ? cellStyle.borderId.longValue() : 0L;
            BorderElement bdNode = (BorderElement) workbook.stylesheet.cellStyles.borders
                    .get((int) styleIdx);
            if (activeConditional != null && activeConditional.border != null)
                bdNode = activeConditional.border;

            applyBorderEdge(bdNode.top, box.borderSet, 0);
            applyBorderEdge(bdNode.left, box.borderSet, 1);
            applyBorderEdge(bdNode.bottom, box.borderSet, 2);
            applyBorderEdge(bdNode.right, box.borderSet, 3);
        }

        // draw grid lines around unfilled cells and the outer edges
        if (hasPrintTitles) {
            // Gridlines: all four edges of a cell with no fill, or fill 0xffffff, get width 3.6
            // and colour 0; then edges on the first row, last row, first column and last column
            // get width 8.
            for (int i2 = 0; i2 < 4; i2++) {
                if (box.rightSpan == -1 || box.rightSpan == 0xffffff) {
                    box.borderSet.setStyle(i2, clampColumnSpan(box.borderSet.typeAt(i2)));
                    box.borderSet.setWidth(i2, 3.6);
                    box.borderSet.setColor(i2, 0);
                }
            }
            if (this.curRow == 0 || this.curRow == rowBase) {
                box.borderSet.setStyle(0, clampColumnSpan(box.borderSet.typeAt(0)));
                box.borderSet.setWidth(0, 8.0);
                box.borderSet.setColor(0, 0);
            }
            if (this.curRow == colBase) {
                box.borderSet.setStyle(2, clampColumnSpan(box.borderSet.typeAt(2)));
                box.borderSet.setWidth(2, 8.0);
                box.borderSet.setColor(2, 0);
            }
            if (this.curCol == 0 || this.curCol == colStart) {
                box.borderSet.setStyle(1, clampColumnSpan(box.borderSet.typeAt(1)));
                box.borderSet.setWidth(1, 8.0);
                box.borderSet.setColor(1, 0);
            }
            if (this.curCol == lastCol) {
                box.borderSet.setStyle(3, clampColumnSpan(box.borderSet.typeAt(3)));
                box.borderSet.setWidth(3, 8.0);
                box.borderSet.setColor(3, 0);
            }
        }

        // The column comes from the cell address when there is a cell, and from curCol otherwise.
        int column = this.curCol;
        CellPosition cellPos = null;
        if (cell != null) {
            cellPos = parseCellAddress(cell.reference);
            column = cellPos.row;
        }

        MergeRange cm = findMerge(cellPos);
        // A cell at the last column of a column-spanning merge is measured from the merge's first
        // column; any merge then replaces this width with the sum of its columns.
        double width = columnWidth(cell != null && cm != null && cm.spansColumns
                && cellPos.row == cm.lastCol ? cm.firstCol : column);
        box.extent = rowHeight(this.curRow);
        if (cm != null) {
            box.columnIndex = cm.index;
            width = 0.0;
            for (int col = cm.firstCol; col <= cm.lastCol; col++) {
                width = width + columnWidth(col);
            }
            // For column-spanning merges the right edge comes from the last cell's border when
            // that id is non-zero, else from the first cell's, and a conditional border overrides
            // it.
            if (cm.spansColumns) {
                if (cellStyle != null && cellStyle.borderId != null) {
                    long styleIdx1 = cellStyle.borderId;
                    long styleIdx2 = cm.endBorder != null ? cm.endBorder.borderId : 0L;

                    BorderElement bdNode1 = (BorderElement) workbook.stylesheet.cellStyles.borders
                            .get((int) styleIdx1);
                    BorderElement bdNode2 = (BorderElement) workbook.stylesheet.cellStyles.borders
                            .get((int) styleIdx2);

                    if (styleIdx2 != 0L) {
                        applyBorderEdge(bdNode2.right, box.borderSet, 3);
                    } else {
                        applyBorderEdge(bdNode1.right, box.borderSet, 3);
                    }
                }
                if (activeConditional != null
                        && activeConditional.border != null)
                    applyBorderEdge(activeConditional.border.right,
                            box.borderSet, 3);

                // With gridlines on, a merge ending at column repeatCount gets a drawable
                // right-edge style.
                if (hasPrintTitles && cm.lastCol == repeatCount) {
                    box.borderSet.setStyle(3, clampColumnSpan(box.borderSet.typeAt(3)));
                }
            }
            box.styleFlags |= 0x4;

            // A merge spanning rows stores its total height in the model's column entry, and the
            // cell is marked as first (1), middle (2) or last (3) row, with alignment codes 102,
            // 101 and 103.
            if (cm.firstRow != cm.lastRow) {
                double rowsHeight = 0.0;
                for (int row = cm.firstRow; row <= cm.lastRow; row++) {
                    rowsHeight = rowsHeight + rowHeight(row);
                }
                sheetModel.columns[box.columnIndex].leftPad = rowsHeight;

                if (this.curRow == cm.firstRow)
                    box.cellType = 1;
                else if (this.curRow == cm.lastRow)
                    box.cellType = 3;
                else if (this.curRow > cm.firstRow
                        && this.curRow < cm.lastRow)
                    box.cellType = 2;
            }

            if (box.cellType == 1)
                sheetModel.columns[box.columnIndex].cellAlignment = 102;
            else if (box.cellType == 2) {
                sheetModel.columns[box.columnIndex].cellAlignment = 101;
            } else if (box.cellType == 3)
                sheetModel.columns[box.columnIndex].cellAlignment = 103;

            // emit the cells covered by the merge
            for (int col = this.curCol; col < cm.lastCol; col++) {
                TableCell gg = new TableCell();
                for (int d = 0; d < 3; d++) {
                    gg.borderSet.copyFrom(d, box.borderSet, d);
                }
                writer.appendTableCell(gg);
                writer.appendEndTableCell();
            }
            this.curCol = cm.lastCol;
        }

        box.width = width;
        DebugLog.logDouble(0, " XParseSheet height = %f\n", box.extent);
        writer.appendTableCell(box);
        // The cell stays open; flushCell closes it.
        cellPending = true;
    }

    /**
     * Scale width.
     *
     * @param col      the col
     * @param x        the x
     * @param forRight the for right
     * @return the int
     */
    public final int scaleWidth(int col, int x, boolean forRight) {
        // Returns the left edge of column col plus an offset: the widths of the columns before col
        // plus the left margin, times 635, plus x times scale (times 9525 when forRight), rounded
        // half up and divided by 635 in integer arithmetic. Two columns of 878.1 and a margin of
        // 1080 with x 0 give 2836.
        DebugLog.logIntInt(0, "scaleW: colum = %d, %d\n", col, x);
        double ex = 0.0;
        for (int i = 0; i < col; i++)
            ex = ex + columnWidth(i);

        double offset;
        if (forRight)
            offset = x * scale * 9525.0;
        else
            offset = x * scale;
        DebugLog.logIntDoubleDouble(0, "col %d left/width=%d/%d ", col, ex, columnWidth(col));
        DebugLog.logIntDouble(0, " ticks/offset=%d/%d\n", x, offset);
        return MetricMath.roundHalfUp(635.0 * (ex + columnMetrics.getLeftMargin(0)) + offset) / 635;
    }

    /**
     * Scale height.
     *
     * @param row      the row
     * @param extent   the extent
     * @param forRight the for right
     * @return the int
     */
    public final int scaleHeight(int row, int extent, boolean forRight) {
        // Same as scaleWidth for rows: the heights of the rows before row plus the top margin,
        // times 635, plus the scaled extent, rounded half up and divided by 635.
        DebugLog.logIntInt(0, "scaleH: row = %d.%d\n", row, extent);

        double ex = 0.0;
        for (int i = 0; i < row; i++)
            ex = ex + rowHeight(i);

        double offset;
        if (forRight)
            offset = extent * scale * 9525.0;
        else
            offset = extent * scale;
        DebugLog.logIntDoubleDouble(0, "row %d top/height=%d/%f ", row, ex, rowHeight(row));
        DebugLog.logIntDouble(0, " ticks/offset=%d/%f\n", extent, offset);
        return MetricMath.roundHalfUp(635.0 * (ex + columnMetrics.getTopMargin(0)) + offset) / 635;
    }

    /**
     * Resolves a fill colour through the workbook with its tint, -1 when none is given; a missing
     * colour, or theme 0 without a tint, gives -1 without resolving.
     */
    private int resolveColorIndex(ColorSpec child) {
        int colorIndex = -1;
        double tint = -1.0;
        if (child != null) {

            if (child.tint != null)
                tint = (double) child.tint;
            else if (child.tint == null
                    && (child.theme != null && (child.theme.longValue() == 0L)))
                return colorIndex;

            colorIndex = workbook.resolveColor(child, tint);
        } else {
            colorIndex = -1;
        }
        return colorIndex;
    }

    /**
     * Writes a cell's text as one paragraph; a null value writes nothing. Alignment comes from the
     * cell format when applyAlignment is true, else from the alignment argument; kind 4 is always
     * left-aligned, and formatted values are marked right-aligned.
     */
    private void emitText(int column, CellFormatHandler cellStyle, String cellValue,
                          int alignment, long stylePtr, List nRun, int textMark) {

        if (cellValue != null) {
            try {
                Paragraph para = new Paragraph();
                para.hasFirstLineIndent = true;
                // rightIndent and leftIndent were set by drawCell for this cell.
                para.indentOffset = MetricMath.roundHalfUp(rightIndent);
                para.spacingBefore = MetricMath.roundHalfUp(leftIndent);
                if (cellStyle != null && cellStyle.applyAlignment != null
                        && cellStyle.applyAlignment == true) {
                    AlignmentHandler align = cellStyle.alignment;
                    para.alignMode = (short) alignment;
                    if (align != null && align.horizontal != null) {
                        switch (align.horizontal) {
                            case CENTER:
                            case CENTER_CONTINUOUS:
                                para.alignMode = 1;// center
                                break;
                            case RIGHT:
                                para.alignMode = 2;// right
                                break;
                            case LEFT:
                                para.alignMode = 0;// left
                                break;
                            case GENERAL:
                                if (cellFormatKind != 0
                                        && ((cellFormatKind & 0x10) <= 0))
                                    para.alignMode = 2;// right aligned
                                else
                                    para.alignMode = 0;// left aligned
                                break;
                            case JUSTIFY:
                                para.alignMode = 3;
                                break;
                            case DISTRIBUTED:
                                para.alignMode = 4;
                                break;
                            default:
                                break;
                        }
                    }
                    if (cellFormatKind == 4)
                        para.alignMode = 0;

                } else {
                    para.alignMode = (short) alignment;
                    if (cellFormatKind == 4)
                        para.alignMode = 0;
                }

                if (cellFormatKind != 0 && ((cellFormatKind & 0x10) <= 0))
                    para.isRightAligned = true;
                para.defaultAlign = para.alignMode;

                writer.appendParagraph(para);
                RunStyle style = null;

                ContentList runList = activeConditional != null ? activeConditional.font : null;

                boolean inherit = false;

                // With a table format, column argument 0 and indexes strictly between hiddenStart
                // and hiddenEnd use table style cellStyleIndexA - 1; other positive ones use
                // cellStyleIndexB - 1, or B when it is 0, with inherit on. A cell format with a
                // font then builds the final style.
                if (cellStyleRecord != null && cellStyleIndexA != 0
                        && (column == 0 || (column > hiddenStart && column < hiddenEnd))) {
                    DifferentialFormatElement styleNode = findStyleByIndex(cellStyleIndexA - 1);
                    if (styleNode != null) {
                        activeStyleSet = styleNode.font;
                    }
                    style = workbook.buildRunStyle(-1L, -1L, null, null, false,
                            rightToLeft, cellStyleRecord);
                    inherit = false;
                }

                if (cellStyleRecord != null && column > 0
                        && (column <= hiddenStart || column >= hiddenEnd)) {
                    DifferentialFormatElement styleNode;
                    if (cellStyleIndexB > 0)
                        styleNode = findStyleByIndex(cellStyleIndexB - 1);
                    else
                        styleNode = findStyleByIndex(cellStyleIndexB);
                    if (styleNode != null) {
                        activeStyleSet = styleNode.font;
                    }
                    style = workbook.buildRunStyle(-1L, -1L, null, null, true,
                            rightToLeft, cellStyleRecord);
                    inherit = true;
                }

                if (cellStyle != null && cellStyle.fontId != null) {
                    style = workbook.buildRunStyle(cellStyle.fontId,
                            stylePtr, runList, cellStyle, inherit,
                            rightToLeft, cellStyleRecord);
                }

                if (style != null) {
                    // Font sizes are scaled and truncated, so 22 at a scale of 0.75 becomes 16.
                    style.fontSize = (int) (style.fontSize * scale);
                }

                // fetch parameters from inline string
                if (cellValue.equals("TextExists") && style != null) {
                    // Rich text: one run is written per entry and the same RunStyle is changed in
                    // place, so a property set by one run, such as bold, stays set for the runs
                    // after it; runs with text but no properties are written with the current
                    // style.
                    for (int m = 0; m < nRun.size(); m++) {

                        RichTextRunElement rich = (RichTextRunElement) nRun.get(m);
                        String richValue = rich.value;
                        ChildList rtContent = rich.rich;
                        if (richValue == null || rtContent != null) {
                            if (richValue == null || rtContent == null)
                                continue;
                            if (rtContent.children != null) {
                                List content = rtContent.children;
                                NumericValue num = null;
                                StringValue sval = null;
                                ColorSpec sval_child = null;
                                BooleanFilterValue sval_bold = null;
                                BooleanFilterValue sval_italic = null;
                                UnderlineProp sval_underline = null;
                                BooleanFilterValue sval_strike = null;
                                VertAlignProp sval_vertAlign = null;

                                for (int l = 0; l < content.size(); l++) {
                                    if (content.get(l) instanceof NumericValue)
                                        num = (NumericValue) content.get(l);
                                    if (content.get(l) instanceof StringValue)
                                        sval = (StringValue) content.get(l);
                                    if (content.get(l) instanceof ColorSpec)
                                        sval_child = (ColorSpec) content.get(l);
                                    if (content.get(l) instanceof UnderlineProp)
                                        sval_underline = (UnderlineProp) content.get(l);
                                    if (content.get(l) instanceof VertAlignProp)
                                        sval_vertAlign = (VertAlignProp) content.get(l);
                                    if (content.get(l) instanceof BooleanFilterValue) {
                                        String qName = ((XmlElement2) content
                                                .get(l)).elementType
                                                .toString();
                                        if (qName.equalsIgnoreCase("b"))
                                            sval_bold = (BooleanFilterValue) content.get(l);
                                        if (qName.equalsIgnoreCase("i"))
                                            sval_italic = (BooleanFilterValue) content.get(l);
                                        if (qName.equalsIgnoreCase("strike"))
                                            sval_strike = (BooleanFilterValue) content.get(l);
                                    }
                                }

                                // Fetch the font colour
                                int alphaIndex;
                                // Run colour: an indexed colour picks a workbook palette entry,
                                // packing bytes 1 to 3, or the default palette when the workbook
                                // has none; without an index, entry 0 is used.
                                if (sval_child != null
                                        && sval_child.indexed != null) {
                                    alphaIndex = sval_child.indexed.intValue();
                                } else {
                                    alphaIndex = 0;
                                }
                                PaletteEntry palNode;
                                if (workbook.colors != null)
                                    palNode = (PaletteEntry) workbook.colors
                                            .get(alphaIndex);
                                else
                                    palNode = null;

                                int defaultColor = palNode == null ? DefaultColors.palette[alphaIndex] : 0;
                                if (palNode != null) {
                                    byte[] s = palNode.rgbBytes;
                                    style.color = ThemeColor.packRgb(s[1] & 0xff,
                                            s[2] & 0xff, s[3] & 0xff);
                                } else {
                                    style.color = defaultColor;
                                }

                                // A number-format colour overrides the run colour through the
                                // alternate palette.
                                if (textMark != -1)
                                    style.color = DefaultColors.altPalette[textMark];

                                // Run size is doubled and scaled, so 11 at scale 1 gives 22.
                                if (num != null)
                                    style.fontSize = (int) (2.0 * num.value * scale);
                                if (sval != null)
                                    style.setFontName(sval.value);
                                if (sval_bold != null)
                                    style.bold = true;
                                if (sval_italic != null)
                                    style.italic = true;
                                if (sval_underline != null) {
                                    // Underline uses style 1 in the run's colour.
                                    style.underlineStyle = 1;
                                    style.underlineColor = style.color;
                                }
                                if (sval_strike != null)
                                    style.strike = true;
                                if (sval_vertAlign != null) {
                                    if (sval_vertAlign.value.getXmlValue()
                                            .equalsIgnoreCase("SUBSCRIPT"))
                                        style.verticalAlign = 2;
                                    if (sval_vertAlign.value.getXmlValue()
                                            .equalsIgnoreCase("SUPERSCRIPT"))
                                        style.verticalAlign = 1;
                                }
                            }
                        }
                        writer.appendText(richValue, style);
                    }
                } else if (style != null) {
                    // Plain text takes the number-format colour from the default palette.
                    if (textMark != -1)
                        style.color = DefaultColors.palette[textMark];
                    writer.appendText(cellValue, style);
                }

                DebugLog.logString(0, "    [%s]\n", cellValue);
                writer.appendEndParagraph();

            } catch (Exception e) {
                // Any failure while writing is rethrown as SeekableDataException.
                throw new SeekableDataException(e.toString(), e);
            }
        }
    }

    /**
     * Parses the cell address.
     *
     * @param cellAddress the cell address
     * @return the cell address
     */
    private static CellPosition parseCellAddress(String cellAddress) {
        // Parses an A1-style reference such as "$AB$12". The letters go into `row` and the digits
        // into `column`, both zero-based. For "AB12" the letters give 1*26 + 2 = 28, so row = 27
        // and column = 11. The address must be non-empty. A whole column such as "$C" has no digits
        // and gives column -1. A leading '$' and a '$' before the digits are skipped.
        int i;
        CellPosition address = new CellPosition();

        i = 0;
        if (cellAddress.charAt(i) == '$')
            i++;

        StringBuffer buf = new StringBuffer();
        // The loop runs one past the end with a 0 sentinel, so an address made only of letters
        // still has them converted.
        while (i <= cellAddress.length()) {
            char ch = i < cellAddress.length() ? cellAddress.charAt(i) : 0;
            if (Character.isLetter(ch)) {
                buf.append(Character.toLowerCase(ch));
                i++;
            } else {
                char[] letters = buf.toString().toCharArray();
                int j = 0, n = 0;
                while (j < letters.length) {
                    // Each letter is a base-26 digit counting from a = 1, so "c" gives 3 and "aa"
                    // gives 27.
                    n = n * 26 + (letters[j] - 'a' + 1);
                    j++;
                }
                address.row = n - 1;
                break;
            }
        }

        if (i < cellAddress.length() && cellAddress.charAt(i) == '$')
            i++;

        // The digits after the letters become the zero-based row in column, e.g. "12" gives 11.
        address.column = i < cellAddress.length() ? Integer.parseInt(cellAddress.substring(i)) - 1 : -1;
        return address;
    }

    /**
     * Parses the range.
     *
     * @param rangeText the range text
     * @return the cell range
     */
    public final CellRange parseRange(String rangeText) {
        // "Sheet1!$A$1:$C$5" gives start.row 0, start.column 0, end.row 2 and end.column 4; a
        // single cell makes start and end the same object, so changing one changes the other.
        CellRange range = new CellRange();

        // Strip off a leading sheet name
        int index = rangeText.indexOf('!');
        if (index >= 0)
            rangeText = rangeText.substring(index + 1);

        index = rangeText.indexOf(':');

        if (index < 0) {
            range.start = parseCellAddress(rangeText);
            range.end = range.start;
        } else {
            range.start = parseCellAddress(rangeText.substring(0, index));
            // skip the colon
            index++;
            range.end = parseCellAddress(rangeText.substring(index));
        }
        return range;
    }

    /**
     * Builds a header/footer writer sharing the section writer and metrics, with the file name as
     * text, the directory as formatCode, the workbook's sheet name as title, both distances and
     * the odd/even flag.
     */
    private TextBlockWriter newTextBlockWriter() {
        TextBlockWriter writer = new TextBlockWriter();
        writer.writer = this.writer;
        writer.columnMetrics = this.columnMetrics;
        writer.text = sheetName;
        writer.formatCode = sheetPath;
        writer.sheetTitle = sheetNameOwner;
        writer.headerMargin = this.headerMargin;
        writer.footerMargin = this.footerMargin;
        writer.oddEven = fitPageHeight;
        return writer;
    }

    /**
     * Columns outside the array get the default width times scale. A positive width is scaled,
     * 878.1 at 0.75 giving about 658.6, and a hidden 0 stays 0; an unset -1 takes the default,
     * except while hiddenCell is true, when the stored value is scaled as it is.
     */
    @Override
    final double columnWidth(int col) {
        double contentWidth = 0.0;
        if (col < 0 || col >= columnWidths.length) {
            contentWidth = this.pageHeight * scale;
            return contentWidth;
        }
        contentWidth = columnWidths[col];
        if (contentWidth > 0.0 || hiddenCell)
            contentWidth = contentWidth * scale;
        else if (contentWidth != 0.0)
            contentWidth = this.pageHeight * scale;
        return contentWidth;
    }

    /**
     * Rows past rowCount - 1 get the default height times scale; others get the stored height
     * times 20, e.g. 15 gives 300, or the default when that is not positive, then scaled. While
     * hiddenRows is true every row in range returns 0.
     */
    @Override
    final double rowHeight(int row) {
        double contentHeight = 0.0;
        if (row > (this.rowCount - 1))
            contentHeight = this.contentWidth * scale;
        else {
            contentHeight = rowHeights[row] * 20.0F;
            double rowHeight2 = this.contentWidth;
            if (this.hiddenRows) {
                contentHeight = 0.0;
                rowHeight2 = 0.0;
            }
            if (contentHeight > 0.0)
                contentHeight = contentHeight * scale;
            else
                contentHeight = rowHeight2 * scale;
        }
        return contentHeight;
    }

    /**
     * Returns the hidden flag of the last row read, whatever row is asked for.
     */
    @Override
    final boolean isRowBold(int row) {
        return this.hiddenRows;
    }

    @Override
    final boolean isRowBreak(int row) {
        return false;
    }

    private void resolveExtents(WorksheetHandler sheet) {
        // Works out the first and last rows and columns to lay out, from the print area when there
        // is one and otherwise from the cells and the sheet dimension.
        String gi = workbook.lookupName("_xlnm.Print_Area", sheetIndex);

        if (gi != null) {
            // Only the first of several print areas is used.
            int cmi = gi.indexOf(',');
            if (cmi >= 0) {
                DebugLog.log(1,
                        "Multiple print areas; only printing first one\n");
                gi = gi.substring(0, cmi);
            }

            printRange = parseRange(gi);
            printRangeCopy = printRange;

            if (printRange != null) {
                fixedLayout = true;
                // The parsed range holds rows in `column` and columns in `row`. Title rows above
                // the area pull its first row up: titles on rows 0 to 2 with an area starting at
                // row 5 give rowBase 0. Whole columns ("$A:$C") give no rows and whole rows
                // ("$1:$3") no columns: they run from the first to the last of the used range.
                rowBase = Math.max(printRange.start.column, 0);
                colStart = Math.max(printRange.start.row, 0);
                // "Sheet1!$A$1:$F$20" gives rowBase 0, colStart 0, colBase 19 and lastCol 5.
                colBase = printRange.end.column;
                lastCol = printRange.end.row;
                if (colBase < 0 && sheet != null && sheet.dimension != null)
                    colBase = parseRange(sheet.dimension.reference).end.column;
                if (lastCol < 0 && sheet != null && sheet.dimension != null)
                    lastCol = parseRange(sheet.dimension.reference).end.row;

                // extend the print area to include the print titles
                if ((hiddenStart > 0 || hiddenEnd > 0)
                        && rowBase > Math.min(hiddenStart, hiddenEnd))
                    rowBase = Math.min(hiddenStart, hiddenEnd);

                // The model keeps the area's rows and columns; the print-area path returns here
                // and skips the cell scan and the 2000-row cap.
                sheetModel.repeatRowRange = new int[2];
                sheetModel.repeatRowRange[0] = rowBase;
                sheetModel.repeatRowRange[1] = colBase;
                sheetModel.repeatColRange = new int[2];
                sheetModel.repeatColRange[0] = colStart;
                sheetModel.repeatColRange[1] = lastCol;
                return;
            }
        }

        // Without a print area the area starts at row and column 0 and grows from colBase and
        // lastCol, which may already hold drawing offsets.
        rowBase = 0;
        colStart = 0;

        // get the highest column and row values
        CellPosition extent = new CellPosition();
        extent.column = colBase;
        extent.row = lastCol;

        if (sheet != null && sheet.sheetRows != null && sheet.sheetRows.rows != null) {
            ArrayList rows = (ArrayList) sheet.sheetRows.rows;
            for (int j = 0; j < rows.size(); j++) {
                WorksheetRowElement rowNode = (WorksheetRowElement) rows
                        .get(j);
                if (rowNode == null)
                    break;
                // Only rows with both cells and spans are scanned; extent.column ends at the row
                // of the last counted cell, and extent.row at the largest column.
                if (rowNode.cells != null && rowNode.spans != null) {
                    ArrayList cells = (ArrayList) rowNode.cells;
                    for (int q = 0; q < cells.size(); q++) {
                        CellRecord node = (CellRecord) cells.get(q);
                        if (node.value == null && node.type == null && node.formula == null) {
                            // empty cells only count when they are decorated
                            if (node.styleIndex != null) {
                                CellFormatHandler cellStyle = findCellStyle(node);
                                // A cell without value, type or formula counts only if its format
                                // applies alignment, a border or a fill with a non-zero id.
                                boolean flag = false;
                                if (cellStyle != null) {
                                    if (cellStyle.applyAlignment != null
                                            && cellStyle.applyAlignment
                                            && cellStyle.xfId != null
                                            && cellStyle.xfId.longValue() != 0L)
                                        flag = true;
                                    if (cellStyle.applyBorder != null
                                            && cellStyle.applyBorder
                                            && cellStyle.borderId != null
                                            && cellStyle.borderId.longValue() != 0L)
                                        flag = true;
                                    if (cellStyle.applyFill != null
                                            && cellStyle.applyFill
                                            && cellStyle.fillId != null
                                            && cellStyle.fillId.longValue() != 0L)
                                        flag = true;
                                    if (flag) {
                                        CellPosition cellAddress = parseCellAddress(node.reference);
                                        if (cellAddress != null) {
                                            extent.column = cellAddress.column;
                                            extent.row = Math.max(
                                                    cellAddress.row,
                                                    extent.row);
                                        }
                                    }
                                }
                            }
                        } else {
                            CellPosition cellAddress = parseCellAddress(node.reference);
                            if (cellAddress != null) {
                                extent.column = cellAddress.column;
                                extent.row = Math.max(
                                        cellAddress.row, extent.row);
                            }
                        }
                    }
                }
            }
        }

        // skipExtent leaves colBase and lastCol as they were; otherwise they can only grow, and
        // lastUsedColumn records the grown lastCol.
        if (!skipExtent) {
            colBase = Math.max(extent.column, colBase);
            lastCol = Math.max(extent.row, lastCol);
            lastUsedColumn = lastCol;
        }

        if (sheet != null && sheet.dimension != null) {
            // Without sheet.dimension this step is skipped. A dimension of "A1:F20" gives end.row 5
            // and end.column 19.
            dimensionRange = parseRange(sheet.dimension.reference);

            if (dimensionRange != null && dimensionRange.end != null) {
                // The last row is narrowed to the smaller of the dimension's end and the scanned
                // extent when it came from the scan and differs from the drawing offset, or when
                // it is 0.
                if (((colBase == extent.column)
                        && (colBase != printOffsets.column))
                        || colBase == 0)
                    colBase = Math.min(dimensionRange.end.column,
                            extent.column);
                // The last column is narrowed the same way while no merge is recorded, which also
                // sets fitToWidth; after a merge it is widened to the larger of the two instead.
                // With "A1:F20" and cells reaching G25, colBase becomes 19 and lastCol 5.
                if (((lastCol == extent.row)
                        && (lastCol != printOffsets.row)
                        || lastCol == 0)
                        && !hasFrozenRows) {
                    lastCol = Math.min(dimensionRange.end.row,
                            extent.row);
                    fitToWidth = true;
                } else if (((lastCol == extent.row)
                        && (lastCol != printOffsets.row)
                        || lastCol == 0))
                    lastCol = Math.max(dimensionRange.end.row,
                            extent.row);
            }
        }

        // The last row index is capped at 2000, with a log line.
        if (colBase > 2000) {
            DebugLog.log(1, "!!! Truncating large worksheet to 2000 rows\n");
            colBase = 2000;
        }
    }
}
