/*
 * Drops children of profile 35 with id 459 and passes every other child to XmlElement2. The class
 * is not final, and ConformanceHandler and SkipTypeHandler each add their own skip before
 * delegating here.
 */
package unnamed;

public class BaseFilterHandler extends XmlElement2 {

    public BaseFilterHandler(int p, ParseContext ctx) {
        super(p, ctx);
    }

    @Override
    public void attachChild(int p, ParseContext ctx, ElementHandler child) {
        // Child 459 is ignored
        if (p == 35) {
            switch (ctx.getId()) {
                case 459:
                    return;
            }
        }
        super.attachChild(p, ctx, child);
    }
}
