package unnamed;

/**
 * The val of a chart axis tick label position (tickLblPos).
 */
public enum AttributeEnum {
    HIGH("high"),
    LOW("low"),
    NEXT_TO("nextTo"),
    NONE("none");

    private final String value;

    AttributeEnum(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static AttributeEnum fromValue(String value) {
        for (AttributeEnum item : values()) {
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
