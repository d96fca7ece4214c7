/*
 * Maps the XML type names gridLegend, series, category, ptInSeries and ptInCategory to constants;
 * LevelTypeElement resolves its type attribute through fromXmlName.
 */
package unnamed;

public enum ChartElementType {
    GRID_LEGEND("gridLegend"),

    SERIES("series"),

    CATEGORY("category"),

    PT_IN_SERIES("ptInSeries"),

    PT_IN_CATEGORY("ptInCategory");

    /**
     * Exact, case-sensitive match over a copy of values(); an unknown or null name throws
     * IllegalArgumentException.
     */
    public static ChartElementType fromXmlName(String name) {
        ChartElementType[] types = ChartElementType.values().clone();
        for (int count = types.length, i = 0; i < count; ++i) {
            ChartElementType t = types[i];
            if (t.label.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private ChartElementType(String label) {
        this.label = label;
    }

    private final String label;
}
