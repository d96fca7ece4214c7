/*
 * Resolves "margin" and "indent" to constants; fromXmlValue rejects any other string, null
 * included, with IllegalArgumentException.
 */
package unnamed;

public enum IndentBase {
    MARGIN("margin"),
    INDENT("indent");

    private final String xmlValue;
    IndentBase(String v) { this.xmlValue = v; }

    public static IndentBase fromXmlValue(String s) {
        for (IndentBase e : IndentBase.values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
