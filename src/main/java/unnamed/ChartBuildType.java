/*
 * Maps the five chart build labels to constants, where fromLabel compares exactly, so "SeriesEl"
 * or null throws IllegalArgumentException carrying the given text as its message.
 */
package unnamed;

public enum ChartBuildType {
    ALL_AT_ONCE("allAtOnce"),
    SERIES("series"),
    CATEGORY("category"),
    SERIES_EL("seriesEl"),
    CATEGORY_EL("categoryEl");

    private final String label;

    ChartBuildType(String label) {
        this.label = label;
    }

    public static ChartBuildType fromLabel(String label) {
        ChartBuildType[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].label.equals(label)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(label);
    }
}
