package unnamed;

/**
 * The VML extension handling mode of the v:ext attribute.
 */
public enum ExtParser {

    VIEW("view"),
    EDIT("edit"),
    BACKWARD_COMPATIBLE("backwardCompatible");

    private final String xmlValue;

    ExtParser(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    public final String getXmlValue() {
        return xmlValue;
    }

    /**
     * Returns the mode with the given attribute value; unknown values throw
     * IllegalArgumentException.
     */
    public static ExtParser parse(String s) {
        ExtParser[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(s)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(s);
    }
}
