package unnamed;

/**
 * How a chart is drawn: its type (1 column, 2 bar, 3 line, 4 pie, 5 scatter, 6 area, 7 and above
 * the types the converter rejects, 111 to 113 3-D bar shapes), stacking, 3-D, and the flags the
 * renderers test.
 */
public final class DrawOptions {
    public int chartType;
    public boolean stacked;
    /** Stacked to 100 percent. */
    public boolean percent;
    public boolean is3d;
    /** The bar record's direction flag: horizontal bars, or vertical ones. */
    public boolean stackedBars;
    public boolean clusteredBars;
    public boolean smooth;
    public boolean fixed;
    public boolean hideGrid;
    public boolean inverted;
    public boolean rotated;
    public boolean flipped;
    public int yMin;
    public int defaultChartType;

    public DrawOptions() {
    }

    public final void setMode(int chartType) {
        this.chartType = chartType;
    }
}
