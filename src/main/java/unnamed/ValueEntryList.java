package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ValueEntryList extends XmlElement2 {
    private List items;

    public ValueEntryList(int level, ParseContext ctx) {
        super(level, ctx);
    }

    @Override
    public void attachChild(int level, ParseContext ctx, ElementHandler obj_ctx) {
        // Only level 28 children are examined here; any other level goes straight to the
        // superclass.
        if(level != 28) {
            super.attachChild(level, ctx, obj_ctx);
            return;
        }
        boolean b = true;
        switch(ctx.getElementId()) {
        default:
            b = false;
            break;

        case 1815: 
            // Created on the first child with id 1815, so it stays null if none arrives.
            if(items == null){
                items = new ArrayList();
            }
            items.add((MetadataRecordElement)obj_ctx);
            break;
        }
        if(!b) {
            super.attachChild(level, ctx, obj_ctx);
        }
    }
}
