package unnamed;

/**
 * Colour arithmetic shared by the renderers and drivers: channels, packing and grey levels.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /** A colour component from 0 to 1 as a channel value from 0 to 255. */
    public static int toChannel(float value) {
        if (value <= 0.0f) {
            return 0;
        }
        if (value >= 1.0f) {
            return 255;
        }
        return Math.round(value * 255.0f);
    }

    /** The colour with its alpha set to fully opaque. */
    public static int opaque(int color) {
        return color | 0xFF000000;
    }

    /** Red, green, blue and alpha channels (0 to 255) as one ARGB colour. */
    public static int pack(int[] rgba) {
        return (rgba[3] & 255) << 24 | (rgba[0] & 255) << 16 | (rgba[1] & 255) << 8 | rgba[2] & 255;
    }

    /** The luminance (0 to 255) of red, green and blue channels. */
    public static int grayLevel(int red, int green, int blue) {
        return (red * 299 + green * 587 + blue * 114 + 500) / 1000;
    }

    /** The luminance of a colour's components: one component is grey already, three are RGB. */
    public static int grayLevelOf(int[] components) {
        if (components.length < 3) {
            return components[0];
        }
        return grayLevel(components[0], components[1], components[2]);
    }
}
