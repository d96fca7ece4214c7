/*
 * Maps the XML names slow, med and fast to speed constants.
 */
package unnamed;

/**
 * Speed setting.
 */
public enum Speed {
    /** Slow speed. */
    SLOW("slow"),

    /** Medium speed. */
    MED("med"),

    /** Fast speed. */
    FAST("fast");

    /**
     * Linear, case-sensitive match; "medium" or null finds nothing and throws
     * IllegalArgumentException.
     */
    public static Speed fromXmlName(String name) {
        Speed[] speeds = Speed.values().clone();
        for (int count = speeds.length, i = 0; i < count; ++i) {
            Speed t = speeds[i];
            if (t.xmlName.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private Speed(String xmlName) {
        this.xmlName = xmlName;
    }

    private final String xmlName;
}
