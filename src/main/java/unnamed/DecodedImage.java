/*
 * Pairs an ARGB bitmap with its width and height; recycle frees the bitmap once and drops the
 * reference.
 */
package unnamed;

/**
 * A decoded image bitmap and its size in pixels.
 */
final class DecodedImage {
    private ArgbBitmap argb;
    final int width;
    final int height;

    DecodedImage(ArgbBitmap argb, int width, int height) {
        this.argb = argb;
        this.width = width;
        this.height = height;
    }

    /**
     * Returns null once recycle has run.
     */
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
