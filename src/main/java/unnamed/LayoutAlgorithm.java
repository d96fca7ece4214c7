package unnamed;

/**
 * The type of a SmartArt layout algorithm (alg).
 */
public enum LayoutAlgorithm {
    COMPOSITE("composite"),
    CONN("conn"),
    CYCLE("cycle"),
    HIER_CHILD("hierChild"),
    HIER_ROOT("hierRoot"),
    PYRA("pyra"),
    LIN("lin"),
    SP("sp"),
    TX("tx"),
    SNAKE("snake");

    private final String value;

    LayoutAlgorithm(String value) {
        this.value = value;
    }

    public final String getTypeName() {
        return this.value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static LayoutAlgorithm fromString(String value) {
        for (LayoutAlgorithm item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
