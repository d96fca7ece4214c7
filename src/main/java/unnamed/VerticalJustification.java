/*
 * Resolves "top", "center", "both" and "bottom" to constants by exact match, throwing
 * IllegalArgumentException otherwise; valuesCopy returns an array callers may change without
 * affecting the enum.
 */
package unnamed;

public enum VerticalJustification {
    TOP("top"),
    CENTER("center"),
    BOTH("both"),
    BOTTOM("bottom");

    private final String xmlValue;
    VerticalJustification(String v) { this.xmlValue = v; }
    public static VerticalJustification[] valuesCopy() { return values().clone(); }

    public static VerticalJustification fromXmlValue(String s) {
        for (VerticalJustification e : values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
