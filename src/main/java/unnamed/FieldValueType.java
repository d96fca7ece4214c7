package unnamed;

/**
 * Types of field values in form fields.
 */
public enum FieldValueType {

    /**
     * Regular text value.
     */
    REGULAR("regular"),

    /**
     * Numeric value.
     */
    NUMBER("number"),

    /**
     * Date value.
     */
    DATE("date"),

    /**
     * Current time value.
     */
    CURRENT_TIME("currentTime"),

    /**
     * Current date value.
     */
    CURRENT_DATE("currentDate"),

    /**
     * Calculated value.
     */
    CALCULATED("calculated");


    private final String xmlValue;

    FieldValueType(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * The camel-case forms must match exactly, e.g. "currentTime" to CURRENT_TIME. Null or
     * unlisted strings throw IllegalArgumentException rather than defaulting to REGULAR.
     */
    public static FieldValueType fromValue(String value) {
        FieldValueType[] values = values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
