/*
 * Holds an OfficeShape frame and renders it through process, which needs frame set first;
 * subclasses supply the parent-based and point-based render methods and a type code.
 */
package unnamed;

public abstract class ShapeHandler {
    
    OfficeShape frame;
    
    public OfficeShape getFrame() {
        return frame;
    }

    public void process(FlowLayout drawCtx, boolean redraw) {
        frame.renderShape(drawCtx, redraw);
    }
    
    public abstract void render(ShapeHandler parent, FlowLayout drawCtx);
    
    public abstract void renderAt(PrecisePoint origin, PrecisePoint anchor, FlowLayout drawCtx);
    
    public abstract int getType();
    
}
