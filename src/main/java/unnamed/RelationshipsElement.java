/*
 * Collects children of token 217 into a private list, but only when attachChild's first argument
 * is 23 rather than the 0 that the sibling handlers test. Any other pairing is forwarded to
 * XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RelationshipsElement extends XmlElement2 {
    private List<RelationshipElement> items;

    public RelationshipsElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        // A 217 child that arrives with first argument 0 is therefore not stored here.
        if (i == 23) {
            switch (parseContext.getTokenId()) {
                case 217:
                    RelationshipElement relationshipElement = (RelationshipElement) elementHandler;
                    if (this.items == null) {
                        this.items = new ArrayList();
                    }
                    this.items.add(relationshipElement);
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
