package unnamed;

/**
 * The page size of a sheet from its paper code (SpreadsheetML pageSetup paperSize, the same codes
 * as the Windows DEVMODE paper sizes) and orientation, in twips. Unknown codes give Letter. The
 * scale is kept for the caller; it shrinks the content, not the paper.
 */
final class PageScale {
    private int width;
    private int height;
    private double scale = 1.0;

    /** Paper code, width and height in millimetres times ten. */
    private static final int[][] PAPERS = {
        {1, 2159, 2794}, {2, 2159, 2794}, {3, 2794, 4318}, {4, 4318, 2794}, {5, 2159, 3556},
        {6, 1397, 2159}, {7, 1842, 2667}, {8, 2970, 4200}, {9, 2100, 2970}, {10, 2100, 2970},
        {11, 1480, 2100}, {12, 2500, 3540}, {13, 1820, 2570}, {14, 2159, 3302}, {15, 2150, 2750},
        {16, 2540, 3556}, {17, 2794, 4318}, {18, 2159, 2794}, {19, 984, 2254}, {20, 1048, 2413},
        {21, 1143, 2635}, {22, 1207, 2794}, {23, 1270, 2921}, {24, 4318, 5588}, {25, 5588, 8636},
        {26, 8636, 11176}, {27, 1100, 2200}, {28, 1620, 2290}, {29, 3240, 4580}, {30, 2290, 3240},
        {31, 1140, 1620}, {32, 1140, 2290}, {33, 2500, 3530}, {34, 1760, 2500}, {35, 1760, 1250},
        {36, 1100, 2300}, {37, 984, 1905}, {38, 921, 1651}, {39, 3778, 2794}, {40, 2159, 3048},
        {41, 2159, 3302}
    };

    final void compute(int paperCode, boolean landscape, double scale) {
        int w = 2159;
        int h = 2794;
        for (int i = 0; i < PAPERS.length; i++) {
            if (PAPERS[i][0] == paperCode) {
                w = PAPERS[i][1];
                h = PAPERS[i][2];
                break;
            }
        }
        // tenths of a millimetre to twips: 1440 twips per 254 tenths
        int tw = (int) Math.round(w * 1440.0 / 254.0);
        int th = (int) Math.round(h * 1440.0 / 254.0);
        if (landscape) {
            this.width = th;
            this.height = tw;
        } else {
            this.width = tw;
            this.height = th;
        }
        this.scale = scale;
    }

    final int getWidth() {
        return this.width;
    }

    final int getHeight() {
        return this.height;
    }

    final double getScale() {
        return this.scale;
    }
}
