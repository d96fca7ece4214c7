/*
 * Maps the XML strings on, off and auto to constants.
 */
package unnamed;

/**
 * On, off or automatic state.
 */
public enum ToggleState {

    /**
     * Enabled (on).
     */
    ON("on"),

    /**
     * Disabled (off).
     */
    OFF("off"),

    /**
     * Automatic.
     */
    AUTO("auto");


    private final String xmlValue;

    ToggleState(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Linear scan over a cloned values() array; matching is exact and case-sensitive, so "On" or
     * null throws IllegalArgumentException.
     */
    public static ToggleState fromValue(String value) {
        ToggleState[] values = values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
