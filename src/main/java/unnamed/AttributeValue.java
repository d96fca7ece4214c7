package unnamed;

/**
 * The val of a bar chart grouping.
 */
public enum AttributeValue {
    PERCENT_STACKED("percentStacked"),
    CLUSTERED("clustered"),
    STANDARD("standard"),
    STACKED("stacked");

    private final String value;

    AttributeValue(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static AttributeValue parse(String value) {
        for (AttributeValue item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
