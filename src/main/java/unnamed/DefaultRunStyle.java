package unnamed;

/**
 * Default run style, a cloneable shape group.
 */

public final class DefaultRunStyle extends ShapeGroup implements ShapeContainer, Cloneable {
    /**
     * Create a clone of the default run style instance
     * 
     * @return cloned instance
     */

    @Override
    public final Object clone() {
        // clone and duplicate share one path.
        return duplicate();
    }
    
    /**
     * Default run style constructor
     */

    public DefaultRunStyle() {
    }
    
    /**
     * Default run style constructor
     * 
     * @param source default run style source
     */

    public DefaultRunStyle(ShapeContainer source) {
        // source must be a ShapeGroup, otherwise the cast throws.
        super.assign((ShapeGroup)source);
    }
    
    /**
     * Creates a copy of the current default run style
     * 
     * @return new DefaultRunStyle instance
     */
    
    @Override
    public final ShapeContainer duplicate() {
        DefaultRunStyle result = null;
        try {
            // super.clone is shallow, so the copy starts out sharing shapes with this instance.
            result = (DefaultRunStyle) super.clone();
        }
        catch (CloneNotSupportedException e) {
            // If cloning fails, null is returned.
            ApplicationLog.logException(e);
        }
        if (result != null) {
            // Cleared before assign(this) refills the copy from this instance.
            result.shapes = null;
            result.assign(this);
        }
        return result;
    }
    
    /**
     * Add a GlyphPath to the default run style 
     * 
     * @param path The GlyphPath to add to the default run style
     */
    
    @Override
    public final void insertLine(GlyphPath path) {
        super.addLine(path);
    }
    
    /**
     * Creates a new default run style instance
     * 
     * @return ShapeContainer instance
     */
    
    public static final ShapeContainer createDefault() {
        return new DefaultRunStyle();
    }
}
