package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A worksheet's sheetViews element (CT_SheetViews): its sheetView children (SheetView2) in
 * document order, null until the first one.
 */
public final class ConditionalFormattingHandler extends XmlElement2 {
    public List views;

    public ConditionalFormattingHandler(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext context, final ElementHandler child) {
        if (namespace == 28) {
            switch (context.getElementId()) {
                case 1984: {
                    final SheetView2 o = (SheetView2) child;
                    if (this.views == null) {
                        this.views = new ArrayList();
                    }
                    this.views.add(o);
                    return;
                }
                case 1036:
                    return;
            }
        }
        super.attachChild(namespace, context, child);
    }
}
