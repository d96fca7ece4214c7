package unnamed;

/**
 * The clr of the web publishing properties (webPr).
 */
public enum WebColorMode {
    NONE("none"),
    BROWSER("browser"),
    PRESENTATION_TEXT("presentationText"),
    PRESENTATION_ACCENT("presentationAccent"),
    WHITE_TEXT_ON_BLACK("whiteTextOnBlack"),
    BLACK_TEXT_ON_WHITE("blackTextOnWhite");

    private final String value;

    WebColorMode(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static WebColorMode parseWebColorMode(String value) {
        for (WebColorMode item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
