/*
 * Resolves eight font-slot strings, a major and a minor form for each of eastAsia, bidi, ascii and
 * hAnsi, to constants; matching is exact and case-sensitive.
 */
package unnamed;

public enum ThemeFontSlot {
    MAJOR_EAST_ASIA("majorEastAsia"),
    MAJOR_BIDI("majorBidi"),
    MAJOR_ASCII("majorAscii"),
    MAJOR_H_ANSI("majorHAnsi"),
    MINOR_EAST_ASIA("minorEastAsia"),
    MINOR_BIDI("minorBidi"),
    MINOR_ASCII("minorAscii"),
    MINOR_H_ANSI("minorHAnsi");

    private final String xmlValue;
    ThemeFontSlot(String v) { this.xmlValue = v; }
    public static ThemeFontSlot[] valuesCopy() { return values().clone(); }

    /**
     * "majorHAnsi" needs its capital H and A; "majorHansi" throws IllegalArgumentException.
     */
    public static ThemeFontSlot fromXmlValue(String s) {
        for (ThemeFontSlot e : values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
