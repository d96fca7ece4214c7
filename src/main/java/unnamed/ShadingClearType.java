package unnamed;

/**
 * Where text restarts after a text wrapping break (w:br clear).
 */
public enum ShadingClearType {
    NONE("none"),
    LEFT("left"),
    RIGHT("right"),
    ALL("all");

    private final String value;

    ShadingClearType(String v) {
        this.value = v;
    }

    /**
     * Matches the schema token exactly; any other input, null included, throws
     * IllegalArgumentException.
     */
    public static ShadingClearType fromXmlValue(String s) {
        for (ShadingClearType e : values()) {
            if (e.value.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
