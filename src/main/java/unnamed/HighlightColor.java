package unnamed;

/**
 * Text highlight colour of a run (w:highlight val).
 */
public enum HighlightColor {
    BLACK("black", 0x000000),
    BLUE("blue", 0x0000FF),
    CYAN("cyan", 0x00FFFF),
    GREEN("green", 0x00FF00),
    MAGENTA("magenta", 0xFF00FF),
    RED("red", 0xFF0000),
    YELLOW("yellow", 0xFFFF00),
    WHITE("white", 0xFFFFFF),
    DARK_BLUE("darkBlue", 0x000080),
    DARK_CYAN("darkCyan", 0x008080),
    DARK_GREEN("darkGreen", 0x008000),
    DARK_MAGENTA("darkMagenta", 0x800080),
    DARK_RED("darkRed", 0x800000),
    DARK_YELLOW("darkYellow", 0x808000),
    DARK_GRAY("darkGray", 0x808080),
    LIGHT_GRAY("lightGray", 0xC0C0C0),
    NONE("none", -1);

    private final String xmlValue;
    /** 0xRRGGBB, or -1 for none. */
    private final int rgb;

    HighlightColor(String v, int rgb) {
        this.xmlValue = v;
        this.rgb = rgb;
    }

    /**
     * The colour as 0x00BBGGRR, the order run colours are kept in; -1 for none.
     */
    public final int toColorRef() {
        if (rgb < 0) return -1;
        return ((rgb & 0xFF) << 16) | (rgb & 0xFF00) | ((rgb >> 16) & 0xFF);
    }

    /**
     * Exact case-sensitive match; null or unknown input throws IllegalArgumentException.
     */
    public static HighlightColor fromXmlValue(String s) {
        for (HighlightColor e : values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
