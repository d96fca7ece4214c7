package unnamed;

/**
 * Kinds of punctuation marks used as separators.
 */
public enum PunctuationKind {

    /**
     * Use a hyphen character.
     */
    HYPHEN("hyphen"),

    /**
     * Use a period character.
     */
    PERIOD("period"),

    /**
     * Use a colon character.
     */
    COLON("colon"),

    /**
     * Use an em dash character.
     */
    EM_DASH("emDash"),

    /**
     * Use an en dash character.
     */
    EN_DASH("enDash");


    private final String xmlValue;

    PunctuationKind(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Case-sensitive match on the XML spelling, e.g. "emDash" maps to EM_DASH but "em-dash" or
     * "EMDASH" throws IllegalArgumentException; null also throws.
     */
    public static PunctuationKind fromValue(String value) {
        PunctuationKind[] values = values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
