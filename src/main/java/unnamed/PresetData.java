/*
 * Maps the text-warp preset names, as spelled in the XML, to constants. fromValue scans values()
 * in declaration order and returns the first constant whose stored string matches; nothing here
 * maps a constant back to its string.
 */
package unnamed;

/**
 * The prst of a preset text warp (prstTxWarp).
 */
public enum PresetData {
    /**
     * Each constant keeps its exact XML spelling; the Java name is that spelling in upper case,
     * split by underscores at word and digit boundaries.
     */
    TEXT_NO_SHAPE("textNoShape"),
    TEXT_PLAIN("textPlain"),
    TEXT_STOP("textStop"),
    TEXT_TRIANGLE("textTriangle"),
    TEXT_TRIANGLE_INVERTED("textTriangleInverted"),
    TEXT_CHEVRON("textChevron"),
    TEXT_CHEVRON_INVERTED("textChevronInverted"),
    TEXT_RING_INSIDE("textRingInside"),
    TEXT_RING_OUTSIDE("textRingOutside"),
    TEXT_ARCH_UP("textArchUp"),
    TEXT_ARCH_DOWN("textArchDown"),
    TEXT_CIRCLE("textCircle"),
    TEXT_BUTTON("textButton"),
    TEXT_ARCH_UP_POUR("textArchUpPour"),
    TEXT_ARCH_DOWN_POUR("textArchDownPour"),
    TEXT_CIRCLE_POUR("textCirclePour"),
    TEXT_BUTTON_POUR("textButtonPour"),
    TEXT_CURVE_UP("textCurveUp"),
    TEXT_CURVE_DOWN("textCurveDown"),
    TEXT_CAN_UP("textCanUp"),
    TEXT_CAN_DOWN("textCanDown"),
    TEXT_WAVE_1("textWave1"),
    TEXT_WAVE_2("textWave2"),
    TEXT_DOUBLE_WAVE_1("textDoubleWave1"),
    TEXT_WAVE_4("textWave4"),
    TEXT_INFLATE("textInflate"),
    TEXT_DEFLATE("textDeflate"),
    TEXT_INFLATE_BOTTOM("textInflateBottom"),
    TEXT_DEFLATE_BOTTOM("textDeflateBottom"),
    TEXT_INFLATE_TOP("textInflateTop"),
    TEXT_DEFLATE_TOP("textDeflateTop"),
    TEXT_DEFLATE_INFLATE("textDeflateInflate"),
    TEXT_DEFLATE_INFLATE_DEFLATE("textDeflateInflateDeflate"),
    TEXT_FADE_RIGHT("textFadeRight"),
    TEXT_FADE_LEFT("textFadeLeft"),
    TEXT_FADE_UP("textFadeUp"),
    TEXT_FADE_DOWN("textFadeDown"),
    TEXT_SLANT_UP("textSlantUp"),
    TEXT_SLANT_DOWN("textSlantDown"),
    TEXT_CASCADE_UP("textCascadeUp"),
    TEXT_CASCADE_DOWN("textCascadeDown");

    /**
     * value is private and has no accessor, so it serves only the lookup in fromValue.
     */
    private final String value;

    PresetData(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static PresetData fromValue(String value) {
        // values() returns a new array on each call, so every lookup allocates and scans up to 41
        // entries.
        for (PresetData item : values()) {
            // Calling equals on the stored string rather than the argument lets a null argument
            // fall through to the throw.
            if (item.value.equals(value)) {
                return item;
            }
        }
        // The message is the rejected string; for a null argument the message is null.
        throw new IllegalArgumentException(value);
    }
}
