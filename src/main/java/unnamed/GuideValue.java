package unnamed;

/**
 * The val of a chart data label position (dLblPos).
 */
public enum GuideValue {
    BEST_FIT("bestFit"),
    B("b"),
    CTR("ctr"),
    IN_BASE("inBase"),
    IN_END("inEnd"),
    L("l"),
    OUT_END("outEnd"),
    R("r"),
    T("t");

    private final String value;

    GuideValue(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static GuideValue fromXmlValue(String value) {
        for (GuideValue item : values()) {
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
