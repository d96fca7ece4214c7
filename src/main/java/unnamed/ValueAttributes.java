package unnamed;

/**
 * The val of a chart trendline type (trendlineType).
 */
public enum ValueAttributes {
    EXP("exp"),
    LINEAR("linear"),
    LOG("log"),
    MOVING_AVG("movingAvg"),
    POLY("poly"),
    POWER("power");

    private final String value;

    ValueAttributes(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static ValueAttributes handle(String value) {
        for (ValueAttributes item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
