/*
 * Resolves the XML strings "content" and "icon" to constants by exact match; any other string,
 * including null, throws IllegalArgumentException.
 */
package unnamed;

public enum DisplayMode {
    CONTENT("content"),
    ICON("icon");

    private final String xmlValue;
    DisplayMode(String v) { this.xmlValue = v; }

    public static DisplayMode fromXmlValue(String s) {
        for (DisplayMode e : DisplayMode.values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
