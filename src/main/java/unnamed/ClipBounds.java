package unnamed;

/**
 * Rectangle in floats given by its edges. A new ClipBounds() holds nothing: include and union
 * then grow it to what they add.
 */
public class ClipBounds {
    private float left;
    private float top;
    private float right;
    private float bottom;

    public ClipBounds() {
        left = Float.MAX_VALUE;
        top = Float.MAX_VALUE;
        right = -Float.MAX_VALUE;
        bottom = -Float.MAX_VALUE;
    }

    public ClipBounds(float left, float top, float right, float bottom) {
        setBounds(left, top, right, bottom);
    }

    public ClipBounds(ClipBounds b) {
        this(b.left, b.top, b.right, b.bottom);
    }

    public final void setBounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final float getLeft() {
        return left;
    }

    public final float getTop() {
        return top;
    }

    public final float getRight() {
        return right;
    }

    public final float getBottom() {
        return bottom;
    }

    public final float getWidth() {
        return right - left;
    }

    public final float getHeight() {
        return bottom - top;
    }

    public final boolean isEmpty() {
        return right <= left || bottom <= top;
    }

    /** Grows the rectangle to hold the point. */
    public final void include(PathPoint p) {
        left = Math.min(left, p.x);
        top = Math.min(top, p.y);
        right = Math.max(right, p.x);
        bottom = Math.max(bottom, p.y);
    }

    /** Grows the rectangle to hold b as well. */
    public final void union(ClipBounds b) {
        if (b == null || b.right < b.left || b.bottom < b.top) {
            return;
        }
        left = Math.min(left, b.left);
        top = Math.min(top, b.top);
        right = Math.max(right, b.right);
        bottom = Math.max(bottom, b.bottom);
    }

    /** Moves each edge outwards by dx and dy. */
    public final void inflate(float dx, float dy) {
        left -= dx;
        top -= dy;
        right += dx;
        bottom += dy;
    }

    public final BoxF toBox() {
        return new BoxF(left, top, right - left, bottom - top);
    }
}
