package unnamed;

/** Opaque page information passed to the emitter; a rendered PDF page's display list. */
public interface PageInfo {
    /** The page's display list (CachedItem), in drawing order. */
    java.util.Vector getItems();

    /** Whether the page needs rasterising to be drawn right (transparency, blending). */
    boolean isRasterOnly();
}
