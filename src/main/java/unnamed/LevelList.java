package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class LevelList extends XmlElement2 {
    private List items;

    public LevelList(int level, ParseContext ctx) {
        super(level, ctx);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        // count and level are both optional and handled in that order, both before
        // super.startElement sees the element.
        String tmp = atts.getValue("count");
        if(tmp != null){
            parseUnsignedInt(tmp);
        }
        tmp = atts.getValue("level");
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

        case 1488: 
            // Holds NameAttributeElement children with id 1488 in arrival order. It stays null
            // until the first one, and another handler type makes the cast throw.
            if(items == null){
                items = new ArrayList();
            }
            items.add((NameAttributeElement)obj_ctx);
            break;
        }
        if(!b) {
            super.attachChild(level, ctx, obj_ctx);
        }
    }
}
