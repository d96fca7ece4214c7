/*
 * Adds a skip for profile 35 id 941 on top of BaseFilterHandler, so both 941 and 459 are dropped
 * and every other child reaches XmlElement2.
 */
package unnamed;

public final class SkipTypeHandler extends BaseFilterHandler {

    public SkipTypeHandler(int p, ParseContext ctx) {
        super(p, ctx);
    }

    @Override
    public final void attachChild(int p, ParseContext ctx, ElementHandler child) {
        // Child 941 is ignored
        if (p == 35) {
            switch (ctx.getId()) {
                case 941:
                    return;
            }
        }
        super.attachChild(p, ctx, child);
    }
}
