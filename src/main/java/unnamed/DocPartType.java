/*
 * Resolves "text" and "autoText" to constants; matching is case-sensitive, so "autotext" or null
 * throws IllegalArgumentException.
 */
package unnamed;

public enum DocPartType {
    TEXT("text"),
    AUTO_TEXT("autoText");

    private final String xmlValue;
    DocPartType(String v) { this.xmlValue = v; }

    public static DocPartType fromXmlValue(String s) {
        for (DocPartType e : DocPartType.values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
