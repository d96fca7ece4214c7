package unnamed;

import org.xml.sax.Attributes;

public final class ValAttributeElement extends XmlElement2 {

    public ValAttributeElement(int level, ParseContext ctx) {
        super(level, ctx);
    }
    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        atts.getValue("val");
        super.startElement(uri, localName, qName, atts);
    }

    @Override
    public void attachChild(int level, ParseContext ctx, ElementHandler obj_ctx) {
        if(level != 28) {
            super.attachChild(level, ctx, obj_ctx);
            return;
        }
        boolean b = true;
        // With no cases, b is always false, so every level 28 child also goes to the superclass,
        // as other levels do.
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
