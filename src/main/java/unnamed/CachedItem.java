package unnamed;

/**
 * An item of a page's display list, in device pixels at the render resolution: its bounds, the
 * clip rectangle and clip paths it is drawn through, its line style, its transparency and its
 * option flags (2 clipping text, 4 fill overprint, 8 stroke overprint). accept hands it to the
 * matching visit method.
 */
public abstract class CachedItem {

    /** Fill and stroke opacity, 0..255. */
    public static final class Opacity {
        public int fillAlpha = 255;
        public int strokeAlpha = 255;
    }

    public Bounds bounds;
    public Bounds clipRect;
    public GlyphPath[] clipPaths;
    StrokeInfo strokeInfo;
    public int flags;
    public Opacity opacity;
    int blendMode;
    Object softMask;
    private char options;

    CachedItem(Bounds bounds, Bounds clipRect, GlyphPath[] clipPaths) {
        this.bounds = bounds;
        this.clipRect = clipRect;
        this.clipPaths = clipPaths;
    }

    public abstract void accept(DisplayListVisitor visitor);

    /** Memory the item holds, in bytes (an estimate). */
    abstract int getSize();

    void dispose() {
    }

    public final boolean hasFlag(char flag) {
        return (options & flag) != 0;
    }

    public final void addFlag(char flag) {
        options |= flag;
    }

    /** Whether the line style has the cap or join bit given (see StrokeInfo). */
    public final boolean hasOption(char option) {
        return strokeInfo != null && (strokeInfo.flags & option) != 0;
    }

    /**
     * Whether the paint given (4 fill, 8 stroke) leaves no mark: it overprints with no colorant
     * (white).
     */
    public boolean applyFilter(char paint) {
        return hasFlag(paint) && colorOf() == 0xFFFFFF;
    }

    int colorOf() {
        return -1;
    }

    public final boolean hasOpacity() {
        return opacity != null && (opacity.fillAlpha < 255 || opacity.strokeAlpha < 255);
    }

    public final void setFillAlpha(float alpha) {
        if (alpha < 1f) {
            if (opacity == null) {
                opacity = new Opacity();
            }
            opacity.fillAlpha = Math.max(0, Math.round(alpha * 255f));
        }
    }

    public final void setStrokeAlpha(float alpha) {
        if (alpha < 1f) {
            if (opacity == null) {
                opacity = new Opacity();
            }
            opacity.strokeAlpha = Math.max(0, Math.round(alpha * 255f));
        }
    }

    /** Blend mode: 0 Normal, else the PDF blend mode's position in RenderState.BLEND_MODES. */
    public final void setBlendMode(int mode) {
        blendMode = mode;
    }

    final void setSoftMask(Object mask) {
        softMask = mask;
    }

    /** Whether the item needs a raster to be drawn right (transparency, blending, soft mask). */
    public boolean needsRedraw() {
        return hasOpacity() || blendMode != 0 || softMask != null;
    }

    public final Bounds getClipRect() {
        return clipRect;
    }

    public final GlyphPath[] getClipPaths() {
        return clipPaths;
    }
}
