package unnamed;

import org.xml.sax.Attributes;

public final class StringIndexElement extends XmlElement2 {

    public StringIndexElement(int level, ParseContext ctx) {
        super(level, ctx);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        String tmp = atts.getValue("s");
        if(tmp != null){
            NodeFactory.toBooleanObject(tmp);
        }
        // x is parsed as a long, while s goes to NodeFactory.toBooleanObject. A non-numeric x
        // throws NumberFormatException before super.startElement runs.
        tmp = atts.getValue("x");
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
        // No cases, so every child goes to the superclass.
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
