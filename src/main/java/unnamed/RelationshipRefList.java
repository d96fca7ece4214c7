/*
 * Under i 24, collects RelationshipRef children with element id 779 into a list created on first
 * use and absorbs element id 2190. Other children go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RelationshipRefList extends XmlElement2 {
    private List entries;

    public RelationshipRefList(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        if (i == 24) {
            int elementId = parseContext.getElementId();
            if (elementId == 779) {
                // Throws ClassCastException if the id 779 handler is not a RelationshipRef.
                RelationshipRef relationshipRef = (RelationshipRef) handler;
                if (this.entries == null) {
                    this.entries = new ArrayList();
                }
                this.entries.add(relationshipRef);
                return;
            } else if (elementId == 2190) {
                // Returns without storing this child or passing it to the base class.
                return;
            }
        }
        super.attachChild(i, parseContext, handler);
    }
}
