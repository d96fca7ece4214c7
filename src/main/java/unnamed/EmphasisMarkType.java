package unnamed;

/**
 * Types of emphasis marks for text decoration.
 */
public enum EmphasisMarkType {

    /**
     * No emphasis mark.
     */
    NONE("none"),

    /**
     * Dot emphasis mark.
     */
    DOT("dot"),

    /**
     * Comma emphasis mark.
     */
    COMMA("comma"),

    /**
     * Circle emphasis mark.
     */
    CIRCLE("circle"),

    /**
     * Dot emphasis mark placed below the text.
     */
    UNDER_DOT("underDot");


    private final String xmlValue;

    EmphasisMarkType(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Exact, case-sensitive match, so "underDot" maps to UNDER_DOT but "underdot" throws; null or
     * unlisted marks throw IllegalArgumentException.
     */
    public static EmphasisMarkType fromValue(String value) {
        EmphasisMarkType[] values = values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
