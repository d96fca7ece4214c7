package unnamed;

/**
 * Unit of a table, cell or margin width (w:tblW, w:tcW, w:tblInd, w:top ... type).
 */
public enum WidthTypeValue {
    NIL("nil"),
    PCT("pct"),
    DXA("dxa"),
    AUTO("auto");

    private final String value;

    WidthTypeValue(String v) {
        this.value = v;
    }

    /**
     * Matches the schema token exactly; any other input, null included, throws
     * IllegalArgumentException.
     */
    public static WidthTypeValue fromValue(String s) {
        for (WidthTypeValue e : values()) {
            if (e.value.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
