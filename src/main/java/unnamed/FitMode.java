/*
 * Maps "none", "fullPage", "bestFit" and "textFit" to constants by exact match; any other input
 * throws IllegalArgumentException naming the bad string.
 */
package unnamed;

public enum FitMode {
    NONE("none"),
    FULL_PAGE("fullPage"),
    BEST_FIT("bestFit"),
    TEXT_FIT("textFit");

    private final String xmlValue;
    FitMode(String v) { this.xmlValue = v; }

    public static FitMode fromXmlValue(String s) {
        for (FitMode e : FitMode.values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
