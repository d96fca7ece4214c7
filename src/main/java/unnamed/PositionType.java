/*
 * Maps the XML names relative and fixed to constants.
 */
package unnamed;

public enum PositionType {
    RELATIVE("relative"),

    FIXED("fixed");

    /**
     * Exact, case-sensitive lookup over a copy of values(); anything else, null included, throws
     * IllegalArgumentException.
     */
    public static PositionType fromXmlName(String name) {
        PositionType[] types = PositionType.values().clone();
        for (int count = types.length, i = 0; i < count; ++i) {
            PositionType t = types[i];
            if (t.xmlName.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private PositionType(String xmlName) {
        this.xmlName = xmlName;
    }

    private final String xmlName;
}
