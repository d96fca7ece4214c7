package unnamed;

import org.xml.sax.Attributes;

public final class ApplicationVersionInfo extends XmlElement2 {

    public ApplicationVersionInfo(int level, ParseContext ctx) {
        super(level, ctx);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        // All five attributes are read as plain strings with no parsing, so no attribute value
        // here can stop startElement.
        atts.getValue("appName");
        atts.getValue("codeName");
        atts.getValue("lastEdited");
        atts.getValue("lowestEdited");
        atts.getValue("rupBuild");
        super.startElement(uri, localName, qName, atts);
    }

    @Override
    public void attachChild(int level, ParseContext ctx, ElementHandler obj_ctx) {
        if(level != 28) {
            super.attachChild(level, ctx, obj_ctx);
            return;
        }
        boolean b = true;
        // No cases, so every child goes to super.attachChild regardless of level.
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
