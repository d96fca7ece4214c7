package unnamed;

import java.util.Vector;

/**
 * One data series of a chart, as the chart readers fill it and the renderers draw it: its name,
 * values and category labels, the format of the whole series and of single points, and, for a
 * binary chart, the cell ranges its values and labels come from.
 */
public final class SeriesData {
    public String name;
    public double[] values;
    /** Category labels; labelCount of them are filled from the sheet's cells. */
    public String[] labels;
    public int labelCount;
    /** Set when the labels came with the chart, so the sheet's cells don't replace them. */
    public boolean hasLabels;
    public int pointCount;
    public int valueCount;
    public double minValue;
    public double maxValue;
    public int numberFormat;
    /** Format of the whole series, and of single points (AxisSpec by point index). */
    public AxisSpec format;
    public Vector formats;
    /** Data labels (SeriesLabel) by point index, from a DrawingML chart. */
    public Vector dataLabels;
    /** The cell range being read, and all ranges (ChartBounds) the series refers to. */
    public ChartBounds range;
    public Vector ptgRefs;
    /** Colour used where the series' format gives none. */
    public int styleIndex;

    public SeriesData() {
        this.format = new AxisSpec();
    }
}
