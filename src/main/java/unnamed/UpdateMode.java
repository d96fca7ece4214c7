/*
 * Resolves "always" and "onCall" to constants; any other string, including "oncall" or null,
 * throws IllegalArgumentException.
 */
package unnamed;

public enum UpdateMode {
    ALWAYS("always"),
    ON_CALL("onCall");

    private final String xmlValue;
    UpdateMode(String v) { this.xmlValue = v; }

    public static UpdateMode fromXmlValue(String s) {
        for (UpdateMode e : UpdateMode.values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
