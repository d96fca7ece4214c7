/*
 * Gathers the id 479 children of one element, in namespace 35, into a private list in the order
 * they are attached; every other child goes to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DocPartBehaviorsElement extends XmlElement2 {
    private List bookmarks;

    public DocPartBehaviorsElement(int namespaceId, ParseContext ctx) {
        super(namespaceId, ctx);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext childContext, ElementHandler child) {
        if(namespaceId == 35) {
            switch(childContext.getElementId()) {
            case 479:
                // A child under id 479 must be a DocPartBehavior, or the cast throws
                // ClassCastException.
                DocPartBehavior b = (DocPartBehavior)child;

                // Created on first use, so an element with no id 479 child keeps the list null.
                if(this.bookmarks == null) {
                    this.bookmarks = new ArrayList();
                }

                this.bookmarks.add(b);
                return;
            }
        }

        super.attachChild(namespaceId, childContext, child);
    }
}
