package unnamed;

import java.util.Vector;

/**
 * A filled and/or stroked path. flags: 1 fill, 2 stroke, 4 even-odd, 8 round joins and caps.
 * color is 0xRRGGBB; lineWidth is in device pixels. A pattern fill draws the pattern's items
 * through the path; children are the soft-mask items the path is drawn through.
 */
public final class PathElement extends CachedItem {

    public int color;
    public float lineWidth;
    public GlyphPath path;
    public float miterLimit = 10f;
    final int pathFlag;
    private final Vector children;
    private GroupNode pattern;

    PathElement(Bounds bounds, int color, float lineWidth, GlyphPath path, int mode, int pathFlag, Bounds clipRect,
            GlyphPath[] clipPaths, Vector children) {
        super(bounds, clipRect, clipPaths);
        this.color = color;
        this.lineWidth = lineWidth;
        this.path = path;
        this.flags = mode;
        this.pathFlag = pathFlag;
        this.children = children;
    }

    @Override
    public void accept(DisplayListVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    int getSize() {
        return 96;
    }

    @Override
    int colorOf() {
        return color;
    }

    private StrokeInfo stroke() {
        if (strokeInfo == null) {
            strokeInfo = new StrokeInfo();
        }
        return strokeInfo;
    }

    final void setDash(float[] dashArray, float phase) {
        stroke().dashArray = dashArray;
        strokeInfo.dashPhase = phase;
    }

    /** PDF line cap: 1 round, 2 projecting square. */
    final void setLineCap(int cap) {
        stroke().flags |= cap == 1 ? 0x10 : (cap == 2 ? 0x20 : 0);
    }

    /** PDF line join: 1 round, 2 bevel. */
    final void setLineJoin(int join) {
        stroke().flags |= join == 1 ? 0x40 : (join == 2 ? 0x80 : 0);
    }

    /** The path is only a pattern's outline: it has no solid fill of its own. */
    final void markNoFill() {
        flags &= ~1;
    }

    final void setGroup(PatternNode node) {
        pattern = node;
    }

    public GroupNode getPattern() {
        return pattern;
    }

    public Vector getChildren() {
        return children;
    }

    /**
     * The colour of a path whose fill comes from an uncoloured pattern is the colour the pattern
     * is painted in: the path keeps its own colour, and the pattern's items take it.
     */
    public void resolveColor() {
        if (pattern != null && pattern.isUncolored()) {
            pattern.setColor(color);
        }
    }
}
