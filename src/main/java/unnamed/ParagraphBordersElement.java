/*
 * Keeps up to four BorderProperties children, one per side, chosen by tag code under dtdCode 35,
 * and drops two other tags. Only one of the dropped tags gets a BorderProperties from createChild.
 * The four stored sides rely on XmlElement2's factory returning BorderProperties, or the cast
 * throws ClassCastException.
 */
package unnamed;

public final class ParagraphBordersElement extends XmlElement2 {
    public ParagraphBordersElement(final int dtdCode, final ParseContext ctx){ super(dtdCode, ctx); }

    public BorderProperties bottom;
    public BorderProperties right;
    public BorderProperties top;
    public BorderProperties left;

    @Override
    public final void attachChild(int dtdCode, ParseContext ctx, ElementHandler child) {
        if (dtdCode == 35) {
            switch (ctx.tagCode()) {
                // A repeated side tag overwrites the earlier child, so the last one wins.
                case 2269: {
                    top = (BorderProperties) child;
                    return;
                }
                case 1860: {
                    right = (BorderProperties) child;
                    return;
                }
                case 1356: {
                    left = (BorderProperties) child;
                    return;
                }

                case 549: {
                    bottom = (BorderProperties) child;
                    return;
                }
                // Tag 468 is built as BorderProperties by createChild yet discarded here.
                case 487:
                case 468:
                    return; // ignored

                default: break;
            }
        }
        super.attachChild(dtdCode, ctx, child);
    }

    @Override
    public final ElementHandler createChild(int dtdCode, ParseContext ctx) {
        if (dtdCode == 35) {
            switch (ctx.tagCode()) {
                case 468: {
                    return new BorderProperties(dtdCode, ctx);
                }

                default: break;
            }
        }
        return super.createChild(dtdCode, ctx);
    }
}
