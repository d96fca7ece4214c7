package unnamed;

/**
 * Unique object that identifies a corner.
 */
public enum CornerPosition {
    /** Left upper corner. */
    LU("lu"),

    /** Right upper corner. */
    RU("ru"),

    /** Left down corner. */
    LD("ld"),

    /** Right down corner. */
    RD("rd");

    /**
     * Only the two-letter lowercase names match; "LU" or null throws IllegalArgumentException.
     */
    public static CornerPosition fromXmlName(String name) {
        CornerPosition[] positions = CornerPosition.values().clone();
        for (int count = positions.length, i = 0; i < count; ++i) {
            CornerPosition t = positions[i];
            if (t.xmlName.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private CornerPosition(String xmlName) {
        this.xmlName = xmlName;
    }

    /**
     * Must stay unique across constants, since the first match wins.
     */
    private final String xmlName;
}
