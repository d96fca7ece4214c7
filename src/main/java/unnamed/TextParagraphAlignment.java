package unnamed;

/**
 * Text alignment types.
 */
public enum TextParagraphAlignment {

    /**
     * {@code "l"} -- Left aligned.
     */
    L("l"),

    /**
     * {@code "ctr"} -- Center aligned.
     */
    CTR("ctr"),

    /**
     * {@code "r"} -- Right aligned.
     */
    R("r"),

    /**
     * {@code "just"} -- Justified.
     */
    JUST("just"),

    /**
     * {@code "justLow"} -- Low-justified.
     */
    JUST_LOW("justLow"),

    /**
     * {@code "dist"} -- Distributed.
     */
    DIST("dist"),

    /**
     * {@code "thaiDist"} -- Thai distributed.
     */
    THAI_DIST("thaiDist");

    /**
     * "ctr" is also AlignmentMode's token; which enum parses it decides what it means.
     */
    private final String xmlValue;

    TextParagraphAlignment(String xmlValue) {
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
    public static TextParagraphAlignment fromXmlValue(String value) {
        TextParagraphAlignment[] values = TextParagraphAlignment.values();
        for (int i = 0; i < values.length; i++) {
            // Case-sensitive exact match, so "l" parses while "L" or "left" throws; null throws
            // too rather than defaulting to left alignment.
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
