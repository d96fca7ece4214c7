/*
 * Maps six lowercase names such as "double-struck" to constants. fromString needs an exact match,
 * so "Roman" fails, and every miss, null included, throws IllegalArgumentException with the input.
 */
package unnamed;

/**
 * The valid script and font family values of a math run.
 */
public enum MathScriptStyle {

    ROMAN("roman"),
    SCRIPT("script"),
    FRAKTUR("fraktur"),
    DOUBLE_STRUCK("double-struck"),
    SANS_SERIF("sans-serif"),
    MONOSPACE("monospace");
    private final String value;

    MathScriptStyle(String v) {
        value = v;
    }

    public static MathScriptStyle fromString(String string) {
        for (MathScriptStyle val : MathScriptStyle.values()) {
            if (val.value.equals(string)) {
                return val;
            }
        }
        throw new IllegalArgumentException(string);
    }

}
