/*
 * Gathers selected children of one element into a single list in attach order, with id 1529 built
 * as DecoratedFlagReader; other namespaces and ids are left to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ChildCollector extends XmlElement2 {
    /**
     * Stays null until the first matched child, so an element with none of the seven ids never
     * allocates it.
     */
    private List children;

    public ChildCollector(int namespaceId, ParseContext ctx) {
        super(namespaceId, ctx);
    }

    private void addChild(XmlElement2 element) {
        if(this.children == null) {
            this.children = new ArrayList();
        }

        this.children.add(element);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext childContext, ElementHandler child) {
        if(namespaceId == 35) {
            // All seven cases cast to XmlElement2. Id 1529 children come from createChild below
            // and pass, while the other six must already be XmlElement2 from the base class's
            // createChild, or the cast throws ClassCastException.
            switch(childContext.getElementId()) {
            case 480:
                this.addChild((XmlElement2)child);
                return;
            case 622:
                this.addChild((XmlElement2)child);
                return;
            case 869:
                this.addChild((XmlElement2)child);
                return;
            case 1207:
                this.addChild((XmlElement2)child);
                return;
            case 1529:
                this.addChild((XmlElement2)child);
                return;
            case 2125:
                this.addChild((XmlElement2)child);
                return;
            case 2305:
                this.addChild((XmlElement2)child);
                return;
            }
        }

        super.attachChild(namespaceId, childContext, child);
    }

    @Override
    public final ElementHandler createChild(int namespaceId, ParseContext childContext) {
        if(namespaceId == 35) {
            switch(childContext.getElementId()) {
            case 1529:
                return new DecoratedFlagReader(namespaceId, childContext);
            }
        }

        return super.createChild(namespaceId, childContext);
    }
}
