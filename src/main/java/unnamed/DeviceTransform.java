package unnamed;

/**
 * Where an image lands on the page: the device bounds it covers, the device point its top-left
 * sample goes to, and how it is turned (1 rotated 90, 2 rotated 270, 3 upright, 4 rotated 180,
 * 5 any other transform).
 */
final class DeviceTransform {
    final Bounds bounds;
    final float originX;
    final float originY;
    final int mode;

    DeviceTransform(int x, int y, int width, int height, float originX, float originY, int mode) {
        this.bounds = new Bounds(x, y, width, height);
        this.originX = originX;
        this.originY = originY;
        this.mode = mode;
    }
}
