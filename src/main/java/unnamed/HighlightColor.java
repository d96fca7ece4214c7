package unnamed;

/**
 * Text highlight colour of a run (w:highlight val).
 */
public enum HighlightColor {
    BLACK("black"),
    BLUE("blue"),
    CYAN("cyan"),
    GREEN("green"),
    MAGENTA("magenta"),
    RED("red"),
    YELLOW("yellow"),
    WHITE("white"),
    DARK_BLUE("darkBlue"),
    DARK_CYAN("darkCyan"),
    DARK_GREEN("darkGreen"),
    DARK_MAGENTA("darkMagenta"),
    DARK_RED("darkRed"),
    DARK_YELLOW("darkYellow"),
    DARK_GRAY("darkGray"),
    LIGHT_GRAY("lightGray"),
    NONE("none");

    private final String xmlValue;

    HighlightColor(String v) {
        this.xmlValue = v;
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
