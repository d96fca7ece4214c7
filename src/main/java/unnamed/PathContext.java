package unnamed;

/**
 * The current path of a content stream, in user space: built by m, l, c, v, y, h and re, and
 * turned into device space with the CTM (a float[6] a b c d e f). rect is the device bounding
 * box of the last conversion.
 */
final class PathContext {

    private static final byte MOVE = 0;
    private static final byte LINE = 1;
    private static final byte CURVE = 2;
    private static final byte CLOSE = 3;

    private byte[] ops = new byte[32];
    private float[] coords = new float[64];
    private int opCount;
    private int coordCount;
    private float startX;
    private float startY;
    private float currentX;
    private float currentY;
    private boolean rectangle;
    private float[] args;
    final BoxF rect = new BoxF();

    void reset() {
        opCount = 0;
        coordCount = 0;
        rectangle = false;
    }

    boolean isEmpty() {
        return opCount == 0;
    }

    float getCurrentX() {
        return currentX;
    }

    float getCurrentY() {
        return currentY;
    }

    private void op(byte op, float... xy) {
        if (opCount == ops.length) {
            ops = java.util.Arrays.copyOf(ops, opCount * 2);
        }
        if (coordCount + xy.length > coords.length) {
            coords = java.util.Arrays.copyOf(coords, Math.max(coords.length * 2, coordCount + xy.length));
        }
        ops[opCount++] = op;
        System.arraycopy(xy, 0, coords, coordCount, xy.length);
        coordCount += xy.length;
        rectangle = false;
    }

    void moveTo(float x, float y) {
        op(MOVE, x, y);
        startX = currentX = x;
        startY = currentY = y;
    }

    void lineTo(float x, float y) {
        if (opCount == 0) {
            moveTo(currentX, currentY);
        }
        op(LINE, x, y);
        currentX = x;
        currentY = y;
    }

    void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        if (opCount == 0) {
            moveTo(currentX, currentY);
        }
        op(CURVE, x1, y1, x2, y2, x3, y3);
        currentX = x3;
        currentY = y3;
    }

    void closePath() {
        if (opCount > 0 && ops[opCount - 1] != CLOSE) {
            op(CLOSE);
            currentX = startX;
            currentY = startY;
        }
    }

    void rectangle(float x, float y, float w, float h) {
        boolean only = opCount == 0;
        moveTo(x, y);
        lineTo(x + w, y);
        lineTo(x + w, y + h);
        lineTo(x, y + h);
        closePath();
        rectangle = only;
    }

    /** The path in device space (fill rule unset), or null when it is empty. */
    GlyphPath createPath(float[] m) {
        if (opCount == 0) {
            return null;
        }
        GlyphPath path = new GlyphPath();
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        int c = 0;
        float[] p = new float[6];
        for (int i = 0; i < opCount; i++) {
            int n = ops[i] == CURVE ? 3 : (ops[i] == CLOSE ? 0 : 1);
            for (int k = 0; k < n; k++) {
                float x = coords[c + 2 * k];
                float y = coords[c + 2 * k + 1];
                p[2 * k] = m[0] * x + m[2] * y + m[4];
                p[2 * k + 1] = m[1] * x + m[3] * y + m[5];
                minX = Math.min(minX, p[2 * k]);
                maxX = Math.max(maxX, p[2 * k]);
                minY = Math.min(minY, p[2 * k + 1]);
                maxY = Math.max(maxY, p[2 * k + 1]);
            }
            c += 2 * n;
            switch (ops[i]) {
                case MOVE:
                    path.moveTo(p[0], p[1]);
                    break;
                case LINE:
                    path.lineTo(p[0], p[1]);
                    break;
                case CURVE:
                    path.curveTo(p[0], p[1], p[2], p[3], p[4], p[5]);
                    break;
                default:
                    path.close();
                    break;
            }
        }
        rect.x = minX;
        rect.y = minY;
        rect.width = maxX - minX;
        rect.height = maxY - minY;
        return path;
    }

    /** The device pixels the path covers, widened by half the line width and a pixel for rounding. */
    Bounds getPathBounds(float[] m, float lineWidth) {
        createPath(m);
        float grow = lineWidth / 2f + 1f;
        int x = (int) Math.floor(rect.x - grow);
        int y = (int) Math.floor(rect.y - grow);
        return new Bounds(x, y, (int) Math.ceil(rect.x + rect.width + grow) - x, (int) Math.ceil(rect.y + rect.height + grow) - y);
    }

    /** 1 for a path of straight lines only, 0 when it has curves. */
    int getPathFlag() {
        for (int i = 0; i < opCount; i++) {
            if (ops[i] == CURVE) {
                return 0;
            }
        }
        return 1;
    }

    /** Sets the transform isRect, isClosed and getPathData work with. */
    void setPathArgs(float[] m) {
        args = m;
        createPath(m);
    }

    /** One rectangle (re) whose sides stay parallel to the device axes. */
    boolean isRect() {
        return rectangle && args != null && ((args[1] == 0f && args[2] == 0f) || (args[0] == 0f && args[3] == 0f));
    }

    /** Every subpath ends with a close, or returns to its start. */
    boolean isClosed() {
        if (opCount == 0) {
            return false;
        }
        int c = 0;
        float sx = 0f;
        float sy = 0f;
        float x = 0f;
        float y = 0f;
        boolean open = false;
        for (int i = 0; i < opCount; i++) {
            switch (ops[i]) {
                case MOVE:
                    if (open && (x != sx || y != sy)) {
                        return false;
                    }
                    sx = x = coords[c];
                    sy = y = coords[c + 1];
                    c += 2;
                    open = true;
                    break;
                case LINE:
                    x = coords[c];
                    y = coords[c + 1];
                    c += 2;
                    open = true;
                    break;
                case CURVE:
                    x = coords[c + 4];
                    y = coords[c + 5];
                    c += 6;
                    open = true;
                    break;
                default:
                    open = false;
                    x = sx;
                    y = sy;
                    break;
            }
        }
        return !open || (x == sx && y == sy);
    }

    /** The path in device space through the transform of setPathArgs. */
    GlyphPath getPathData() {
        GlyphPath path = createPath(args);
        return path != null ? path : new GlyphPath();
    }
}
