package unnamed;

/**
 * A run of glyphs as the renderers draw it: the characters (text), the glyph codes of the font
 * (glyphs), and a device position (x, y pairs) for each, drawn in style. pattern is the pattern
 * the glyphs are painted with, if any.
 */
public abstract class PendingShape extends CachedItem {

    public GlyphStyle style;
    public char[] text = new char[16];
    public int textLength;
    public char[] glyphs = new char[16];
    public int glyphCount;
    public int[] positions = new int[32];
    public GroupNode pattern;
    public int color;

    PendingShape(Bounds bounds, Bounds clipRect, GlyphPath[] clipPaths) {
        super(bounds, clipRect, clipPaths);
    }

    @Override
    public final void accept(DisplayListVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    int getSize() {
        return 64 + glyphs.length * 12;
    }

    @Override
    int colorOf() {
        return color;
    }
}
