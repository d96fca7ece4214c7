package unnamed;

/**
 * The valid options for a fraction bar: bar, skw, lin or noBar.
 */
public enum MathFractionBarType {

    BAR("bar"), SKW("skw"), LIN("lin"), NO_BAR("noBar");
    private final String value;

    MathFractionBarType(String v) {
        value = v;
    }

    /**
     * The match is case-sensitive: "noBar" maps to NO_BAR, but "nobar" or null throws
     * IllegalArgumentException.
     */
    public static MathFractionBarType fromString(String v) {
        for (MathFractionBarType c : MathFractionBarType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
