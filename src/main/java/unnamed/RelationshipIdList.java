/*
 * Inherits start-tag handling. Children under tag 28 with context tag 1042 are cast to
 * RelationshipIdElement and appended to relationships in attach order, and others go to the
 * superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RelationshipIdList extends XmlElement2 {

    /**
     * Null until the first RelationshipIdElement is attached.
     */
    private List  relationships;

    public RelationshipIdList(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }



    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    case 1042:
                        // Throws ClassCastException if a context-1042 child is of another type.
                        RelationshipIdElement relationship = (RelationshipIdElement) child;
                        if (relationships == null) relationships = new ArrayList<>();
                        relationships.add(relationship);
                        return;
                    default: break;
                }
                break;
            default: break;
        }
        super.attachChild(elementTagId, context, child);
    }

}
