/*
 * Maps each justification to the string its XML attribute holds; fromXmlValue finds the constant
 * whose string equals the input.
 */
package unnamed;

public enum JustificationType {
    START("start"),
    CENTER("center"),
    END("end"),
    BOTH("both"),
    MEDIUM_KASHIDA("mediumKashida"),
    DISTRIBUTE("distribute"),
    NUM_TAB("numTab"),
    HIGH_KASHIDA("highKashida"),
    LOW_KASHIDA("lowKashida"),
    THAI_DISTRIBUTE("thaiDistribute"),
    LEFT("left"),
    RIGHT("right");

    private final String xmlValue;
    JustificationType(String v) { this.xmlValue = v; }
    /**
     * Inverse of fromXmlValue, e.g. LEFT gives "left" and NUM_TAB gives "numTab".
     */
    public final String getXmlValue() { return this.xmlValue; }
    /**
     * Changing the returned array leaves the enum's constants untouched.
     */
    public static JustificationType[] valuesCopy() { return values().clone(); }

    /**
     * Case-sensitive: "Left" throws IllegalArgumentException, as does null.
     */
    public static JustificationType fromXmlValue(String s) {
        // All twelve strings are distinct, so at most one constant can match, and the order of the
        // scan never changes the result.
        for (JustificationType e : values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
