/*
 * Gathers the children of profile 35 with id 1226, each cast to WordStringElement, into a list
 * created on first use. Every other child goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class HeadersElement extends XmlElement2 {

    private List items;  // children: 35(WordStringElement)

    public HeadersElement(int p, ParseContext ctx) {
        super(p, ctx);
    }

    @Override
    public final void attachChild(int p, ParseContext ctx, ElementHandler child) {
        if (p == 35) {
            switch (ctx.getId()) {
                case 1226: {
                    // If the handler under this id is of another type, the cast throws
                    // ClassCastException.
                    WordStringElement item = (WordStringElement) child;
                    if (items == null) {
                        items = new ArrayList();
                    }
                    items.add(item);
                    return;
                }
            }
        }
        super.attachChild(p, ctx, child);
    }
}
