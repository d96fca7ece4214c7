/*
 * Gathers Style children, each built by createChild for id 2125, into a private list in the order
 * they are attached. Ids 931 and 1343 are consumed and dropped, and everything else goes to
 * XmlElement2. The list stays null until a style arrives.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StyleList extends XmlElement2 {
    private List styles;

    public StyleList(int uri, ParseContext ctx) {
        super(uri, ctx);
    }

    @Override
    public final void attachChild(int uri, ParseContext ctx, ElementHandler child) {
        if (uri == 35) {
            switch (ctx.getElementId()) {
                case 931: {
                    return;
                }
                case 1343: {
                    return;
                }
                case 2125: {
                    // Under code 35 this cast matches because createChild returns a Style for
                    // 2125.
                    Style e = (Style) child;
                    if (styles == null) styles = new ArrayList();
                    styles.add(e);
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
                case 2125: {
                    return new Style(uri, ctx);
                }
            }
        }
        return super.createChild(uri, ctx);
    }
}
