package unnamed;

import org.xml.sax.Attributes;

public final class FieldDescriptor extends XmlElement2 {

    public FieldDescriptor(int level, ParseContext ctx) {
        super(level, ctx);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        // field goes through Long.parseLong. A non-numeric value throws NumberFormatException,
        // which skips the remaining attributes and super.startElement.
        String tmp = atts.getValue("field");
        if(tmp != null){
            Long.parseLong(tmp);
        }
        tmp = atts.getValue("level");
        if(tmp != null){
            parseUnsignedInt(tmp);
        }
        // name is read as a plain string. level, nameLen, pLen and pPos go through
        // parseUnsignedInt, and the three show flags through NodeFactory.toBooleanObject, each
        // only when present.
        atts.getValue("name");
        tmp = atts.getValue("nameLen");
        if(tmp != null){
            parseUnsignedInt(tmp);
        }
        tmp = atts.getValue("pLen");
        if(tmp != null){
            parseUnsignedInt(tmp);
        }
        tmp = atts.getValue("pPos");
        if(tmp != null){
            parseUnsignedInt(tmp);
        }
        tmp = atts.getValue("showAsCaption");
        if(tmp != null){
            NodeFactory.toBooleanObject(tmp);
        }
        tmp = atts.getValue("showCell");
        if(tmp != null){
            NodeFactory.toBooleanObject(tmp);
        }
        tmp = atts.getValue("showTip");
        if(tmp != null){
            NodeFactory.toBooleanObject(tmp);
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
        }
        if(!b) {
            super.attachChild(level, ctx, obj_ctx);
        }
    }
}
