/*
 * Drops four ids at depth 0 and builds special handlers for two of them.
 */
package unnamed;

public final class LevelHandler extends XmlElement2 {
    public LevelHandler(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        if(depth == 0) {
            switch(context.elementId()) {
                case 0x3d3:
                case 0x3d8:
                case 0x42a:
                case 0x42e:
                    return;
            }
        }
        super.attachChild(depth, context, property);
    }

    @Override
    public final ElementHandler createChild(int depth, ParseContext context) {
        if(depth == 0) {
            switch(context.elementId()) {
                case 0x3d3:
                    return new SkipPlaceholderChildren(depth, context);
                case 0x42a:
                    return new BrushElement(depth, context);
            }
        }
        return super.createChild(depth, context);
    }
}
