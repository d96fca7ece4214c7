package unnamed;

/**
 * Where a chart's legend stands (the val of c:legendPos): bottom, top right, left, right, top.
 */
public enum LegendPosition {
    B("b"),
    TR("tr"),
    L("l"),
    R("r"),
    T("t");

    private final String value;

    LegendPosition(String value) {
        this.value = value;
    }

    /** An unknown value throws IllegalArgumentException. */
    public static LegendPosition fromXmlValue(String value) {
        for (LegendPosition item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
