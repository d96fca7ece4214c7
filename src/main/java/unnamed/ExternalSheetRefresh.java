package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Handler whose refreshError and sheetId attributes are handled before the element reaches the
 * superclass.
 */
public final class ExternalSheetRefresh extends XmlElement2 {
    private List items;

    public ExternalSheetRefresh(int level, ParseContext ctx) {
        super(level, ctx);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        String tmp = atts.getValue("refreshError");
        if(tmp != null){
            NodeFactory.toBooleanObject(tmp);
        }
        // A sheetId that Long.parseLong cannot read throws NumberFormatException here, and
        // super.startElement is then skipped.
        tmp = atts.getValue("sheetId");
        if(tmp != null){
            Long.parseLong(tmp);
        }
        super.startElement(uri, localName, qName, atts);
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

        case 1878: 
            // Created on the first child with id 1878, so it stays null when none arrives; any
            // other handler type makes the cast throw.
            if(items == null){
                items = new ArrayList();
            }
            items.add((RowCellList)obj_ctx);
            break;
        }
        if(!b) {
            super.attachChild(level, ctx, obj_ctx);
        }
    }
}
