package unnamed;

import org.xml.sax.Attributes;

public final class FieldGroupElement extends XmlElement2 {

    public FieldGroupElement(int level, ParseContext ctx) {
        super(level, ctx);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        // Both attributes are optional; each goes to parseUnsignedInt only when present, base
        // before par.
        String tmp = atts.getValue("base");
        if(tmp != null){
            parseUnsignedInt(tmp);
        }
        tmp = atts.getValue("par");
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

        // Children with these three ids are dropped. b stays true, so they are neither stored nor
        // passed to the superclass.
        case 1192: 
        case 1812: 
        case 882: 
            break;
        }
        if(!b) {
            super.attachChild(level, ctx, obj_ctx);
        }
    }
}
