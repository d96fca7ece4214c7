package unnamed;

/**
 * Scales a chart's values and categories onto its plot area. A subclass works out the steps of
 * both axes (computeSteps); the renderer then sets the pixel sizes and calls apply, which hands
 * them to the chart.
 */
abstract class AbstractScaler {
    ChartConverter chart;
    SeriesOptions options;
    /** Number of categories: the most points of any series. */
    int pointCount;
    /** Most steps a value axis gets when its range is worked out automatically. */
    int maxSteps;
    /** Vertical position of the value 0 on the plot, 0 when all values lie on one side of it. */
    int originOffset;
    boolean stepsValid = true;
    /** Pixels per unit along the vertical axis and along the horizontal axis. */
    double step;
    double span;
    /** Width of one bar, or of the group of one category. */
    double slotWidth;
    /** Where the bars start: the vertical position of the value 0, or 0 for the plot's edge. */
    int baseline;

    AbstractScaler(ChartConverter chart) {
        this.chart = chart;
        if (chart.seriesData != null) {
            for (int i = 0; i < chart.seriesData.size(); i++) {
                SeriesData series = chart.seriesData.get(i);
                this.pointCount = Math.max(this.pointCount, series.pointCount);
            }
        }
    }

    /** Works out the range, unit and step count of both axes and stores them in the chart's axes. */
    abstract boolean computeSteps();

    final void setTextRotationOffset(int maxSteps) {
        this.maxSteps = maxSteps;
    }

    /** Hands the pixel sizes set by the renderer to the chart. */
    final void apply() {
        this.chart.gridScaleX = this.step;
        this.chart.fontScale = this.span;
        this.chart.gridScaleY = this.slotWidth;
        this.baseline = this.originOffset;
    }

    /** The sum of the point's values over all series: the 100 percent of a percent-stacked chart. */
    final double scaledValue(int point) {
        double sum = 0;
        for (int i = 0; i < this.chart.seriesCount && i < this.chart.seriesData.size(); i++) {
            double[] values = this.chart.seriesData.get(i).values;
            if (values != null && point < values.length) {
                sum += Math.abs(values[point]);
            }
        }
        return sum;
    }

    /** A major unit of 1, 2 or 5 times a power of ten that splits the range into 5 to 10 steps. */
    static double unitFor(double max, double min) {
        double range = max - Math.min(min, 0);
        if (range <= 0) {
            range = Math.abs(min);
        }
        if (range <= 0) {
            return 1;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(range)));
        double normal = range / magnitude;
        if (normal <= 2) {
            return magnitude / 5;
        }
        if (normal <= 5) {
            return magnitude / 2;
        }
        return magnitude;
    }

    /** The first multiple of unit above max; 0 when no value is above 0. */
    static double upperBound(double max, double min, double unit) {
        if (max <= 0 || unit <= 0) {
            return 0;
        }
        return (Math.floor(max / unit) + 1) * unit;
    }

    /** The first multiple of unit below min; 0 when no value is below 0. */
    static double lowerBound(double max, double min, double unit) {
        if (min >= 0 || unit <= 0) {
            return 0;
        }
        return -(Math.floor(-min / unit) + 1) * unit;
    }

    /** The number of steps of a logarithmic axis from low to high: base 10 when base is 10, else e. */
    static int stepCount(double high, double low, double base) {
        if (high <= 0 || low <= 0) {
            return 1;
        }
        double steps = base == 10 ? Math.log10(high) - Math.log10(low) : Math.log(high) - Math.log(low);
        return Math.max(1, (int) Math.ceil(steps));
    }
}
