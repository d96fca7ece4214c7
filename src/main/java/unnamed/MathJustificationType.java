/*
 * Maps "left", "right", "center" and "centerGroup" to constants. fromString needs the exact case,
 * so "centergroup" fails, and any miss, null included, throws IllegalArgumentException.
 */
package unnamed;

/**
 * The valid justification values: left, right, center or centerGroup.
 */
public enum MathJustificationType {

    LEFT("left"), RIGHT("right"), CENTER("center"), CENTER_GROUP("centerGroup");
    private final String value;

    MathJustificationType(String v) {
        value = v;
    }

    public static MathJustificationType fromString(String v) {
        for (MathJustificationType c : MathJustificationType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
