/*
 * Maps six XML token strings to constants.
 */
package unnamed;

public enum Category {
    CATEGORY("category"),
    PT_IN_CATEGORY("ptInCategory"),
    SERIES("series"),
    PT_IN_SERIES("ptInSeries"),
    ALL_PTS("allPts"),
    GRID_LEGEND("gridLegend");

    private final String xmlValue;

    private Category(final String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Scans the constants in declaration order and compares case-sensitively, so "Series" throws
     * IllegalArgumentException with the input as its message; null also throws it, since
     * equals(null) is false.
     */
    public static Category fromXmlValue(final String value) {
        for (Category item : values()) {
            if (item.xmlValue.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
