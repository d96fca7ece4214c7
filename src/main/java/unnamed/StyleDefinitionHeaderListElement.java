package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects StyleDefinitionHeader children of id 2128 in namespace 4 in order. containers stays null
 * until the first one arrives, and another handler type fails the cast.
 */
public final class StyleDefinitionHeaderListElement extends XmlElement2 {
    private List containers;

    public StyleDefinitionHeaderListElement(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        if ( namespaceId == 4 ) {
            switch ( parseContext.elementId() ) {
                case 2128:
                    StyleDefinitionHeader e;
                    e = (StyleDefinitionHeader)state;
                    if (this.containers == null) {
                        this.containers = new ArrayList();
                    }
                    this.containers.add(e);
                    return;
            }
        }
        super.attachChild(namespaceId, parseContext, state);
    }
}
