/*
 * Stores the stylesheet's top-level child handlers as they finish, one public field per element id
 * under node id 28, and absorbs ids 633, 634, 1036 and 2185 without passing them on. Nothing is
 * read from attributes here.
 */
package unnamed;

public final class StyleSheetHandler extends XmlElement2 {
    /**
     * Each field stays null until its child arrives; a second child with the same id replaces the
     * first.
     */
    public CellFillListElement extLst;
    public CountedList numFmts;
    public NumberFormats styleFonts;
    public BorderList cellStyles;
    public CountedListHandler colors;
    public StylesheetColorsElement dxfs;
    public CountedEntryList tableStyles;

    public StyleSheetHandler(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        if(28 == nodeId)
            switch(ctx.getElementId()) {
                // Every cast here throws ClassCastException if the created child's type differs
                // from what the field expects.
                case 545:
                    this.cellStyles = (BorderList) child;
                    return;
                case 633:
                case 634:
                    return;
                case 637:
                    this.colors = (CountedListHandler) child;
                    return;
                case 706:
                    this.dxfs = (StylesheetColorsElement) child;
                    return;
                case 972:
                    this.tableStyles = (CountedEntryList) child;
                    return;
                case 1036:
                    return;
                case 1073:
                    this.extLst = (CellFillListElement) child;
                    return;
                case 1127:
                    this.numFmts = (CountedList) child;
                    return;
                case 1579:
                    this.styleFonts = (NumberFormats) child;
                    return;
                case 2185:
                    return;
            }
        // Reached for other node ids and for unlisted element ids.
        super.attachChild(nodeId, ctx, child);
    }

}
