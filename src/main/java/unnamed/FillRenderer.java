package unnamed;

/**
 * Paints Word's shading of a cell or paragraph (w:shd, the .doc SHD): a background colour, a
 * pattern colour and a pattern given as Word's pattern code (BinaryCodeConverter.convert(ShadingKind)):
 * 0 clear, 1 solid, 2 to 13 and 35 to 62 percentages, 14 to 25 stripes and crosses, 0xFFFF nil.
 * Colours are kept as 0x00BBGGRR; -1 means none (automatic: black ink on white).
 */
public final class FillRenderer {
    /** Ink share of the percentage patterns 2 to 13, in 1/1000. */
    private static final int[] PERCENT_2_13 = { 50, 100, 200, 250, 300, 400, 500, 600, 700, 750, 800, 900 };
    /** Ink share of the percentage patterns 35 to 62, in 1/1000. */
    private static final int[] PERCENT_35_62 = { 25, 75, 125, 150, 175, 225, 275, 325, 350, 375, 425, 450, 475,
            525, 550, 575, 625, 650, 675, 725, 775, 825, 850, 875, 925, 950, 975, 970 };

    public FillRenderer() {
    }

    /**
     * Fills the rectangle (x, y, width, height). Stripes and crosses are painted in their average
     * tone: the thick ones (14 to 19) as half ink, the thin ones (20 to 25) as a quarter.
     */
    public static void fill(GraphicsOutput go, double x, double y, double width, double height, int bgColor,
            int color, int pattern, double step) {
        if (width <= 0.0 || height <= 0.0 || pattern == 0xFFFF) {
            return;
        }
        int shade;
        if (pattern == 0) {
            if (bgColor == -1) {
                return;
            }
            shade = bgColor;
        } else if (pattern == 1) {
            shade = color == -1 ? 0 : color;
        } else {
            int ink = coverage(pattern);
            if (ink < 0) {
                if (bgColor == -1) {
                    return;
                }
                shade = bgColor;
            } else {
                shade = blend(color == -1 ? 0 : color, bgColor == -1 ? 0xFFFFFF : bgColor, ink);
            }
        }
        go.setRGBColor(shade);
        go.rectFill(x, y, width, height);
    }

    /** Ink share of a pattern in 1/1000, or -1 for a code that is no pattern. */
    static int coverage(int pattern) {
        if (pattern >= 2 && pattern <= 13) {
            return PERCENT_2_13[pattern - 2];
        }
        if (pattern >= 35 && pattern <= 62) {
            return PERCENT_35_62[pattern - 35];
        }
        if (pattern >= 14 && pattern <= 19) {
            return 500;
        }
        if (pattern >= 20 && pattern <= 25) {
            return 250;
        }
        return -1;
    }

    /** Mixes ink over paper channel by channel; ink is the share of ink in 1/1000. */
    private static int blend(int ink, int paper, int share) {
        int result = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            int a = (ink >> shift) & 0xFF;
            int b = (paper >> shift) & 0xFF;
            int c = (a * share + b * (1000 - share) + 500) / 1000;
            result |= c << shift;
        }
        return result;
    }
}
