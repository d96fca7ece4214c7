/*
 * Resolves "auto", "exact" and "atLeast" to line-rule constants, throwing IllegalArgumentException
 * for anything else; valuesCopy gives callers their own modifiable array.
 */
package unnamed;

public enum SpacingLineRule {
    AUTO("auto"),
    EXACT("exact"),
    AT_LEAST("atLeast");

    private final String xmlValue;
    SpacingLineRule(String v) { this.xmlValue = v; }
    public static SpacingLineRule[] valuesCopy() { return values().clone(); }

    public static SpacingLineRule fromXmlValue(String s) {
        for (SpacingLineRule e : values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
