package unnamed;

import org.xml.sax.Attributes;

public final class NameAttributeElement extends XmlElement2 {

    public NameAttributeElement(int level, ParseContext ctx) {
        super(level, ctx);
    }
    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        // name is read as a plain string only, so this element has no parse step that can fail.
        atts.getValue("name");
        super.startElement(uri, localName, qName, atts);
    }

    @Override
    public void attachChild(int level, ParseContext ctx, ElementHandler obj_ctx) {
        if(level != 28) {
            super.attachChild(level, ctx, obj_ctx);
            return;
        }
        boolean b = true;
        // No cases, so every child goes to the superclass at any level.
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
