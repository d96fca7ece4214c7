package unnamed;

/**
 * The val of a chart trendline type (trendlineType).
 */
public enum TrendlineType {
    EXP("exp"),
    LINEAR("linear"),
    LOG("log"),
    MOVING_AVG("movingAvg"),
    POLY("poly"),
    POWER("power");

    private final String value;

    TrendlineType(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static TrendlineType handle(String value) {
        for (TrendlineType item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
