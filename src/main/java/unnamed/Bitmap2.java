package unnamed;

/**
 * A decoded image bitmap and its size in pixels.
 */
final class Bitmap2 {
    private ArgbBitmap argb;
    final int width;
    final int height;

    Bitmap2(ArgbBitmap argb, int width, int height) {
        this.argb = argb;
        this.width = width;
        this.height = height;
    }

    ArgbBitmap getArgb() {
        return argb;
    }

    void recycle() {
        if (argb != null) {
            argb.recycle();
            argb = null;
        }
    }
}
