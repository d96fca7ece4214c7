package unnamed;

/** Rectangle in whole pixels: its top-left corner, width and height. */
public class Bounds {
    public int x;
    public int y;
    public int width;
    public int height;

    public Bounds() {
    }

    public Bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Bounds(Bounds b) {
        this(b.x, b.y, b.width, b.height);
    }

    public final boolean isEmpty() {
        return width <= 0 || height <= 0;
    }

    /** Whether the two rectangles share any area; a null one never does. */
    public static boolean intersects(Bounds a, Bounds b) {
        return a != null && b != null && a.x < b.x + b.width && b.x < a.x + a.width
                && a.y < b.y + b.height && b.y < a.y + a.height;
    }

    public final boolean contains(Bounds b) {
        return b.x >= x && b.y >= y && b.x + b.width <= x + width && b.y + b.height <= y + height;
    }

    public final boolean matchesBounds(Bounds b) {
        return b != null && b.x == x && b.y == y && b.width == width && b.height == height;
    }

    /** Grows this to the smallest rectangle holding both. */
    public final void union(Bounds b) {
        int l = Math.min(x, b.x);
        int t = Math.min(y, b.y);
        int r = Math.max(x + width, b.x + b.width);
        int bt = Math.max(y + height, b.y + b.height);
        x = l;
        y = t;
        width = r - l;
        height = bt - t;
    }

    /** Shrinks this to the area it shares with b; empty when there is none. */
    public final void intersect(Bounds b) {
        int l = Math.max(x, b.x);
        int t = Math.max(y, b.y);
        int r = Math.min(x + width, b.x + b.width);
        int bt = Math.min(y + height, b.y + b.height);
        x = l;
        y = t;
        width = Math.max(0, r - l);
        height = Math.max(0, bt - t);
    }
}
