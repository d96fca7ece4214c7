/*
 * Maps twelve XML tokens to constants.
 */
package unnamed;

public enum ThemeColorSlot {
    DK_1("dk1"),
    LT_1("lt1"),
    DK_2("dk2"),
    LT_2("lt2"),
    ACCENT_1("accent1"),
    ACCENT_2("accent2"),
    ACCENT_3("accent3"),
    ACCENT_4("accent4"),
    ACCENT_5("accent5"),
    ACCENT_6("accent6"),
    HLINK("hlink"),
    FOL_HLINK("folHlink");

    private final String xmlValue;

    /**
     * Returns a fresh copy each time, so a caller may change the array without affecting later
     * calls.
     */
    public static ThemeColorSlot[] allValues() {
        return values().clone();
    }

    private ThemeColorSlot(final String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Exact, case-sensitive match over allValues(): "accent3" gives ACCENT_3, while "Accent3" or
     * null throws IllegalArgumentException.
     */
    public static ThemeColorSlot fromXmlValue(final String value) {
        for (ThemeColorSlot item : allValues()) {
            if (item.xmlValue.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
