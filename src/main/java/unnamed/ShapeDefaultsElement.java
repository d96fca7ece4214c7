/*
 * Keeps every attached child in items in arrival order, whatever its id, and never passes one to
 * XmlElement2. items stays null until the first child.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ShapeDefaultsElement extends XmlElement2 {
    private List items;


    public ShapeDefaultsElement(int eventType, ParseContext ctx) {
        super(eventType, ctx);
    }


    @Override
    public final void attachChild(int tagId, ParseContext childCtx, ElementHandler result) {
        switch(tagId) {
            default:
                if (items == null) {
                    items = new ArrayList();
                }
                items.add(result);
        }
    }


}
