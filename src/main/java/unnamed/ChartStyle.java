/*
 * Maps the strings "bar" and "col" to chart style constants; fromString matches exactly and is
 * case-sensitive.
 */
package unnamed;

public enum ChartStyle {
    BAR("bar"),
    COL("col");

    private final String value;

    ChartStyle(String value) {
        this.value = value;
    }

    public static ChartStyle fromString(String str) {
        ChartStyle[] values = ChartStyle.values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].value.equals(str)) {
                return values[i];
            }
        }
        // Reached when no constant's string matches, including for null input.
        throw new IllegalArgumentException(str);
    }
}
