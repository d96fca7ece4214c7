package unnamed;

/**
 * An alignment or crossing value read from a val attribute: where a chart axis crosses the other (crosses: autoZero, max, min) or the vertical alignment of text on a line (textAlignment: top, center, baseline, bottom, auto).
 */
public enum AlignmentValue {
    AUTO_ZERO("autoZero"),
    MAX("max"),
    MIN("min"),
    TOP("top"),
    CENTER("center"),
    BASELINE("baseline"),
    BOTTOM("bottom"),
    AUTO("auto");

    private final String value;

    AlignmentValue(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static AlignmentValue fromValue(String value) {
        for (AlignmentValue item : values()) {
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
    public static AlignmentValue fromXmlValue(String value) {
        for (AlignmentValue item : values()) {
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
