package unnamed;

/**
 * Unique object that identifies a data type.
 */
public enum DataType {
    /** Identifies the string data type. */
    STR("str"),

    /** Identifies the number data type. */
    NUM("num"),

    /** Identifies the color data type. */
    CLR("clr");

    /**
     * Only the three-letter lowercase names match; "string" or null throws
     * IllegalArgumentException.
     */
    public static DataType fromXmlName(String name) {
        DataType[] types = DataType.values().clone();
        for (int count = types.length, i = 0; i < count; ++i) {
            DataType t = types[i];
            if (t.xmlName.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private DataType(String xmlName) {
        this.xmlName = xmlName;
    }

    private final String xmlName;
}
