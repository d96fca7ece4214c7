/*
 * Resolves eighteen underline strings, from "single" to "none", to constants by exact match in
 * declaration order. Unmatched input or null throws IllegalArgumentException, and valuesCopy
 * returns an array callers may modify.
 */
package unnamed;

public enum UnderlineType {
    SINGLE("single"),
    WORDS("words"),
    DOUBLE("double"),
    THICK("thick"),
    DOTTED("dotted"),
    DOTTED_HEAVY("dottedHeavy"),
    DASH("dash"),
    DASHED_HEAVY("dashedHeavy"),
    DASH_LONG("dashLong"),
    DASH_LONG_HEAVY("dashLongHeavy"),
    DOT_DASH("dotDash"),
    DASH_DOT_HEAVY("dashDotHeavy"),
    DOT_DOT_DASH("dotDotDash"),
    DASH_DOT_DOT_HEAVY("dashDotDotHeavy"),
    WAVE("wave"),
    WAVY_HEAVY("wavyHeavy"),
    WAVY_DOUBLE("wavyDouble"),
    NONE("none");

    private final String xmlValue;
    UnderlineType(String v) { this.xmlValue = v; }
    public static UnderlineType[] valuesCopy() { return values().clone(); }

    /**
     * Because "none" is listed last, resolving it costs eighteen comparisons.
     */
    public static UnderlineType fromXmlValue(String s) {
        for (UnderlineType e : values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
