/*
 * Collects the children of profile 8 with ids 1291 or 402 into a public list created on first use,
 * in arrival order. All other profiles and ids go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class WordDrawingElement extends XmlElement2 {

    /**
     * Stays null until a recognised child arrives, so readers must check for null. Entries do not
     * record which of the two ids added them.
     */
    public List children;  // children: 8

    public WordDrawingElement(int p, ParseContext ctx) {
        super(p, ctx);
    }

    private void addChild(XmlElement2 child) {
        if (children == null) {
            children = new ArrayList();
        }
        children.add(child);
    }

    @Override
    public final void attachChild(int p, ParseContext ctx, ElementHandler child) {
        if (p == 8) {
            switch (ctx.getId()) {
                case 1291: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 402: {
                    addChild((XmlElement2) child);
                    return;
                }
            }
        }
        super.attachChild(p, ctx, child);
    }
}
