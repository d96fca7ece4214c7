package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CountedNameListGroup extends XmlElement2 {
    private List items;

    public CountedNameListGroup(int level, ParseContext ctx) {
        super(level, ctx);
    }

    @Override
    public void attachChild(int level, ParseContext ctx, ElementHandler obj_ctx) {
        if(level != 28) {
            super.attachChild(level, ctx, obj_ctx);
            return;
        }
        boolean b = true;
        switch(ctx.getElementId()) {
        default:
            b = false;
            break;

        // Only children with id 1161 are kept, as CountedNameList; the list stays null until the
        // first one.
        case 1161: 
            if(items == null){
                items = new ArrayList();
            }
            items.add((CountedNameList)obj_ctx);
            break;

        // These six ids are swallowed: they are neither stored nor forwarded to the superclass.
        case 1483: 
        case 1493: 
        case 1495: 
        case 2353: 
        case 1036: 
        case 628: 
            break;
        }
        if(!b) {
            super.attachChild(level, ctx, obj_ctx);
        }
    }
}
