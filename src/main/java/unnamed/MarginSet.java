/*
 * Keeps four TableWidthHandler children, one per side. createChild builds a TableWidthHandler for
 * each of six ids under code 35, and attachChild stores four of them in fields and drops the other
 * two, so its casts match the factory. Other namespace codes and ids go to the XmlElement2
 * defaults.
 */
package unnamed;

public final class MarginSet extends XmlElement2 {
    public TableWidthHandler leftMargin;
    public TableWidthHandler rightMargin;
    public TableWidthHandler topMargin;
    public TableWidthHandler bottomMargin;

    public MarginSet(int uri, ParseContext ctx) {
        super(uri, ctx);
    }

    @Override
    public final void attachChild(int uri, ParseContext ctx, ElementHandler child) {
        // A later child with the same id replaces the earlier one. The four stored ids are the
        // same numbers BorderSet uses for its left, right, top and bottom fields.
        if (uri == 35) {
            switch (ctx.getElementId()) {
                case 1356: {
                    leftMargin = (TableWidthHandler) child;
                    return;
                }
                case 1860: {
                    rightMargin = (TableWidthHandler) child;
                    return;
                }
                case 2269: {
                    topMargin = (TableWidthHandler) child;
                    return;
                }
                case 549: {
                    bottomMargin = (TableWidthHandler) child;
                    return;
                }
                // 1005 and 2100 are still built as full TableWidthHandler objects by createChild,
                // then discarded here without calling super.attachChild.
                case 1005: {
                    return;
                }
                case 2100: {
                    return;
                }
            }
        }
        super.attachChild(uri, ctx, child);
    }

    @Override
    public final ElementHandler createChild(int uri, ParseContext ctx) {
        if (uri == 35) {
            switch (ctx.getElementId()) {
                case 2269: {
                    return new TableWidthHandler(uri, ctx);
                }
                case 2100: {
                    return new TableWidthHandler(uri, ctx);
                }
                case 1860: {
                    return new TableWidthHandler(uri, ctx);
                }
                case 1356: {
                    return new TableWidthHandler(uri, ctx);
                }
                case 549: {
                    return new TableWidthHandler(uri, ctx);
                }
                case 1005: {
                    return new TableWidthHandler(uri, ctx);
                }
            }
        }
        return super.createChild(uri, ctx);
    }
}
