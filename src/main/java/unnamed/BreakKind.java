package unnamed;

/**
 * Kind of a break (w:br type).
 */
public enum BreakKind {
    PAGE("page"),
    COLUMN("column"),
    TEXT_WRAPPING("textWrapping");

    private final String value;

    BreakKind(String v) {
        this.value = v;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Matches the schema token exactly; any other input, null included, throws
     * IllegalArgumentException.
     */
    public static BreakKind fromXmlValue(String s) {
        for (BreakKind e : values()) {
            if (e.value.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
