/*
 * Gathers priority rule children in namespace 4 under element id 619. createChild builds a
 * PriorityRuleElement for that id, and attachChild appends the finished child to rules. Any other
 * id or namespace goes to XmlElement2 in both methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects priority rules in document order. rules stays null until the first one is attached.
 */
public final class CategoryListElement extends XmlElement2 {
    private List rules;

    public CategoryListElement(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        if ( namespaceId == 4 ) {
            switch ( parseContext.elementId() ) {
                case 619:
                    PriorityRuleElement e;
                    // A handler of another type at id 619 makes this cast throw
                    // ClassCastException.
                    e = (PriorityRuleElement)state;
                    if (this.rules == null) {
                        this.rules = new ArrayList();
                    }
                    // Appended in arrival order, duplicates included.
                    this.rules.add(e);
                    return;
            }
        }
        super.attachChild(namespaceId, parseContext, state);
    }

    @Override
    public final ElementHandler createChild(int namespaceId, final ParseContext parseContext) {
        if ( namespaceId == 4 ) {
            switch ( parseContext.elementId() ) {
                case 619:
                    // This is the type that attachChild casts to for id 619.
                    return new PriorityRuleElement(namespaceId, parseContext);
            }
        }
        return super.createChild(namespaceId, parseContext);
    }
}
