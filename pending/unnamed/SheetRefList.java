package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheet list of a workbook (sheets, CT_Sheets): its sheet children in tab order, null until the
 * first one.
 */
public final class SheetRefList extends XmlElement2 {
    public List items;

    public SheetRefList(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext context, final ElementHandler child) {
        if (namespace == 28 && context.getElementId() == 1973) {
            final SheetElement o = (SheetElement) child;
            if (this.items == null) {
                this.items = new ArrayList();
            }
            this.items.add(o);
            return;
        }
        super.attachChild(namespace, context, child);
    }
}
