/*
 * Resolves "text", "margin" and "page" to anchor constants by exact match, else throws
 * IllegalArgumentException; valuesCopy returns an array callers may alter without affecting the
 * enum.
 */
package unnamed;

public enum PositionAnchor {
    TEXT("text"),
    MARGIN("margin"),
    PAGE("page");

    private final String xmlValue;
    PositionAnchor(String v) { this.xmlValue = v; }
    public static PositionAnchor[] valuesCopy() { return values().clone(); }

    public static PositionAnchor fromXmlValue(String s) {
        for (PositionAnchor e : values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
