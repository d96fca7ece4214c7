/*
 * Gathers SingleXmlCellElement children into a private list during parsing; only attachChild fills
 * it, and children under a parent id other than 28 or with another element id go to the
 * XmlElement2 default.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SingleXmlCellsHandler extends XmlElement2 {
    private List ranges;

    public SingleXmlCellsHandler(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        // Each SingleXmlCellElement child with id 2012 is appended in arrival order; ranges stays null
        // if none arrive.
        if(28 == nodeId)
            switch(ctx.getElementId()) {
                case 2012:
                    // A handler of another type here throws ClassCastException before the list is
                    // touched.
                    final SingleXmlCellElement x = (SingleXmlCellElement) child;
                    if(null == ranges) {
                        ranges = new ArrayList();
                    }
                    ranges.add(x);
                    return;
            }
        super.attachChild(nodeId, ctx, child);
    }

}
