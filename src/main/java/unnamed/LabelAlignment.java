package unnamed;

/**
 * The val of a chart category axis label alignment (lblAlgn).
 */
public enum LabelAlignment {
    CTR("ctr"),
    L("l"),
    R("r");

    private final String value;

    LabelAlignment(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static LabelAlignment parse(String value) {
        for (LabelAlignment item : values()) {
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
