package unnamed;

/**
 * Compound line drawing patterns.
 */
public enum CompoundLineType {

    /**
     * {@code "sng"} -- Single line.
     */
    SNG("sng"),

    /**
     * {@code "dbl"} -- Double line.
     */
    DBL("dbl"),

    /**
     * {@code "thickThin"} -- Thick line followed by a thin line.
     */
    THICK_THIN("thickThin"),

    /**
     * {@code "thinThick"} -- Thin line followed by a thick line.
     */
    THIN_THICK("thinThick"),

    /**
     * {@code "tri"} -- Three lines.
     */
    TRI("tri");

    /**
     * Each constant has a distinct token, so at most one constant can match in fromXmlValue.
     */
    private final String xmlValue;

    CompoundLineType(String xmlValue) {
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
    public static CompoundLineType fromXmlValue(String value) {
        CompoundLineType[] values = CompoundLineType.values();
        // Matching is exact and case-sensitive: "dbl" parses, while "Dbl" or " dbl" throws.
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        // A null value matches no token, so null also ends up here rather than throwing
        // NullPointerException.
        throw new IllegalArgumentException(value);
    }
}
