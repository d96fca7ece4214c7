/*
 * Maps "p", "b", "i" and "bi" to constants. fromString returns the first exact, case-sensitive
 * match and otherwise throws IllegalArgumentException with the input, null included.
 */
package unnamed;

/**
 * Lists the allowable string values for
 * {@link MathFontStyleElement}
 */
public enum MathFontStyle {

    P("p"),
    B("b"),
    I("i"),
    BI("bi");
    private final String value;

    MathFontStyle(String v) {
        value = v;
    }

    public static MathFontStyle fromString(String string) {
        for (MathFontStyle val : MathFontStyle.values()) {
            if (val.value.equals(string)) {
                return val;
            }
        }
        throw new IllegalArgumentException(string);
    }

}
