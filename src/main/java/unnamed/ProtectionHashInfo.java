package unnamed;

import org.xml.sax.Attributes;

public final class ProtectionHashInfo extends XmlElement2 {

    public ProtectionHashInfo(int level, ParseContext ctx) {
        super(level, ctx);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        // algorithmName and userName are read as plain strings. hashValue, reservationPassword and
        // saltValue go through parseHex, and spinCount through parseUnsignedInt, each only when
        // present.
        atts.getValue("algorithmName");
        String tmp = atts.getValue("hashValue");
        if(tmp != null){
            parseHex(tmp);
        }
        tmp = atts.getValue("readOnlyRecommended");
        if(tmp != null){
            NodeFactory.toBooleanObject(tmp);
        }
        tmp = atts.getValue("reservationPassword");
        if(tmp != null){
            parseHex(tmp);
        }
        tmp = atts.getValue("saltValue");
        if(tmp != null){
            parseHex(tmp);
        }
        tmp = atts.getValue("spinCount");
        if(tmp != null){
            parseUnsignedInt(tmp);
        }
        atts.getValue("userName");
        // super.startElement runs only after every attribute above has been handled.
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
        }
        if(!b) {
            super.attachChild(level, ctx, obj_ctx);
        }
    }
}
