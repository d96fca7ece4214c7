package unnamed;

/**
 * The val of a chart date axis time unit (baseTimeUnit, majorTimeUnit, minorTimeUnit).
 */
public enum ValueType {
    DAYS("days"),
    MONTHS("months"),
    YEARS("years");

    private final String value;

    ValueType(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static ValueType fromString(String value) {
        for (ValueType item : values()) {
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
