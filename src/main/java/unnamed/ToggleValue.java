package unnamed;

/**
 * The val of a chart dispBlanksAs: how blank cells are plotted.
 */
public enum ToggleValue {
    SPAN("span"),
    GAP("gap"),
    ZERO("zero");

    private final String value;

    ToggleValue(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static ToggleValue fromXmlValue(String value) {
        for (ToggleValue item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
