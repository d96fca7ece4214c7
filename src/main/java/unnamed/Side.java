package unnamed;

/**
 * Identifies a side of a rectangle.
 */
public enum Side {
    /** Left side. */
    L("l"),

    /** Upper side. */
    U("u"),

    /** Right side. */
    R("r"),

    /** Down side. */
    D("d");

    /**
     * Only the single lowercase letters match; "L" or null throws IllegalArgumentException with
     * that name.
     */
    public static Side fromXmlName(String name) {
        Side[] sides = Side.values().clone();
        for (int count = sides.length, i = 0; i < count; ++i) {
            Side t = sides[i];
            if (t.xmlName.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private Side(String xmlName) {
        this.xmlName = xmlName;
    }

    private final String xmlName;
}
