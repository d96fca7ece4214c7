package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class MeasureGroups extends XmlElement2 {
    private List items;

    public MeasureGroups(int level, ParseContext ctx) {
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
        // Only level 28 children with id 1484 are kept, in arrival order; the list stays null
        // until the first one arrives.
        if(level != 28) {
            super.attachChild(level, ctx, obj_ctx);
            return;
        }
        boolean b = true;
        switch(ctx.getElementId()) {
        default:
            b = false;
            break;

        case 1484: 
            if(items == null){
                items = new ArrayList();
            }
            // The cast throws ClassCastException if the handler for id 1484 is not an
            // EntryElement.
            items.add((EntryElement)obj_ctx);
            break;
        }
        if(!b) {
            super.attachChild(level, ctx, obj_ctx);
        }
    }
}
