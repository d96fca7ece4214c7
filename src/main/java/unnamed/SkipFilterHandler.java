/*
 * Drops the children of profile 35 with ids 1587, 1732, 1586 and 1578. For id 1732 it still builds
 * a ValueOnlyHandler, so that element's val attribute is converted even though attachChild then
 * drops the handler. The class is not final.
 */
package unnamed;

public class SkipFilterHandler extends XmlElement2 {

    public SkipFilterHandler(int p, ParseContext ctx) {
        super(p, ctx);
    }

    @Override
    public void attachChild(int p, ParseContext ctx, ElementHandler child) {
        // These children are ignored
        if (p == 35) {
            switch (ctx.getId()) {
                case 1587:
                case 1732:
                case 1586:
                case 1578:
                    return;
            }
        }
        super.attachChild(p, ctx, child);
    }

    @Override
    public ElementHandler createChild(int p, ParseContext ctx) {
        // Create: 1732 -> ValueOnlyHandler
        if (p == 35) {
            switch (ctx.getId()) {
                // Every other id under profile 35, and every id under other profiles, uses the
                // base createChild.
                case 1732: return new ValueOnlyHandler(p, ctx);
            }
        }
        return super.createChild(p, ctx);
    }
}
