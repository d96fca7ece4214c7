package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ChildListElement2 extends XmlElement2 {
    private List items;


    public ChildListElement2(int eventType, ParseContext ctx) {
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
