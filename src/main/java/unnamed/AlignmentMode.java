package unnamed;

/**
 * Alignment mode.
 */
public enum AlignmentMode {

    /**
     * {@code "ctr"} -- Centered.
     */
    CTR("ctr"),

    /**
     * {@code "in"} -- Inset.
     */
    IN("in");

    /**
     * The field is private and this enum has no getter, so the token is read only by fromXmlValue.
     */
    private final String xmlValue;

    AlignmentMode(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Parses an XML attribute string into the corresponding enum constant.
     *
     * @param value the XML attribute value
     * @return the matching enum constant
     * @throws IllegalArgumentException if {@code value} does not match any constant
     */
    public static AlignmentMode fromXmlValue(String value) {
        AlignmentMode[] values = AlignmentMode.values();
        for (int i = 0; i < values.length; i++) {
            // Only "ctr" or "in" match exactly; anything else, null included, throws.
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
