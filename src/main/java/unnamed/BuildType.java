package unnamed;

/**
 * The bld of an embedded chart build (bldOleChart).
 */
public enum BuildType {
    ALL_AT_ONCE("allAtOnce"),
    SERIES("series"),
    CATEGORY("category"),
    SERIES_EL("seriesEl"),
    CATEGORY_EL("categoryEl");

    private final String value;

    BuildType(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static BuildType fromXmlName(String value) {
        for (BuildType item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
