package unnamed;

/**
 * The val of a chart axis orientation.
 */
public enum ValueEnum {
    MAX_MIN("maxMin"),
    MIN_MAX("minMax");

    private final String value;

    ValueEnum(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static ValueEnum parse(String value) {
        for (ValueEnum item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }

    /** The value as the schema writes it. */
    public String getValue() {
        return this.value;
    }
}
