package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet's cols element (CT_Cols): its col children in document order, null until the first one.
 */
public final class ColumnGroup extends XmlElement2 {
    public List cols;

    public ColumnGroup(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext context, final ElementHandler child) {
        if (namespace == 28 && context.getElementId() == 693) {
            final ColumnHandler o = (ColumnHandler) child;
            if (this.cols == null) {
                this.cols = new ArrayList();
            }
            this.cols.add(o);
            return;
        }
        super.attachChild(namespace, context, child);
    }
}
