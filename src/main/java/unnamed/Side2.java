package unnamed;

public enum Side2 {

    B("b"),

    L("l"),

    R("r"),

    T("t");

    private final String value;

    Side2(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Matches the exact lowercase code; any other value, null included, throws
     * IllegalArgumentException.
     */
    public static Side2 fromValue(String value) {
        Side2[] values = Side2.values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].value.equals(value))
                return values[i];
        }
        throw new IllegalArgumentException(value);
    }

}
