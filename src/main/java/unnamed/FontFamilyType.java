package unnamed;

/**
 * Font family classifications.
 */
public enum FontFamilyType {

    /**
     * Decorative fonts (novelty, ornamental fonts).
     */
    DECORATIVE("decorative"),

    /**
     * Modern fonts.
     */
    MODERN("modern"),

    /**
     * Roman fonts with serifs.
     */
    ROMAN("roman"),

    /**
     * Script or cursive-style fonts.
     */
    SCRIPT("script"),

    /**
     * Swiss or sans-serif fonts.
     */
    SWISS("swiss"),

    /**
     * No font family specified.
     */
    AUTO("auto");


    private final String xmlValue;

    FontFamilyType(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Exact lowercase match, e.g. "swiss" to SWISS. "auto" yields AUTO rather than null; unlisted,
     * null or capitalised names throw IllegalArgumentException.
     */
    public static FontFamilyType fromValue(String value) {
        FontFamilyType[] values = values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
