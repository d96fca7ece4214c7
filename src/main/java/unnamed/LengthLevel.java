package unnamed;

/**
 * Simplified length level.
 */
public enum LengthLevel {

    /**
     * {@code "sm"} -- Small length.
     */
    SM("sm"),

    /**
     * {@code "med"} -- Medium length.
     */
    MED("med"),

    /**
     * {@code "lg"} -- Large length.
     */
    LG("lg");

    /**
     * These tokens match WidthLevel's, so a string like "med" parses in both enums and a mix-up
     * between them is not caught at parse time.
     */
    private final String xmlValue;

    LengthLevel(String xmlValue) {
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
    public static LengthLevel fromXmlValue(String value) {
        LengthLevel[] values = LengthLevel.values();
        for (int i = 0; i < values.length; i++) {
            // Exact, case-sensitive match; null or "medium" throws.
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
