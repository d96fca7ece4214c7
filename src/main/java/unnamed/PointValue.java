package unnamed;

/**
 * A point in device pixels.
 */
final class PointValue {
    int x;
    int y;

    PointValue(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
