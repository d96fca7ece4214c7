/*
 * Maps the four one-letter lowercase axis position codes to constants; getValue gives a constant's
 * code and fromValue searches the constants for one whose code matches exactly.
 */
package unnamed;

public enum AxisPosition {

    B("b"),

    L("l"),

    R("r"),

    T("t");

    private final String value;

    AxisPosition(String value) {
        this.value = value;
    }

    /**
     * Returns the same code fromValue matches, so fromValue(p.getValue()) gives back p for each
     * constant.
     */
    public final String getValue() {
        return value;
    }

    /**
     * Matches the exact lowercase code; any other value, null included, throws
     * IllegalArgumentException.
     */
    public static AxisPosition fromValue(String value) {
        AxisPosition[] values = AxisPosition.values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].value.equals(value))
                return values[i];
        }
        throw new IllegalArgumentException(value);
    }

}
