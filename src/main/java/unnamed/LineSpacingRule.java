package unnamed;

/**
 * Line spacing rules for paragraph layout.
 */
public enum LineSpacingRule {

    /**
     * Line spacing is determined automatically.
     */
    AUTO("auto"),

    /**
     * Line spacing is set to an exact value.
     */
    EXACT("exact"),

    /**
     * Line spacing is at least the specified value.
     */
    AT_LEAST("atLeast");


    private final String xmlValue;

    LineSpacingRule(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * XML spelling of the constant, e.g. AT_LEAST gives "atLeast"; fromValue reverses it.
     */
    public final String getXmlValue() {
        return xmlValue;
    }

    /**
     * Case-sensitive; null or unlisted rules throw IllegalArgumentException.
     */
    public static LineSpacingRule fromValue(String value) {
        LineSpacingRule[] values = values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
