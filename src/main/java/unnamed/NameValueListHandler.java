/*
 * Collects the children of profile 35 with id 943, cast to NameValueHandler, into a list that
 * exists only after the first one arrives. Any other child goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NameValueListHandler extends XmlElement2 {

    /**
     * Entries keep the order in which the parser attaches them, and the field stays null when no
     * id 943 child appears.
     */
    private List items;  // children: 35(NameValueHandler)

    public NameValueListHandler(int p, ParseContext ctx) {
        super(p, ctx);
    }

    @Override
    public final void attachChild(int p, ParseContext ctx, ElementHandler child) {
        if (p == 35) {
            switch (ctx.getId()) {
                case 943: {
                    NameValueHandler item = (NameValueHandler) child;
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
