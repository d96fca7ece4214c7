/*
 * Collects the id 1129 children of one element into a private list, in the order attachChild
 * receives them; every other child is passed to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FootnotesElement extends XmlElement2 {
    private List footers;

    public FootnotesElement(int namespaceId, ParseContext ctx) {
        super(namespaceId, ctx);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext childContext, ElementHandler child) {
        if(namespaceId == 35) {
            switch(childContext.getElementId()) {
            case 1129:
                // An id 1129 child must be a NoteElement, or the cast throws.
                NoteElement c = (NoteElement)child;

                // The list stays null until an id 1129 child arrives, so having none means null,
                // not empty.
                if(this.footers == null) {
                    this.footers = new ArrayList();
                }

                this.footers.add(c);
                return;
            }
        }

        super.attachChild(namespaceId, childContext, child);
    }
}
