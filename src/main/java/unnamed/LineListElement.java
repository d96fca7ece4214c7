/*
 * Gathers depth-zero LineElement children with id 1399 into children in document order. children
 * stays null until the first one arrives, and all other children go to the base handler.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final public class LineListElement extends XmlElement2 {
    public LineListElement(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        if (depth == 0) {
            switch (ctx.getElementId()) {
                case 1399: {
                    // A non-LineElement handler under 1399 throws ClassCastException.
                    LineElement _n = (LineElement) h;
                    if (children == null) { children = new ArrayList<>(); }
                    children.add(_n);
                    return;
                }
            }
        }
        super.attachChild(depth, ctx, h);
    }
    public List children;
}
