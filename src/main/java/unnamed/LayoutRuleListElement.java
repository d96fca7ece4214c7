package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects LayoutRuleElement children of id 1900 in namespace 4 in document order. factors is null
 * until the first one arrives, and another handler type fails the cast.
 */
public final class LayoutRuleListElement extends XmlElement2 {
    public List factors;

    public LayoutRuleListElement(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        if ( namespaceId == 4 ) {
            switch ( parseContext.elementId() ) {
                case 1900:
                    LayoutRuleElement e;
                    e = (LayoutRuleElement)state;
                    if (this.factors == null) {
                        this.factors = new ArrayList();
                    }
                    this.factors.add(e);
                    return;
            }
        }
        super.attachChild(namespaceId, parseContext, state);
    }
}
