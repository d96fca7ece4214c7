package unnamed;

/**
 * Drop cap types for document formatting.
 */
public enum DropCapType {

    /**
     * No drop cap.
     */
    NONE("none"),

    /**
     * Drop cap within the text.
     */
    DROP("drop"),

    /**
     * Drop cap in the margin.
     */
    MARGIN("margin");


    /**
     * Fresh array on each call; changing it never alters the enum.
     */
    public static DropCapType[] copyValues() {
        return values().clone();
    }

    private final String xmlValue;

    DropCapType(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Null or unknown input throws IllegalArgumentException; it does not default to NONE.
     */
    public static DropCapType fromValue(String value) {
        DropCapType[] values = copyValues();
        for (int i = 0; i < values.length; ++i) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
