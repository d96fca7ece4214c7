package unnamed;

/**
 * Simulates a solid fill of less than full opacity for the PCL XL driver: a size x size
 * halftone cell in which the fraction of pixels given the colour is the opacity, the others white.
 * The pixels are ordered by a Bayer threshold matrix, so the 256 levels are spread evenly.
 */
public final class TransparencyHelper {
    private static final int SIZE = 16;
    private final int[] thresholds = new int[SIZE * SIZE];

    public TransparencyHelper() {
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                thresholds[y * SIZE + x] = bayer(x, y);
            }
        }
    }

    /**
     * The Bayer index 0..255 of (x, y) in a 16 x 16 matrix: the bits of x xor y and of y
     * interleaved, lowest coordinate bits highest.
     */
    private static int bayer(int x, int y) {
        int xor = x ^ y;
        int value = 0;
        for (int bit = 0; bit < 4; bit++) {
            value = (value << 2) | (((xor >> bit) & 1) << 1) | ((y >> bit) & 1);
        }
        return value;
    }

    public int getSize() {
        return SIZE;
    }

    /**
     * The cell for level (opacity x 256, 0..255) as R, G, B bytes a pixel: colour where the
     * threshold is below level, white elsewhere. Rows are 48 bytes, already a multiple of 4.
     */
    public byte[] getPattern(int color, int level) {
        byte[] out = new byte[SIZE * SIZE * 3];
        for (int i = 0; i < thresholds.length; i++) {
            boolean painted = thresholds[i] < level;
            out[i * 3] = (byte) (painted ? color >> 16 : 0xFF);
            out[i * 3 + 1] = (byte) (painted ? color >> 8 : 0xFF);
            out[i * 3 + 2] = (byte) (painted ? color : 0xFF);
        }
        return out;
    }
}
