package unnamed;

/**
 * The val of a scheme color (schemeClr): a slot of the color scheme, or a mapped name (bg1, tx1,
 * bg2, tx2) that the master's color map turns into a slot, or phClr for the placeholder color.
 */
public enum SchemeColorValue {
    BG_1("bg1"),
    TX_1("tx1"),
    BG_2("bg2"),
    TX_2("tx2"),
    ACCENT_1("accent1"),
    ACCENT_2("accent2"),
    ACCENT_3("accent3"),
    ACCENT_4("accent4"),
    ACCENT_5("accent5"),
    ACCENT_6("accent6"),
    HLINK("hlink"),
    FOL_HLINK("folHlink"),
    PH_CLR("phClr"),
    DK_1("dk1"),
    LT_1("lt1"),
    DK_2("dk2"),
    LT_2("lt2");

    private final String code;

    SchemeColorValue(String code) {
        this.code = code;
    }

    /**
     * Returns the XML token, for example "accent1".
     */
    public final String getCode() {
        return code;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static SchemeColorValue fromString(String value) {
        for (SchemeColorValue item : values()) {
            if (item.code.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
