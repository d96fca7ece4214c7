package unnamed;

/**
 * Character that fills the space before a tab stop (w:tab leader).
 */
public enum TabLeader {
    NONE("none"),
    DOT("dot"),
    HYPHEN("hyphen"),
    UNDERSCORE("underscore"),
    HEAVY("heavy"),
    MIDDLE_DOT("middleDot");

    private final String value;

    TabLeader(String v) {
        this.value = v;
    }

    /**
     * Matches the schema token exactly; any other input, null included, throws
     * IllegalArgumentException.
     */
    public static TabLeader fromValue(String s) {
        for (TabLeader e : values()) {
            if (e.value.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
