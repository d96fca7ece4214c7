/*
 * Resolves seventeen theme-color strings to constants: the twelve of ThemeColorScheme in the same
 * order, then "none" and four background and text slots. fromXmlValue needs an exact match and
 * throws IllegalArgumentException otherwise.
 */
package unnamed;

public enum ThemeColorRef {
    DARK_1("dark1"),
    LIGHT_1("light1"),
    DARK_2("dark2"),
    LIGHT_2("light2"),
    ACCENT_1("accent1"),
    ACCENT_2("accent2"),
    ACCENT_3("accent3"),
    ACCENT_4("accent4"),
    ACCENT_5("accent5"),
    ACCENT_6("accent6"),
    HYPERLINK("hyperlink"),
    FOLLOWED_HYPERLINK("followedHyperlink"),
    NONE("none"),
    BACKGROUND_1("background1"),
    TEXT_1("text1"),
    BACKGROUND_2("background2"),
    TEXT_2("text2");

    private final String xmlValue;
    ThemeColorRef(String v) { this.xmlValue = v; }
    /**
     * Callers may modify the returned array without affecting the enum.
     */
    public static ThemeColorRef[] valuesCopy() { return values().clone(); }

    public static ThemeColorRef fromXmlValue(String s) {
        for (ThemeColorRef e : values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
