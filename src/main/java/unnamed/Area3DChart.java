package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Area3DChart extends XmlElement2 {
    private List longValueItems;
    public StyleValueElement styleValue;
    public List documentNodes;
    public Area3DChart(int level, ParseContext ctx) {
        super(level, ctx);
    }
    @Override
    public void attachChild(int level, ParseContext ctx, ElementHandler obj_ctx) {
        // This handler examines children at level 1, not 28 like its siblings; other levels go to
        // the superclass.
        if(level != 1) {
            super.attachChild(level, ctx, obj_ctx);
            return;
        }
        boolean b = true;
        switch(ctx.getElementId()) {
        default:
            b = false;
            break;

        case 1197: 
            // A later child with id 1197 overwrites an earlier one, so only the last is kept.
            styleValue = (StyleValueElement)obj_ctx;
            break;

        case 453: 
            if(longValueItems == null){
                longValueItems = new ArrayList();
            }
            longValueItems.add((LongValueElement)obj_ctx);
            break;

        case 1955: 
            if(documentNodes == null){
                documentNodes = new ArrayList();
            }
            documentNodes.add((ChartSeriesElement)obj_ctx);
            break;

        // These five ids are swallowed: they are neither stored nor forwarded to the superclass.
        case 1164: 
        case 2358: 
        case 962: 
        case 1036: 
        case 813: 
            break;
        }
        if(!b) {
            super.attachChild(level, ctx, obj_ctx);
        }
    }

}
