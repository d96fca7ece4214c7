package unnamed;

/**
 * What ColorConversions.convertImage finds in an ARGB image: whether any pixel lets the page show
 * through, and the 1-bit mask of such pixels (1 where the page shows, rows padded to 4 bytes).
 */
public final class ImageConversion {
    public final boolean hasMask;
    public final byte[] maskData;

    public ImageConversion(boolean hasMask, byte[] maskData) {
        this.hasMask = hasMask;
        this.maskData = maskData;
    }
}
