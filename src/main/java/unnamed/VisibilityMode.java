/*
 * Maps the XML names none and always to constants.
 */
package unnamed;

public enum VisibilityMode {
    NONE("none"),

    ALWAYS("always");

    /**
     * Exact string match over a copied values() array; anything else, null included, throws
     * IllegalArgumentException.
     */
    public static VisibilityMode fromXmlName(String name) {
        VisibilityMode[] modes = VisibilityMode.values().clone();
        for (int count = modes.length, i = 0; i < count; ++i) {
            VisibilityMode t = modes[i];
            if (t.xmlName.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private VisibilityMode(String xmlName) {
        this.xmlName = xmlName;
    }

    private final String xmlName;
}
