package unnamed;

/**
 * Animated text effect of a run (w:effect val).
 */
public enum ValueKindB {
    BLINK_BACKGROUND("blinkBackground"),
    LIGHTS("lights"),
    ANTS_BLACK("antsBlack"),
    ANTS_RED("antsRed"),
    SHIMMER("shimmer"),
    SPARKLE("sparkle"),
    NONE("none");

    private final String value;

    ValueKindB(String v) {
        this.value = v;
    }

    /**
     * Matches the schema token exactly; any other input, null included, throws
     * IllegalArgumentException.
     */
    public static ValueKindB fromXmlValue(String s) {
        for (ValueKindB e : values()) {
            if (e.value.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
