/*
 * Gathers the id 1124 children of one element, cast to NamedElementHandler, into a private list in
 * attach order; other ids and namespaces are attached by the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FontTableElement extends XmlElement2 {
    private List headers;

    public FontTableElement(int namespaceId, ParseContext ctx) {
        super(namespaceId, ctx);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext childContext, ElementHandler child) {
        if(namespaceId == 35) {
            switch(childContext.getElementId()) {
            case 1124:
                NamedElementHandler n = (NamedElementHandler)child;

                // Allocated on the first id 1124 child only.
                if(this.headers == null) {
                    this.headers = new ArrayList();
                }

                this.headers.add(n);
                return;
            }
        }

        super.attachChild(namespaceId, childContext, child);
    }
}
