package unnamed;

/**
 * Table layout algorithm (w:tblLayout type).
 */
public enum TypeValue {
    FIXED("fixed"),
    AUTOFIT("autofit");

    private final String value;

    TypeValue(String v) {
        this.value = v;
    }

    /**
     * Matches the schema token exactly; any other input, null included, throws
     * IllegalArgumentException.
     */
    public static TypeValue fromValue(String s) {
        for (TypeValue e : values()) {
            if (e.value.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
