/*
 * Collects two kinds of children of one element, ids 1149 and 1152, into one private list in
 * attach order, and ends four other ids early without passing them on. Remaining ids and other
 * namespaces reach the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FramesetElement extends XmlElement2 {
    private List children;

    public FramesetElement(int namespaceId, ParseContext ctx) {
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
            switch(childContext.getElementId()) {
            // Both stored ids are cast to XmlElement2, and a child of another type under these ids
            // throws ClassCastException.
            case 1149:
                this.addChild((XmlElement2)child);
                return;
            // Ids 1150, 1153, 2168 and 2258 return here, so neither the list nor the base class
            // receives them.
            case 1150:
                return;
            case 1152:
                this.addChild((XmlElement2)child);
                return;
            case 1153:
                return;
            case 2168:
                return;
            case 2258:
                return;
            }
        }

        super.attachChild(namespaceId, childContext, child);
    }

    @Override
    public final ElementHandler createChild(int namespaceId, ParseContext childContext) {
        if(namespaceId == 35) {
            switch(childContext.getElementId()) {
            // Id 2168 is built as WordStringElement. All other ids come from the base class.
            case 2168:
                return new WordStringElement(namespaceId, childContext);
            }
        }

        return super.createChild(namespaceId, childContext);
    }
}
