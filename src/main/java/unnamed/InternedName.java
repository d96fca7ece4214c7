package unnamed;

/**
 * The type of a style in a styles part (ST_StyleType); one constant per value, so types are
 * compared with ==.
 */
public enum InternedName {

    PARAGRAPH("paragraph"),
    CHARACTER("character"),
    TABLE("table"),
    NUMBERING("numbering");

    private final String value;

    InternedName(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Returns the constant for the given value. Unknown text or null throws
     * IllegalArgumentException.
     */
    public static InternedName fromValue(String v) {
        InternedName[] cs = values();
        for (int i = 0; i < cs.length; i++) {
            if (cs[i].value.equals(v)) {
                return cs[i];
            }
        }
        throw new IllegalArgumentException(v);
    }

    public static InternedName of(String v) {
        return fromValue(v);
    }
}
