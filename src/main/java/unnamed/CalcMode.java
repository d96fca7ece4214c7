package unnamed;

/**
 * Unique object that identifies calculation mode of the animation.
 */
public enum CalcMode {
    /** Identifies a discrete calculation mode. */
    DISCRETE("discrete"),

    /** Identifies a linear calculation mode. */
    LIN("lin"),

    /** Identifies a formula calculation mode. */
    FMLA("fmla");

    /**
     * Only "discrete", "lin" and "fmla" match exactly; anything else, including null, throws
     * IllegalArgumentException.
     */
    public static CalcMode fromXmlName(String name) {
        CalcMode[] modes = CalcMode.values().clone();
        for (int count = modes.length, i = 0; i < count; ++i) {
            CalcMode t = modes[i];
            if (t.xmlName.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private CalcMode(String xmlName) {
        this.xmlName = xmlName;
    }

    private final String xmlName;
}
