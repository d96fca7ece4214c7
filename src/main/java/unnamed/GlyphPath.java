package unnamed;

/**
 * A vector path: a list of ops with their coordinates, a fill rule and an optional transform
 * (null stands for the identity) applied when the path is drawn.
 *
 * Ops and the coordinates each takes: 0 move (x, y), 1 close, 2 line (x, y), 3 horizontal line
 * (x), 4 vertical line (y), 5 cubic curve (x1, y1, x2, y2, x3, y3), 8 elliptical arc (rx, ry,
 * x-axis rotation in degrees, large-arc flag, sweep flag, x, y; flags are 1 or 0). Reading with
 * nextOp gives 10 after the last op.
 */
public class GlyphPath implements Cloneable {
    public static final byte MOVE = 0;
    public static final byte CLOSE = 1;
    public static final byte LINE = 2;
    public static final byte HLINE = 3;
    public static final byte VLINE = 4;
    public static final byte CUBIC = 5;
    public static final byte ARC = 8;
    public static final byte END = 10;

    private byte[] ops = new byte[16];
    private int opCount;
    private float[] coords = new float[32];
    private int coordCount;
    private byte fillRule;
    private AffineMatrix transform;
    /** The rectangle when the path is made of one added box only. */
    private BoxF box;

    private int readOp;
    private int readCoord;
    private int currentCoord;

    public GlyphPath() {
    }

    public GlyphPath(GlyphPath p) {
        ops = p.ops.clone();
        opCount = p.opCount;
        coords = p.coords.clone();
        coordCount = p.coordCount;
        fillRule = p.fillRule;
        if (p.transform != null) {
            transform = new AffineMatrix(p.transform);
        }
        if (p.box != null) {
            box = new BoxF(p.box.x, p.box.y, p.box.width, p.box.height);
        }
    }

    @Override
    public Object clone() {
        return new GlyphPath(this);
    }

    private static int coordsOf(byte op) {
        switch (op) {
            case MOVE:
            case LINE:
                return 2;
            case HLINE:
            case VLINE:
                return 1;
            case CUBIC:
                return 6;
            case ARC:
                return 7;
            default:
                return 0;
        }
    }

    private void add(byte op, float... values) {
        box = null;
        if (opCount == ops.length) {
            ops = java.util.Arrays.copyOf(ops, opCount * 2);
        }
        ops[opCount++] = op;
        if (coordCount + values.length > coords.length) {
            coords = java.util.Arrays.copyOf(coords, Math.max(coords.length * 2, coordCount + values.length));
        }
        System.arraycopy(values, 0, coords, coordCount, values.length);
        coordCount += values.length;
    }

    // Building

    public final void moveTo(float x, float y) {
        add(MOVE, x, y);
    }

    public final void lineTo(float x, float y) {
        add(LINE, x, y);
    }

    public final void hLineTo(float x) {
        add(HLINE, x);
    }

    public final void vLineTo(float y) {
        add(VLINE, y);
    }

    public final void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        add(CUBIC, x1, y1, x2, y2, x3, y3);
    }

    public final void arcTo(float rx, float ry, float rotation, boolean largeArc, boolean sweep, float x, float y) {
        add(ARC, rx, ry, rotation, largeArc ? 1.0f : 0.0f, sweep ? 1.0f : 0.0f, x, y);
    }

    public final void close() {
        add(CLOSE);
    }

    /** Adds the rectangle as a closed subpath. */
    public final void addRect(BoxF r) {
        boolean only = opCount == 0;
        moveTo(r.x, r.y);
        hLineTo(r.x + r.width);
        vLineTo(r.y + r.height);
        hLineTo(r.x);
        close();
        if (only) {
            box = new BoxF(r.x, r.y, r.width, r.height);
        }
    }

    public final void addBox(BoxF r) {
        addRect(r);
    }

    public final void extendBounds(BoxF r) {
        addRect(r);
    }

    /** Removes every op; the fill rule and the transform stay. */
    public final void reset() {
        opCount = 0;
        coordCount = 0;
        box = null;
        rewind();
    }

    public final boolean isEmpty() {
        return opCount == 0;
    }

    public final boolean isClosed() {
        return opCount > 0 && ops[opCount - 1] == CLOSE;
    }

    /** The rectangle with the path's transform when the path is one added box, else null. */
    public final BoxF getBox() {
        if (box == null) {
            return null;
        }
        BoxF b = new BoxF(box.x, box.y, box.width, box.height);
        b.applyTransform(transform);
        return b;
    }

    public final BoxF getArc() {
        return getBox();
    }

    // Reading

    public final void rewind() {
        readOp = 0;
        readCoord = 0;
        currentCoord = 0;
    }

    /** The next op, or 10 after the last; its coordinates start at getCoordinateIndex. */
    public final byte nextOp() {
        if (readOp >= opCount) {
            return END;
        }
        byte op = ops[readOp++];
        currentCoord = readCoord;
        readCoord += coordsOf(op);
        return op;
    }

    public final byte getCommand() {
        return nextOp();
    }

    public final float[] getCoordinates() {
        return coords;
    }

    public final float[] getCoords() {
        return coords;
    }

    public final int getCoordinateIndex() {
        return currentCoord;
    }

    public final int getOffset() {
        return currentCoord;
    }

    // Fill rule: 1 is even-odd, 0 non-zero winding

    public final void setFillRule(byte rule) {
        fillRule = rule;
    }

    public final byte getFlags() {
        return fillRule;
    }

    public final int getWindingRule() {
        return fillRule;
    }

    // Transform

    public final AffineMatrix getTransform() {
        return transform;
    }

    public final void setTransform(AffineMatrix m) {
        transform = m == null ? null : new AffineMatrix(m);
    }

    /**
     * Sets the path's transform (null: the identity), as DrawState and Shape do: the callers
     * (ShapeGroup.appendTransform, CanvasPathRenderer's swap and restore) pass the whole transform.
     */
    public final void applyTransform(AffineMatrix m) {
        setTransform(m);
    }

    public final void transform(AffineMatrix m) {
        applyTransform(m);
    }

    /** Moves the path by dx, dy after its own transform. */
    public final void offset(int dx, int dy) {
        AffineMatrix t = transform == null ? new AffineMatrix() : new AffineMatrix(transform);
        t.concatenate(new AffineMatrix(1.0, 0.0, 0.0, 1.0, dx, dy));
        transform = t;
    }

    /**
     * The bounds of the path drawn through its own transform and then m (null for none). Curves
     * count with their control points and arcs with their whole ellipse, so the result may be
     * larger than the drawn outline but never smaller.
     */
    public final ClipBounds transformedBounds(AffineMatrix m) {
        AffineMatrix t = transform == null ? new AffineMatrix() : new AffineMatrix(transform);
        if (m != null) {
            t.concatenate(m);
        }
        ClipBounds result = new ClipBounds();
        PathPoint p = new PathPoint();
        float[] pt = new float[2];
        float x = 0.0f;
        float y = 0.0f;
        float startX = 0.0f;
        float startY = 0.0f;
        int c = 0;
        for (int i = 0; i < opCount; i++) {
            byte op = ops[i];
            switch (op) {
                case MOVE:
                    x = startX = coords[c];
                    y = startY = coords[c + 1];
                    break;
                case LINE:
                    x = coords[c];
                    y = coords[c + 1];
                    break;
                case HLINE:
                    x = coords[c];
                    break;
                case VLINE:
                    y = coords[c];
                    break;
                case CUBIC:
                    include(result, t, coords[c], coords[c + 1], p, pt);
                    include(result, t, coords[c + 2], coords[c + 3], p, pt);
                    x = coords[c + 4];
                    y = coords[c + 5];
                    break;
                case ARC:
                    includeArc(result, t, x, y, c, p, pt);
                    x = coords[c + 5];
                    y = coords[c + 6];
                    break;
                case CLOSE:
                    x = startX;
                    y = startY;
                    break;
                default:
                    break;
            }
            include(result, t, x, y, p, pt);
            c += coordsOf(op);
        }
        return result;
    }

    private static void include(ClipBounds b, AffineMatrix t, float x, float y, PathPoint p, float[] pt) {
        pt[0] = x;
        pt[1] = y;
        t.transform(pt);
        p.set(pt[0], pt[1]);
        b.include(p);
    }

    /** Adds the corners of the box around the arc's whole ellipse (center from the SVG rules). */
    private void includeArc(ClipBounds b, AffineMatrix t, float x1, float y1, int c, PathPoint p, float[] pt) {
        double rx = Math.abs(coords[c]);
        double ry = Math.abs(coords[c + 1]);
        double x2 = coords[c + 5];
        double y2 = coords[c + 6];
        if (rx == 0.0 || ry == 0.0) {
            return;
        }
        double phi = Math.toRadians(coords[c + 2]);
        double cos = Math.cos(phi);
        double sin = Math.sin(phi);
        double dx = (x1 - x2) / 2.0;
        double dy = (y1 - y2) / 2.0;
        double x1p = cos * dx + sin * dy;
        double y1p = -sin * dx + cos * dy;
        double lambda = x1p * x1p / (rx * rx) + y1p * y1p / (ry * ry);
        if (lambda > 1.0) {
            rx *= Math.sqrt(lambda);
            ry *= Math.sqrt(lambda);
        }
        double num = rx * rx * ry * ry - rx * rx * y1p * y1p - ry * ry * x1p * x1p;
        double den = rx * rx * y1p * y1p + ry * ry * x1p * x1p;
        double k = den == 0.0 ? 0.0 : Math.sqrt(Math.max(0.0, num / den));
        if ((coords[c + 3] != 0.0f) == (coords[c + 4] != 0.0f)) {
            k = -k;
        }
        double cxp = k * rx * y1p / ry;
        double cyp = -k * ry * x1p / rx;
        double cx = cos * cxp - sin * cyp + (x1 + x2) / 2.0;
        double cy = sin * cxp + cos * cyp + (y1 + y2) / 2.0;
        double ex = Math.hypot(rx * cos, ry * sin);
        double ey = Math.hypot(rx * sin, ry * cos);
        include(b, t, (float) (cx - ex), (float) (cy - ey), p, pt);
        include(b, t, (float) (cx + ex), (float) (cy - ey), p, pt);
        include(b, t, (float) (cx + ex), (float) (cy + ey), p, pt);
        include(b, t, (float) (cx - ex), (float) (cy + ey), p, pt);
    }
}
