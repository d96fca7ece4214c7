/*
 * Assembles a worksheet from the handlers of its child elements under node id 28. createChild
 * picks concrete handler classes for seven element ids and leaves the rest to the superclass. Once
 * each child is done, attachChild stores it by element id in a public field or in one of two
 * lists, absorbs a fixed set of ids, and passes anything else upward. The two methods agree on ids
 * 878, 1661, 1975, 1982 and 1985, whose created types match the field casts; ids 791 and 1983 are
 * created here but absorbed on attach.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class WorksheetHandler extends XmlElement2 {
    /**
     * Each single-child field stays null until its element arrives and is replaced if the same id
     * appears again.
     */
    public CellRangeRef dimension;
    public SheetDrawingElement drawing;
    public HeaderFooterSettings headerFooter;
    public LegacyDrawingHandler legacyDrawing;
    public RefList mergeCells;
    public OleObjectsElement oleObjects;
    public SheetPageMargins pageMargins;
    public WorksheetPageSetup pageSetup;
    public PrintOptionsHandler printOptions;
    public PageBreaks rowBreaks;
    public SheetDataElement sheetRows;
    public SheetFormatProperties sheetFormat;
    public SheetProperties sheetProperties;
    public SheetViewsElement sheetViews;
    public TablePartList tableParts;

    /**
     * Hold ConditionalGroup and ColumnGroup children in document order; each list is null until
     * its first child, so null means no such child was seen.
     */
    public List conditionalFormatting;
    public List columns;
    
    public WorksheetHandler(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        if(28 == nodeId)
            switch(ctx.getElementId()) {
                // These ids return without storing the child or calling the superclass.
                case 440:
                case 636:
                case 694:
                case 748:
                case 789:
                case 791:
                case 820:
                case 830:
                case 960:
                case 1036:
                case 1265:
                case 1282:
                case 1370:
                case 1692:
                case 1697:
                case 1763:
                case 1928:
                case 1974:
                case 1983:
                case 2040:
                case 2056:
                case 2383:
                    return;
                case 710:
                    // The cast requires id 710 to yield a ColumnGroup; any other type throws
                    // ClassCastException.
                    final ColumnGroup entry = (ColumnGroup) child;
                    // Created on first use, so a sheet with no id 710 children keeps columns null.
                    if(null == columns) {
                        columns = new ArrayList();
                    }
                    columns.add(entry);
                    return;
                case 729:
                    // Throws ClassCastException unless id 729 yielded a ConditionalGroup; records
                    // are appended in arrival order.
                    final ConditionalGroup record = (ConditionalGroup) child;
                    if(null == conditionalFormatting) {
                        conditionalFormatting = new ArrayList();
                    }
                    conditionalFormatting.add(record);
                    return;
                case 878:
                    // Apart from 878, 1661, 1975, 1982 and 1985, the child types for these field
                    // cases are not created in this class; they come from super.createChild, and a
                    // mismatched type throws ClassCastException at the cast.
                    dimension = (CellRangeRef) child;
                    return;
                case 955:
                    this.drawing = (SheetDrawingElement) child;
                    return;
                case 1227:
                    headerFooter = (HeaderFooterSettings) child;
                    return;
                case 1369:
                    legacyDrawing = (LegacyDrawingHandler) child;
                    return;
                case 1491:
                    mergeCells = (RefList) child;
                    return;
                case 1625:
                    oleObjects = (OleObjectsElement) child;
                    return;
                case 1659:
                    pageMargins = (SheetPageMargins) child;
                    return;
                case 1661:
                    pageSetup = (WorksheetPageSetup) child;
                    return;
                case 1752:
                    printOptions = (PrintOptionsHandler) child;
                    return;
                case 1879:
                    rowBreaks = (PageBreaks) child;
                    return;
                case 1975:
                    sheetRows = (SheetDataElement) child;
                    return;
                case 1977:
                    sheetFormat = (SheetFormatProperties) child;
                    return;
                case 1982:
                    sheetProperties = (SheetProperties) child;
                    return;
                case 1985:
                    sheetViews = (SheetViewsElement) child;
                    return;
                case 2180:
                    tableParts = (TablePartList) child;
                    return;
            }
        // Reached for node ids other than 28 and for element ids not listed.
        super.attachChild(nodeId, ctx, child);
    }

    @Override
    public final ElementHandler createChild(final int nodeId, final ParseContext ctx) {
        if(28 == nodeId)
            switch(ctx.getElementId()) {
                // Unlisted ids break out to super.createChild, as do all node ids other than 28.
                default:
                    break;

                case 791:
                    return new CustomSheetViewsElement(nodeId, ctx);

                case 878:
                    return new CellRangeRef(nodeId, ctx);

                case 1661:
                    return new WorksheetPageSetup(nodeId, ctx);

                case 1975:
                    return new SheetDataElement(nodeId, ctx);

                case 1982:
                    return new SheetProperties(nodeId, ctx);

                case 1983:
                    return new SheetProtection(nodeId, ctx);

                case 1985:
                    return new SheetViewsElement(nodeId, ctx);
            }
        return super.createChild(nodeId, ctx);
    }

}
