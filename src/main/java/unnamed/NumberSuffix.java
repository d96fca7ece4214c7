/*
 * Resolves "tab", "space" and "nothing" to constants by exact match, throwing
 * IllegalArgumentException otherwise; valuesCopy hands callers an array they may modify.
 */
package unnamed;

public enum NumberSuffix {
    TAB("tab"),
    SPACE("space"),
    NOTHING("nothing");

    private final String xmlValue;
    NumberSuffix(String v) { this.xmlValue = v; }
    public static NumberSuffix[] valuesCopy() { return values().clone(); }

    public static NumberSuffix fromXmlValue(String s) {
        for (NumberSuffix e : values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
