/*
 * Resolves "default", "eastAsia" and "cs" to constants; other text, differing case or null makes
 * fromXmlValue throw IllegalArgumentException.
 */
package unnamed;

public enum ScriptType {
    DEFAULT("default"),
    EAST_ASIA("eastAsia"),
    CS("cs");

    private final String xmlValue;
    ScriptType(String v) { this.xmlValue = v; }

    public static ScriptType fromXmlValue(String s) {
        for (ScriptType e : ScriptType.values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
