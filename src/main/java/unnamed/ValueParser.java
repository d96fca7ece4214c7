package unnamed;

/**
 * The val of a chart error bar value type (errValType).
 */
public enum ValueParser {
    CUST("cust"),
    FIXED_VAL("fixedVal"),
    PERCENTAGE("percentage"),
    STD_DEV("stdDev"),
    STD_ERR("stdErr");

    private final String value;

    ValueParser(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static ValueParser parse(String value) {
        for (ValueParser item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static ValueParser parseValue(String value) {
        for (ValueParser item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
