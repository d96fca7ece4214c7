/*
 * Collects SmartTagTypeElement children of one element into a private list while parsing; only
 * children under parent id 28 with element id 2038 are kept, and all others pass to the
 * XmlElement2 default.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SmartTagTypesElement extends XmlElement2 {
    private List externalNames;

    public SmartTagTypesElement(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        // SmartTagTypeElement children with id 2038 are appended in document order; externalNames
        // remains null when the element has none.
        if(28 == nodeId)
            switch(ctx.getElementId()) {
                case 2038:
                    // A handler of another type throws ClassCastException here, before the list is
                    // created.
                    final SmartTagTypeElement x = (SmartTagTypeElement) child;
                    if(null == externalNames) {
                        externalNames = new ArrayList();
                    }
                    externalNames.add(x);
                    return;
            }
        super.attachChild(nodeId, ctx, child);
    }

}
