package unnamed;

/**
 * Bracket styles.
 * Defines the shape of the bracket characters.
 */
public enum BracketStyle {

    /**
     * No brackets.
     */
    NONE("none"),

    /**
     * Round brackets (parentheses).
     */
    ROUND("round"),

    /**
     * Square brackets.
     */
    SQUARE("square"),

    /**
     * Angle brackets.
     */
    ANGLE("angle"),

    /**
     * Curly brackets (braces).
     */
    CURLY("curly");


    private final String xmlValue;

    BracketStyle(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Exact match against the XML spelling; "none" yields NONE rather than null, while an
     * unrecognised or null value throws IllegalArgumentException.
     */
    public static BracketStyle fromValue(String value) {
        BracketStyle[] values = values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
