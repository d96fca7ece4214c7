/*
 * Maps the XML names parent and layout to constants by exact string match.
 */
package unnamed;

public enum ContextType {
    PARENT("parent"),

    LAYOUT("layout");

    /**
     * Any other string, including "Parent" or null, throws IllegalArgumentException.
     */
    public static ContextType fromXmlName(String name) {
        ContextType[] types = ContextType.values().clone();
        for (int count = types.length, i = 0; i < count; ++i) {
            ContextType t = types[i];
            if (t.xmlName.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private ContextType(String xmlName) {
        this.xmlName = xmlName;
    }

    private final String xmlName;
}
