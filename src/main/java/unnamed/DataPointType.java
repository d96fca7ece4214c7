/*
 * Maps the XML names pt and img to constants through fromXmlName.
 */
package unnamed;

public enum DataPointType {
    PT("pt"),

    IMG("img");

    /**
     * Returns the constant whose name equals the argument exactly; no match, null included, throws
     * IllegalArgumentException.
     */
    public static DataPointType fromXmlName(String name) {
        DataPointType[] types = DataPointType.values().clone();
        for (int count = types.length, i = 0; i < count; ++i) {
            DataPointType t = types[i];
            if (t.xmlName.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private DataPointType(String xmlName) {
        this.xmlName = xmlName;
    }

    private final String xmlName;
}
