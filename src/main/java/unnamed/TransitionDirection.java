/*
 * Maps the XML names in, out and none to direction constants.
 */
package unnamed;

public enum TransitionDirection {
    IN("in"),

    OUT("out"),

    NONE("none");

    /**
     * Exact-match lookup; an unlisted string or null throws IllegalArgumentException, so callers
     * must pass one of the three names.
     */
    public static TransitionDirection fromXmlName(String name) {
        TransitionDirection[] directions = TransitionDirection.values().clone();
        for (int count = directions.length, i = 0; i < count; ++i) {
            TransitionDirection t = directions[i];
            if (t.xmlName.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private TransitionDirection(String xmlName) {
        this.xmlName = xmlName;
    }

    private final String xmlName;
}
