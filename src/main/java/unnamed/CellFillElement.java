package unnamed;

public final class CellFillElement extends XmlElement2 {

    public CellGradientFillElement gradientFill;
    public CellPatternFillElement patternFill;

    public CellFillElement(int level, ParseContext ctx) {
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

        case 1173: 
            // Only the last child with id 1173 is kept, and likewise for 1674 below. A handler of
            // another type makes the cast throw.
            gradientFill = (CellGradientFillElement)obj_ctx;
            break;

        case 1674: 
            patternFill = (CellPatternFillElement)obj_ctx;
            break;
        }
        if(!b) {
            super.attachChild(level, ctx, obj_ctx);
        }
    }
}
