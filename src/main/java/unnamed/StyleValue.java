package unnamed;

/**
 * The val of a line or area chart grouping.
 */
public enum StyleValue {
    PERCENT_STACKED("percentStacked"),
    STANDARD("standard"),
    STACKED("stacked");

    private final String value;

    StyleValue(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static StyleValue parse(String value) {
        for (StyleValue item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
