package unnamed;

/**
 * Simplified line cap types.
 */
public enum DrawingLineCap {

    /**
     * {@code "rnd"} -- Rounded line end.
     */
    RND("rnd"),

    /**
     * {@code "sq"} -- Square line end.
     */
    SQ("sq"),

    /**
     * {@code "flat"} -- Flat line end.
     */
    FLAT("flat");

    /**
     * getXmlValue writes this token out and fromXmlValue matches it, so
     * fromXmlValue(c.getXmlValue()) returns c for every constant.
     */
    private final String xmlValue;

    DrawingLineCap(String xmlValue) {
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
    public static DrawingLineCap fromXmlValue(String value) {
        DrawingLineCap[] values = DrawingLineCap.values();
        for (int i = 0; i < values.length; i++) {
            // Case-sensitive; a null value matches nothing and throws rather than picking a
            // default cap.
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
