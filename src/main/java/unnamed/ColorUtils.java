package unnamed;

/** Packs and unpacks ARGB colours (0xAARRGGBB) and their 0..255 components. */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** Components a, r, g, b. */
    public static int packArgb(int[] c) {
        return (c[0] & 0xFF) << 24 | (c[1] & 0xFF) << 16 | (c[2] & 0xFF) << 8 | c[3] & 0xFF;
    }

    /** Components r, g, b; the alpha byte is left 0. */
    public static int packRgb(int[] c) {
        return (c[0] & 0xFF) << 16 | (c[1] & 0xFF) << 8 | c[2] & 0xFF;
    }

    /** The components a, r, g, b of an ARGB colour. */
    public static int[] toComponents(int argb) {
        return new int[] {argb >>> 24, argb >> 16 & 0xFF, argb >> 8 & 0xFF, argb & 0xFF};
    }

    /** The alpha of an ARGB colour from 0 to 1. */
    public static float alphaFraction(int argb) {
        return (argb >>> 24) / 255.0f;
    }
}
