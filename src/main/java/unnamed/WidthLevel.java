package unnamed;

/**
 * Simplified width level.
 */
public enum WidthLevel {

    /**
     * {@code "sm"} -- Small width.
     */
    SM("sm"),

    /**
     * {@code "med"} -- Medium width.
     */
    MED("med"),

    /**
     * {@code "lg"} -- Large width.
     */
    LG("lg");

    /**
     * These are the same tokens as LengthLevel ("sm", "med", "lg"); the enum the caller parses
     * with decides the meaning, not the string.
     */
    private final String xmlValue;

    WidthLevel(String xmlValue) {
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
    public static WidthLevel fromXmlValue(String value) {
        WidthLevel[] values = WidthLevel.values();
        for (int i = 0; i < values.length; i++) {
            // Only exact tokens match, so "small" or "SM" throws, and so does null.
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
