/*
 * Maps "before", "after" and "repeat" to constants. fromString does a case-sensitive linear search
 * and throws IllegalArgumentException on no match, including null.
 */
package unnamed;

/**
 * Allowed break behaviour values: before, after or repeat.
 */
public enum MathBreakBehavior {

    BEFORE("before"), AFTER("after"), REPEAT("repeat");
    private final String value;

    MathBreakBehavior(String v) {
        value = v;
    }

    public static MathBreakBehavior fromString(String v) {
        for (MathBreakBehavior c : MathBreakBehavior.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
