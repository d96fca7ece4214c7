/*
 * Routes the children of profile 1. Id 1120 is dropped, and id 1529 has getString called on it
 * with nothing kept. Id 1036 is appended to a list created on first use, and any other profile or
 * id falls through to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ChildListHandler extends XmlElement2 {

    /**
     * Stays null until the first id 1036 child arrives.
     */
    private List children;  // children: 1(ListChildHandler)

    public ChildListHandler(int p, ParseContext ctx) {
        super(p, ctx);
    }

    @Override
    public final void attachChild(int p, ParseContext ctx, ElementHandler child) {
        if (p == 1) {
            switch (ctx.getId()) {
                case 1120: {
                    return;
                }
                case 1529: {
                    ((XmlElement2) child).getString();
                    return;
                }
                case 1036: {
                    // The cast requires that the handler for id 1036 be a ListChildHandler, or it
                    // throws ClassCastException.
                    ListChildHandler entry = (ListChildHandler) child;
                    if (children == null) {
                        children = new ArrayList();
                    }
                    children.add(entry);
                    return;
                }
            }
        }
        super.attachChild(p, ctx, child);
    }
}
