package unnamed;

/**
 * Field character states used in complex field structures.
 */

public enum FieldCharType {

    /**
     * Begin state of field characters for a complex field.
     */
    BEGIN("begin"),

    /**
     * Separator state of field characters for a complex field.
     */
    SEPARATE("separate"),

    /**
     * End state of field characters for a complex field.
     */
    END("end");


    private final String xmlValue;

    FieldCharType(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Returns the XML spelling, the inverse of fromValue, e.g. END gives "end".
     */
    public final String getXmlValue() {
        return xmlValue;
    }

    /**
     * Exact, case-sensitive match; null or unknown input throws IllegalArgumentException with the
     * value as its message.
     */
    public static FieldCharType fromValue(String value) {
        FieldCharType[] values = values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
