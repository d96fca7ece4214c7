package unnamed;

/**
 * A rectangle in floating point (x, y, width, height), as a pattern tile or group gives it; the
 * renderers move it to the origin and clip to toBounds.
 */
public final class Offset {
    public float x;
    public float y;
    public float width;
    public float height;

    /**
     * From x, y, width and height in that order.
     */
    public Offset(float[] rect) {
        x = rect[0];
        y = rect[1];
        width = rect[2];
        height = rect[3];
    }

    /**
     * The smallest whole-pixel bounds that hold the rectangle.
     */
    public Bounds toBounds() {
        int left = (int) Math.floor(x);
        int top = (int) Math.floor(y);
        int right = (int) Math.ceil(x + width);
        int bottom = (int) Math.ceil(y + height);
        return new Bounds(left, top, right - left, bottom - top);
    }
}
