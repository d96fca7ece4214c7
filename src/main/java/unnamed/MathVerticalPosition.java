package unnamed;

/**
 * Simple enumeration of vertical types supported. At this time, only top or
 * bottom is allowed.
 */
public enum MathVerticalPosition {

    TOP("top"), BOT("bot");
    private final String value;

    MathVerticalPosition(String v) {
        value = v;
    }

    /**
     * Only "top" and "bot" match. "bottom", a different case or null throws
     * IllegalArgumentException.
     */
    public static MathVerticalPosition fromString(String v) {
        for (MathVerticalPosition c : MathVerticalPosition.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
