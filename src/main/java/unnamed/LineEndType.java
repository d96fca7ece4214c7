package unnamed;

/**
 * Line arrow head/tail types.
 */
public enum LineEndType {

    /**
     * {@code "none"} -- No end decoration.
     */
    NONE("none"),

    /**
     * {@code "triangle"} -- Triangular arrow.
     */
    TRIANGLE("triangle"),

    /**
     * {@code "stealth"} -- Stealth arrow.
     */
    STEALTH("stealth"),

    /**
     * {@code "diamond"} -- Diamond-shaped end.
     */
    DIAMOND("diamond"),

    /**
     * {@code "oval"} -- Oval end.
     */
    OVAL("oval"),

    /**
     * {@code "arrow"} -- Open arrow.
     */
    ARROW("arrow");

    /**
     * Tokens are distinct, so for every constant fromXmlValue(getXmlValue()) returns that same
     * constant.
     */
    private final String xmlValue;

    LineEndType(String xmlValue) {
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
    public static LineEndType fromXmlValue(String value) {
        LineEndType[] values = LineEndType.values();
        for (int i = 0; i < values.length; i++) {
            // "none" parses to NONE, but a null value does not; it matches nothing and throws
            // below, so treating an absent value as NONE is left to the caller.
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
