/*
 * Gathers every child with tag 35 and id 428 into a private list, in arrival order, and hands all
 * other children to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListChildElement extends XmlElement2 {
    /**
     * Stays null until the first id 428 child arrives, so an element without such children never
     * allocates a list.
     */
    private List entries;


    public ListChildElement(int eventType, ParseContext ctx) {
        super(eventType, ctx);
    }


    @Override
    public final void attachChild(int tagId, ParseContext childCtx, ElementHandler result) {
        switch(tagId) {
            case 35:
                switch(childCtx.getElementId()) {
                    case 428:
                        // There is no createChild override here, so the inherited factory must
                        // return a NamedValueHandler for id 428, or this cast throws
                        // ClassCastException.
                        NamedValueHandler entry = (NamedValueHandler) result;
                        if (entries == null) {
                            entries = new ArrayList();
                        }
                        entries.add(entry);
                        return;
                }
                break;
        }

        super.attachChild(tagId, childCtx, result);
    }


}
