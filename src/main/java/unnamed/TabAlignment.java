package unnamed;

/**
 * Alignment of a custom tab stop (w:tab val).
 */
public enum TabAlignment {
    CLEAR("clear"),
    START("start"),
    CENTER("center"),
    END("end"),
    DECIMAL("decimal"),
    BAR("bar"),
    NUM("num"),
    LEFT("left"),
    RIGHT("right");

    private final String value;

    TabAlignment(String v) {
        this.value = v;
    }

    /**
     * Matches the schema token exactly; any other input, null included, throws
     * IllegalArgumentException.
     */
    public static TabAlignment fromValue(String s) {
        for (TabAlignment e : values()) {
            if (e.value.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
