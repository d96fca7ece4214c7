/*
 * Collects TabStop children in attach order. createChild builds a TabStop for id 2171 and
 * attachChild appends it to tabStops, so the cast matches under namespace code 35. All other
 * children go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TabStopList extends XmlElement2 {
    /**
     * Null until the first tab stop arrives, so a list element with no tab stops leaves it null
     * and readers must check.
     */
    public List tabStops;

    public TabStopList(int uri, ParseContext ctx) {
        super(uri, ctx);
    }

    @Override
    public final void attachChild(int uri, ParseContext ctx, ElementHandler child) {
        if (uri == 35) {
            switch (ctx.getElementId()) {
                case 2171: {
                    TabStop e = (TabStop) child;
                    if (tabStops == null) tabStops = new ArrayList();
                    tabStops.add(e);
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
                case 2171: {
                    return new TabStop(uri, ctx);
                }
            }
        }
        return super.createChild(uri, ctx);
    }
}
