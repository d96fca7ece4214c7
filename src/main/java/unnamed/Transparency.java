package unnamed;

/**
 * Screens that stand for transparency on devices without alpha: for each of 256 levels a 32 x 32
 * ordered-dither tile. masks[(level << 5) + row] holds row 'row' of the tile for 'level', bit
 * (31 - column) set where the tile is covered; level 0 covers nothing and level 255 nearly all.
 * tileDefinitions[level] defines the same tile as the PostScript string imagemasktile<level>, and
 * pendingTiles[level] stays true until a writer has emitted that definition.
 */
public abstract class Transparency {
    public int[] masks = new int[256 * 32];
    boolean[] pendingTiles = new boolean[256];
    String[] tileDefinitions = new String[256];

    protected Transparency() {
        int[][] threshold = bayer(32);
        for (int level = 0; level < 256; level++) {
            // The 1024 cells of a tile are covered in threshold order: level L covers 4 * L cells.
            int covered = level * 4;
            StringBuilder hex = new StringBuilder("/imagemasktile").append(level).append(" <");
            for (int row = 0; row < 32; row++) {
                int bits = 0;
                for (int column = 0; column < 32; column++) {
                    if (threshold[row][column] < covered) {
                        bits |= 1 << (31 - column);
                    }
                }
                this.masks[(level << 5) + row] = bits;
                hex.append(String.format("%08x", bits));
            }
            hex.append("> def\n");
            this.tileDefinitions[level] = hex.toString();
            this.pendingTiles[level] = true;
        }
    }

    /** The n x n Bayer matrix (n a power of two), values 0 .. n*n-1. */
    private static int[][] bayer(int n) {
        int[][] m = { { 0 } };
        for (int size = 1; size < n; size *= 2) {
            int[][] next = new int[size * 2][size * 2];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    int v = m[y][x] * 4;
                    next[y][x] = v;
                    next[y][x + size] = v + 2;
                    next[y + size][x] = v + 3;
                    next[y + size][x + size] = v + 1;
                }
            }
            m = next;
        }
        return m;
    }
}
