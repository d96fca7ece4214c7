package unnamed;

/**
 * Pixel conversions for the PCL XL driver. Images come as A, R, G, B bytes per pixel; what goes to
 * the printer has its rows padded to 4 bytes. Grey levels are the luma 0.299 R + 0.587 G +
 * 0.114 B.
 */
public final class ColorConversions {

    private ColorConversions() {
    }

    /** Bytes of a row of count units padded to 4 bytes. */
    private static int paddedRow(int count) {
        return (count + 3) & ~3;
    }

    /** The grey level of red, green and blue, each taken as 0..255 (a byte's sign is dropped). */
    public static int luma(int red, int green, int blue) {
        return ((red & 0xFF) * 299 + (green & 0xFF) * 587 + (blue & 0xFF) * 114 + 500) / 1000;
    }

    /** The grey level of the red, green and blue values of rgb. */
    public static int packRgb(int[] rgb) {
        return luma(rgb[0], rgb[1], rgb[2]);
    }

    /** A grey palette, one byte an entry, from an R, G, B palette. */
    public static byte[] toPalette(byte[] rgbPalette) {
        byte[] grey = new byte[rgbPalette.length / 3];
        for (int i = 0; i < grey.length; i++) {
            grey[i] = (byte) luma(rgbPalette[i * 3], rgbPalette[i * 3 + 1], rgbPalette[i * 3 + 2]);
        }
        return grey;
    }

    /**
     * Whether the ARGB image has pixels less than half opaque, and their 1-bit mask: bit 1 (most
     * significant bit first) where the page shows through.
     */
    public static ImageConversion convertImage(byte[] argb, int width, int height) {
        int rowBytes = paddedRow((width + 7) / 8);
        byte[] mask = new byte[rowBytes * height];
        boolean hasMask = false;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((argb[(y * width + x) * 4] & 0xFF) < 128) {
                    mask[y * rowBytes + (x >> 3)] |= (byte) (0x80 >> (x & 7));
                    hasMask = true;
                }
            }
        }
        return new ImageConversion(hasMask, mask);
    }

    /** The ARGB image as one grey byte a pixel. */
    public static byte[] toGray(byte[] argb, int width, int height) {
        int rowBytes = paddedRow(width);
        byte[] out = new byte[rowBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = (y * width + x) * 4;
                out[y * rowBytes + x] = (byte) luma(argb[p + 1], argb[p + 2], argb[p + 3]);
            }
        }
        return out;
    }

    /** The ARGB image as R, G, B bytes a pixel. */
    public static byte[] toRgb(byte[] argb, int width, int height) {
        int rowBytes = paddedRow(width * 3);
        byte[] out = new byte[rowBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = (y * width + x) * 4;
                int q = y * rowBytes + x * 3;
                out[q] = argb[p + 1];
                out[q + 1] = argb[p + 2];
                out[q + 2] = argb[p + 3];
            }
        }
        return out;
    }

    /** Padded R, G, B rows as padded grey rows. */
    public static byte[] toMask(byte[] rgb, int width, int height) {
        int inRow = paddedRow(width * 3);
        int outRow = paddedRow(width);
        byte[] out = new byte[outRow * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = y * inRow + x * 3;
                out[y * outRow + x] = (byte) luma(rgb[p], rgb[p + 1], rgb[p + 2]);
            }
        }
        return out;
    }
}
