/*
 * Resolves the twelve theme-color strings, "dark1" through "followedHyperlink", to constants;
 * unlike ThemeColorRef it has no "none" or background and text entries, so those strings throw
 * IllegalArgumentException here.
 */
package unnamed;

public enum ThemeColorScheme {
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
    FOLLOWED_HYPERLINK("followedHyperlink");

    private final String xmlValue;
    ThemeColorScheme(String v) { this.xmlValue = v; }
    public static ThemeColorScheme[] valuesCopy() { return values().clone(); }

    /**
     * Exact match only: "accent7" or "Accent1" throws.
     */
    public static ThemeColorScheme fromXmlValue(String s) {
        for (ThemeColorScheme e : values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
