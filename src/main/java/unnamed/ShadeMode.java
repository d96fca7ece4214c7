package unnamed;

/**
 * Shade operation mode.
 */
public enum ShadeMode {

    /**
     * Each token is the camel-case form of the constant name, e.g. LIGHTEN_LESS is "lightenLess".
     */
    NONE("none"),
    NORM("norm"),
    LIGHTEN("lighten"),
    LIGHTEN_LESS("lightenLess"),
    DARKEN("darken"),
    DARKEN_LESS("darkenLess"),

    ;

    private final String xmlValue;

    ShadeMode(String xmlValue) {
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
     * @param value the XML {@code val} string
     * @return the matching enum constant
     * @throws IllegalArgumentException if {@code value} does not match any constant
     */
    public static ShadeMode fromXmlValue(String value) {
        ShadeMode[] values = ShadeMode.values();
        for (int i = 0; i < values.length; i++) {
            // Case-sensitive match: "lightenless" throws, and null throws rather than mapping to
            // NONE.
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
