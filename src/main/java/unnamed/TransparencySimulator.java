package unnamed;

import java.io.PrintStream;

/**
 * Simulates a fill of less than full opacity for the PostScript driver: the current path is
 * filled (rule 0 nonzero, 1 even-odd) through a 16 x 16 halftone pattern in the current colour,
 * whose share of painted cells is the opacity; the other cells leave the page as it is. The cells
 * are ordered by a Bayer threshold matrix. Each opacity level's pattern is defined once.
 */
public final class TransparencySimulator {
    private static final int SIZE = 16;
    private final TransparencyHelper cells = new TransparencyHelper();
    private final boolean[] defined = new boolean[257];
    private PrintStream out;
    private boolean useColor;

    public void setOutput(PrintStream out) {
        this.out = out;
        // A new stream is a new job: no pattern is defined in it yet.
        java.util.Arrays.fill(defined, false);
    }

    public void setUseColor(boolean useColor) {
        this.useColor = useColor;
    }

    public void fillWithAlpha(int rule, float opacity) {
        int level = Math.max(0, Math.min(256, (int) (opacity * 256.0f)));
        if (!defined[level]) {
            definePattern(level);
            defined[level] = true;
        }
        String space = useColor ? "DeviceRGB" : "DeviceGray";
        String current = useColor ? "currentrgbcolor" : "currentgray";
        out.print("gsave " + current + " [/Pattern /" + space + "] setcolorspace AlphaPat" + level
                + " setcolor " + (rule == 1 ? "eofill" : "fill") + " grestore newpath\r\n");
        out.flush();
    }

    /** An uncoloured pattern: 1 bits of the image mask are the cells painted at this level. */
    private void definePattern(int level) {
        byte[] rgb = cells.getPattern(0, level);
        StringBuilder hex = new StringBuilder();
        for (int y = 0; y < SIZE; y++) {
            for (int byteX = 0; byteX < SIZE / 8; byteX++) {
                int bits = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = byteX * 8 + bit;
                    // getPattern gives black (0) for painted cells and white elsewhere.
                    if (rgb[(y * SIZE + x) * 3] == 0) {
                        bits |= 0x80 >> bit;
                    }
                }
                hex.append(Character.forDigit(bits >> 4, 16)).append(Character.forDigit(bits & 15, 16));
            }
        }
        out.print("/AlphaPat" + level + " << /PatternType 1 /PaintType 2 /TilingType 1 /BBox [0 0 "
                + SIZE + " " + SIZE + "] /XStep " + SIZE + " /YStep " + SIZE + " /PaintProc { pop "
                + SIZE + " " + SIZE + " true [1 0 0 1 0 0] <" + hex + "> imagemask } >> matrix makepattern def\r\n");
    }
}
