/*
 * Maps view-mode XML names, from none and browser through blackTextOnWhite, to constants.
 */
package unnamed;

public enum ViewMode {
    NONE("none"),

    BROWSER("browser"),

    PRESENTATION_TEXT("presentationText"),

    PRESENTATION_ACCENT("presentationAccent"),

    /** White text on black background. */
    WHITE_TEXT_ON_BLACK("whiteTextOnBlack"),

    /** Black text on white background. */
    BLACK_TEXT_ON_WHITE("blackTextOnWhite");

    /**
     * Compares the argument with each label in declaration order; matching is case-sensitive, so
     * "Browser" or null throws IllegalArgumentException.
     */
    public static ViewMode fromXmlName(String name) {
        ViewMode[] modes = ViewMode.values().clone();
        for (int count = modes.length, i = 0; i < count; ++i) {
            ViewMode t = modes[i];
            if (t.xmlName.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private ViewMode(String xmlName) {
        this.xmlName = xmlName;
    }

    private final String xmlName;
}
