/*
 * Assembles a sheet-level element from its children. Six child ids in namespace 28 each fill one
 * public field, eight further ids are accepted and discarded, and everything else goes to
 * XmlElement2.attachChild. The class has no startElement override, so attributes are handled only
 * by the base class.
 */
package unnamed;

public final class ChartsheetHandler extends XmlElement2 {
    /**
     * Each field stays null until its child arrives; if an id repeats, the later child replaces
     * the earlier one.
     */
    public SheetDrawingElement           drawing;
    public HeaderFooterSettings     headerFooter;
    public LegacyDrawingHandler    legacyDrawing;
    public SheetPageMargins            pageMargins;
    public PageSetup                pageSetup;
    public SheetViewsHandler        sheetViews;
    
    public ChartsheetHandler(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        switch (namespace) {
            case 28: {
                switch (ctx.getElementId()) {
                    case 955: {
                        // Every cast in this switch throws ClassCastException when the handler
                        // attached under that id has a different type.
                        this.drawing = (SheetDrawingElement)elementHandler;
                        return;
                    }
                    case 1227: {
                        this.headerFooter = (HeaderFooterSettings)elementHandler;
                        return;
                    }
                    case 1369: {
                        this.legacyDrawing = (LegacyDrawingHandler)elementHandler;
                        return;
                    }
                    case 1659: {
                        this.pageMargins = (SheetPageMargins)elementHandler;
                        return;
                    }
                    case 1661: {
                        this.pageSetup = (PageSetup)elementHandler;
                        return;
                    }
                    case 1985: {
                        this.sheetViews = (SheetViewsHandler)elementHandler;
                        return;
                    }
                    // These ids return without storing anything, so the base class never sees
                    // them.
                    case 791:
                    case 960:
                    case 1036:
                    case 1370:
                    case 1697:
                    case 1982:
                    case 1983:
                    case 2383: {
                        return;
                    }
                }
                break;
            }
        }
        super.attachChild(namespace, ctx, elementHandler);
    }
    
}
