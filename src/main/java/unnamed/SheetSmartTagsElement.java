package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SheetSmartTagsElement extends XmlElement2 {
    private List styles;

    public SheetSmartTagsElement(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        // CellSmartTagListElement children with id 631 are appended in order, duplicates included; styles
        // stays null until the first one arrives.
        if(28 == nodeId)
            switch(ctx.getElementId()) {
                case 631:
                    final CellSmartTagListElement x = (CellSmartTagListElement) child;
                    if(null == styles) {
                        styles = new ArrayList();
                    }
                    styles.add(x);
                    return;
            }
        super.attachChild(nodeId, ctx, child);
    }

}
