/*
 * Resolves emphasis-mark strings like "dot" or "middleDot" to constants; "none" is an ordinary
 * constant, while unknown text or null throws IllegalArgumentException.
 */
package unnamed;

public enum EmphasisMark {
    NONE("none"),
    DOT("dot"),
    HYPHEN("hyphen"),
    UNDERSCORE("underscore"),
    MIDDLE_DOT("middleDot");

    private final String xmlValue;
    EmphasisMark(String v) { this.xmlValue = v; }

    public static EmphasisMark fromXmlValue(String s) {
        for (EmphasisMark e : EmphasisMark.values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
