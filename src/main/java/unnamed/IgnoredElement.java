package unnamed;

public final class IgnoredElement extends XmlElement2 {
    public IgnoredElement(int level, ParseContext ctx) {
        super(level, ctx);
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

        // Children with id 1706 are swallowed. b stays true, so they are neither kept nor passed
        // to the superclass.
        case 1706: 
            break;
        }
        if(!b) {
            super.attachChild(level, ctx, obj_ctx);
        }
    }
}
