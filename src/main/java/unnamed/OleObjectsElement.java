package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet's oleObjects element (CT_OleObjects): its oleObject children in document order, null
 * until the first one.
 */
public final class OleObjectsElement extends XmlElement2 {
    public List objects;

    public OleObjectsElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext context, final ElementHandler child) {
        if (namespace == 28 && context.getElementId() == 1624) {
            final OleObjectProperties o = (OleObjectProperties) child;
            if (this.objects == null) {
                this.objects = new ArrayList();
            }
            this.objects.add(o);
            return;
        }
        super.attachChild(namespace, context, child);
    }
}
