package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class CellFillListElement extends XmlElement2 {
    /**
     * Public, and null until the first child with id 1066 arrives, so readers must allow for null.
     */
    public List items;

    public CellFillListElement(int level, ParseContext ctx) {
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

        case 1066: 
            if(items == null){
                items = new ArrayList();
            }
            // Holds CellFillElement in arrival order; a handler of any other type makes the cast
            // throw ClassCastException.
            items.add((CellFillElement)obj_ctx);
            break;
        }
        if(!b) {
            super.attachChild(level, ctx, obj_ctx);
        }
    }
}
