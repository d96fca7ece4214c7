package unnamed;

/**
 * Direction: forward to the next item or back to the previous one.
 */
public enum NavigationDirection {

    /**
     * The next item (forward direction).
     */
    NEXT("next"),

    /**
     * The previous item (backward direction).
     */
    PREV("prev");


    private final String xmlValue;

    NavigationDirection(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Only the exact strings "next" and "prev" are accepted; "previous", null or other casing
     * throws IllegalArgumentException.
     */
    public static NavigationDirection fromValue(String value) {
        NavigationDirection[] values = values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
