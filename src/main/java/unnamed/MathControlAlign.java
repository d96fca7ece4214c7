/*
 * Maps "centered" and "match" to constants for MathAlignElement. fromString compares with equals,
 * so "Match" or null finds nothing and throws IllegalArgumentException carrying the input.
 */
package unnamed;

/**
 * Lists the allowable string values for
 * {@link MathAlignElement}
 */
public enum MathControlAlign {

    CENTERED("centered"),
    MATCH("match");
    private final String value;

    MathControlAlign(String v) {
        value = v;
    }

    public static MathControlAlign fromString(String string) {
        for (MathControlAlign val : MathControlAlign.values()) {
            if (val.value.equals(string)) {
                return val;
            }
        }
        throw new IllegalArgumentException(string);
    }

}
