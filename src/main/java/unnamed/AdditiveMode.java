/*
 * Maps XML names such as "sum" to additivity constants, with fromXmlName returning the one whose
 * label matches exactly.
 */
package unnamed;

/**
 * Unique object that identifies animate additivity.
 */
public enum AdditiveMode {
    BASE("base"),

    SUM("sum"),

    REPL("repl"),

    MULT("mult"),

    NONE("none");

    /**
     * Case-sensitive linear scan; "Sum" or null matches nothing and throws
     * IllegalArgumentException.
     */
    public static AdditiveMode fromXmlName(String name) {
        AdditiveMode[] modes = AdditiveMode.values().clone();
        for (int count = modes.length, i = 0; i < count; ++i) {
            AdditiveMode t = modes[i];
            if (t.label.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private AdditiveMode(String label) {
        this.label = label;
    }

    private final String label;
}
