/*
 * Resolves "left", "center" and "right" to constants by exact match; any other string, null
 * included, throws IllegalArgumentException.
 */
package unnamed;

public enum TextAlign {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right");

    private final String xmlValue;
    TextAlign(String v) { this.xmlValue = v; }

    public static TextAlign fromXmlValue(String s) {
        for (TextAlign e : TextAlign.values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
