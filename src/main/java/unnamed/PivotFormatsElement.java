/*
 * Collects the id 1714 children of namespace 1, not 35 as in the other handlers, into a private
 * list of RunElement in attach order; other children go to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PivotFormatsElement extends XmlElement2 {
    private List runs;

    public PivotFormatsElement(int namespaceId, ParseContext ctx) {
        super(namespaceId, ctx);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext childContext, ElementHandler child) {
        if(namespaceId == 1) {
            switch(childContext.getElementId()) {
            case 1714:
                // A child that is not a RunElement under this id makes the cast throw.
                RunElement r = (RunElement)child;

                if(this.runs == null) {
                    this.runs = new ArrayList();
                }

                this.runs.add(r);
                return;
            }
        }

        super.attachChild(namespaceId, childContext, child);
    }
}
