package unnamed;

import org.xml.sax.Attributes;

public final class MetadataRecordElement extends XmlElement2 {

    public MetadataRecordElement(int level, ParseContext ctx) {
        super(level, ctx);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        // t and v go through Long.parseLong. A non-numeric or out-of-range value throws
        // NumberFormatException, and a bad t skips both v and super.startElement.
        String tmp = atts.getValue("t");
        if(tmp != null){
            Long.parseLong(tmp);
        }
        tmp = atts.getValue("v");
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

        }
        if(!b) {
            super.attachChild(level, ctx, obj_ctx);
        }
    }
}
