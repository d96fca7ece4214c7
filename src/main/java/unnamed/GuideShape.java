package unnamed;

/**
 * Shape type tag.
 */
public enum GuideShape {

    /**
     * {@code "shape"} -- Shape.
     */
    SHAPE("shape"),

    /**
     * {@code "circle"} -- Circle.
     */
    CIRCLE("circle"),

    /**
     * {@code "rect"} -- Rectangle.
     */
    RECT("rect");

    /**
     * getXmlValue returns this token, so fromXmlValue(c.getXmlValue()) yields c again.
     */
    private final String xmlValue;

    GuideShape(String xmlValue) {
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
    public static GuideShape fromXmlValue(String value) {
        GuideShape[] values = GuideShape.values();
        for (int i = 0; i < values.length; i++) {
            // Exact match only: "rectangle", "Rect" or null throws rather than falling back to
            // SHAPE.
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
