package unnamed;

public enum LineSpacingRule2 {
    AUTO("auto"),
    EXACT("exact"),
    AT_LEAST("atLeast");

    private final String xmlValue;
    LineSpacingRule2(String v) { this.xmlValue = v; }
    public static LineSpacingRule2[] valuesCopy() { return values().clone(); }

    /**
     * Unknown values are not defaulted to AUTO; they throw IllegalArgumentException, as null does.
     */
    public static LineSpacingRule2 fromXmlValue(String s) {
        for (LineSpacingRule2 e : values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
