/*
 * Resolves six wrapping strings, "auto" through "none", to constants; "notBeside" maps to
 * NOT_BESIDE. Unmatched or null input throws IllegalArgumentException, and valuesCopy returns a
 * modifiable array.
 */
package unnamed;

public enum TextWrapping {
    AUTO("auto"),
    NOT_BESIDE("notBeside"),
    AROUND("around"),
    TIGHT("tight"),
    THROUGH("through"),
    NONE("none");

    private final String xmlValue;
    TextWrapping(String v) { this.xmlValue = v; }
    public static TextWrapping[] valuesCopy() { return values().clone(); }

    public static TextWrapping fromXmlValue(String s) {
        for (TextWrapping e : values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
