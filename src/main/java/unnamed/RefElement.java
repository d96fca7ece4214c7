package unnamed;

import org.xml.sax.Attributes;

public final class RefElement extends XmlElement2 {
    /**
     * Stays null when the element has no ref attribute; a present value is stored as given.
     */
    public String ref;

    public RefElement(int level, ParseContext ctx) {
        super(level, ctx);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        String tmp = atts.getValue("ref");
        if(tmp != null){
            ref = tmp;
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
        // No cases, so all children go to the superclass.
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
