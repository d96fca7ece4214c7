package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class ValueIgnoringHandlerList extends XmlElement2 {
    private List items;

    public ValueIgnoringHandlerList(int level, ParseContext ctx) {
        super(level, ctx);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        String tmp = atts.getValue("count");
        if(tmp != null){
            parseUnsignedInt(tmp);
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

        case 1903: 
            // Created on the first child with id 1903, so it stays null when none arrives;
            // children are kept in arrival order.
            if(items == null){
                items = new ArrayList();
            }
            items.add((ValueIgnoringHandler)obj_ctx);
            break;
        }
        if(!b) {
            super.attachChild(level, ctx, obj_ctx);
        }
    }

    /**
     * At level 28, id 1903 produces a new ValueIgnoringHandler; any other id or level is built by
     * the superclass. attachChild relies on this for its cast.
     */
    @Override
    public ElementHandler createChild(int level, ParseContext ctx) {
        ElementHandler c_obj = null;
        boolean b = true;

        if(level != 28) {
            c_obj = super.createChild(level, ctx);
            return c_obj;
        }

        switch(ctx.getElementId()) {
        default:
            b = false;
            break;

        case 1903: 
            c_obj = new ValueIgnoringHandler(level, ctx);
            break;
        }

        if(!b) {
            c_obj = super.createChild(level, ctx);
        }

        return c_obj;
    }

}
