package unnamed;

import org.xml.sax.Attributes;

public final class RecoveryOptions extends XmlElement2 {

    public RecoveryOptions(int level, ParseContext ctx) {
        super(level, ctx);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        // The four flags are optional and independent. An absent one is skipped, and all of them
        // are handled before super.startElement runs.
        String tmp = atts.getValue("autoRecover");
        if(tmp != null){
            NodeFactory.toBooleanObject(tmp);
        }
        tmp = atts.getValue("crashSave");
        if(tmp != null){
            NodeFactory.toBooleanObject(tmp);
        }
        tmp = atts.getValue("dataExtractLoad");
        if(tmp != null){
            NodeFactory.toBooleanObject(tmp);
        }
        tmp = atts.getValue("repairLoad");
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
        // No cases, so b is always false and every child goes to the superclass whatever its
        // level.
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
