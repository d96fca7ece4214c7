package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class ValueEntryContainer extends XmlElement2 {
    private List items;

    public ValueEntryContainer(int level, ParseContext ctx) {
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

        case 502: 
            // Children with id 502 come from createChild below as ValueEntryList, so this cast
            // matches. The list stays null until the first one.
            if(items == null){
                items = new ArrayList();
            }
            items.add((ValueEntryList)obj_ctx);
            break;
        }
        if(!b) {
            super.attachChild(level, ctx, obj_ctx);
        }
    }

    /**
     * Builds the handler for a child before it is attached. At level 28, id 502 gets a new
     * ValueEntryList; everything else comes from the superclass.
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

        case 502: 
            c_obj = new ValueEntryList(level, ctx);
            break;
        }

        if(!b) {
            c_obj = super.createChild(level, ctx);
        }

        return c_obj;
    }

}
