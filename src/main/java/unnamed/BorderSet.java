/*
 * Holds up to six BorderProperties children, one for each edge and each inside line. attachChild
 * matches a child by namespace code 35 and ctx.getElementId(), then stores it in the matching
 * field. Anything unmatched falls through to the XmlElement2 default. createChild supplies its own
 * handler only for id 2100, so every other child handler comes from super.createChild.
 */
package unnamed;

public final class BorderSet extends XmlElement2 {
    public BorderProperties bottomBorder;
    public BorderProperties insideVerticalBorder;
    public BorderProperties leftBorder;
    public BorderProperties insideHorizontalBorder;
    public BorderProperties rightBorder;
    public BorderProperties topBorder;

    public BorderSet(int uri, ParseContext ctx) {
        super(uri, ctx);
    }

    @Override
    public final void attachChild(int uri, ParseContext ctx, ElementHandler child) {
        // A repeated child with the same id overwrites its field, so the last one wins. The casts
        // assume super.createChild builds a BorderProperties for these ids; any other type throws
        // ClassCastException.
        if (uri == 35) {
            switch (ctx.getElementId()) {
                case 1356: {
                    leftBorder = (BorderProperties) child;
                    return;
                }
                case 1296: {
                    insideVerticalBorder = (BorderProperties) child;
                    return;
                }
                case 2269: {
                    topBorder = (BorderProperties) child;
                    return;
                }
                case 1860: {
                    rightBorder = (BorderProperties) child;
                    return;
                }
                case 549: {
                    bottomBorder = (BorderProperties) child;
                    return;
                }
                // Ids 1005 and 2100 are consumed here and never reach super.attachChild. The
                // BorderProperties that createChild builds for 2100 is not stored anywhere.
                case 1005: {
                    return;
                }
                case 1295: {
                    insideHorizontalBorder = (BorderProperties) child;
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
                case 2100: {
                    return new BorderProperties(uri, ctx);
                }
            }
        }
        return super.createChild(uri, ctx);
    }
}
