package unnamed;

/**
 * Tri-state on/off/default control.
 */
public enum OnOffDefault {

    /**
     * {@code "on"} -- Explicitly enabled.
     */
    ON("on"),

    /**
     * {@code "off"} -- Explicitly disabled.
     */
    OFF("off"),

    /**
     * {@code "def"} -- Default.
     */
    DEF("def");

    /**
     * "def" is an explicit token of its own, not what an absent attribute turns into.
     */
    private final String xmlValue;

    OnOffDefault(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Returns the XML attribute value.
     *
     * @return the raw string representation used in XML
     */
    public final String getXmlValue() {
        return xmlValue;
    }

    /**
     * Parses an XML attribute string into the corresponding enum constant.
     *
     * @param value the XML attribute value
     * @return the matching enum constant
     * @throws IllegalArgumentException if {@code value} does not match any constant
     */
    public static OnOffDefault fromXmlValue(String value) {
        OnOffDefault[] values = OnOffDefault.values();
        for (int i = 0; i < values.length; i++) {
            // A null value matches no token and throws instead of yielding DEF; "ON" or "true"
            // throws too.
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
