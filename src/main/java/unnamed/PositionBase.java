package unnamed;

/**
 * Base that a position is measured from: the text, the margin or the page.
 */
public enum PositionBase {

    /**
     * Relative to the text.
     */
    TEXT("text"),

    /**
     * Relative to the margin.
     */
    MARGIN("margin"),

    /**
     * Relative to the page.
     */
    PAGE("page");


    /**
     * Fresh array on each call, so callers can change it freely.
     */
    public static PositionBase[] copyValues() {
        return values().clone();
    }

    private final String xmlValue;

    PositionBase(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Exact lowercase match; null or unknown bases throw IllegalArgumentException.
     */
    public static PositionBase fromValue(String value) {
        PositionBase[] values = copyValues();
        for (int i = 0; i < values.length; ++i) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
