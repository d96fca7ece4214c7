/*
 * Collects child handlers into a raw public list, except namespace-35 ids 746 and 1517, which are
 * dropped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class VmlPictureElement extends XmlElement2 {
    public VmlPictureElement(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    public List items;

    @Override
    public final void attachChild(int childNamespace,
                                  ParseContext context, ElementHandler child) {
        // Unlike the other handlers here, nothing is passed to super.attachChild, so the base
        // class never sees any child, whatever its namespace.
        if (childNamespace == 35) {
            switch (context.getElementId()) {
                case 746:
                    return;
                case 1517:
                    return;
            }
        }

        // Every other child is collected
        if (items == null) {
            items = new ArrayList();
        }
        items.add(child);
    }
}
