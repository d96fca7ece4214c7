/*
 * Two directions, each tied to its XML text "out" or "in", which fromXmlName maps back to a
 * constant.
 */
package unnamed;

public enum InOutDirection {
    OUT("out"),

    IN("in");

    /**
     * Case-sensitive match; null or any other text throws IllegalArgumentException.
     */
    public static InOutDirection fromXmlName(String name) {
        InOutDirection[] directions = InOutDirection.values().clone();
        for (int count = directions.length, i = 0; i < count; ++i) {
            InOutDirection t = directions[i];
            if (t.xmlName.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private InOutDirection(String xmlName) {
        this.xmlName = xmlName;
    }

    /**
     * The exact text fromXmlName compares against; no getter exposes it.
     */
    private final String xmlName;
}
