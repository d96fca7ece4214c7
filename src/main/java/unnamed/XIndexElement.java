package unnamed;

import org.xml.sax.Attributes;

public final class XIndexElement extends XmlElement2 {

    public XIndexElement(int level, ParseContext ctx) {
        super(level, ctx);
    }
    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        // An x value that Integer.parseInt cannot read, or one outside the int range, throws
        // NumberFormatException before super.startElement runs.
        String tmp = atts.getValue("x");
        if(tmp != null){
            Integer.parseInt(tmp);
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
        // No cases, so every child goes to super.attachChild at any level.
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
