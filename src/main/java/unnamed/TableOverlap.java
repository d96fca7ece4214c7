package unnamed;

/**
 * Whether a floating table may overlap other floating tables (w:tblOverlap val).
 */
public enum TableOverlap {
    NEVER("never"),
    OVERLAP("overlap");

    private final String value;

    TableOverlap(String v) {
        this.value = v;
    }

    /**
     * Matches the schema token exactly; any other input, null included, throws
     * IllegalArgumentException.
     */
    public static TableOverlap fromValue(String s) {
        for (TableOverlap e : values()) {
            if (e.value.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
