/*
 * Resolves "continue" and "restart" to constants by exact match; any other string or null throws
 * IllegalArgumentException carrying that input.
 */
package unnamed;

public enum NumberRestart {
    CONTINUE("continue"),
    RESTART("restart");

    private final String xmlValue;
    NumberRestart(String v) { this.xmlValue = v; }

    public static NumberRestart fromXmlValue(String s) {
        for (NumberRestart e : NumberRestart.values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
