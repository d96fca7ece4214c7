package unnamed;

/**
 * Modes for character compression in East Asian documents.
 * Controls which characters (punctuation and kana) are compressed.
 */
public enum CompressionMode {

    /**
     * Do not compress any characters.
     */
    DO_NOT_COMPRESS("doNotCompress"),

    /**
     * Compress punctuation characters.
     */
    COMPRESS_PUNCTUATION("compressPunctuation"),

    /**
     * Compress both punctuation and Japanese kana characters.
     */
    COMPRESS_PUNCTUATION_AND_JAPANESE_KANA("compressPunctuationAndJapaneseKana");


    /**
     * Returns a fresh array on each call, so callers may change it without affecting the enum or
     * other callers.
     */
    public static CompressionMode[] copyValues() {
        return values().clone();
    }

    private final String xmlValue;

    CompressionMode(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Exact, case-sensitive match; a null or unknown string throws IllegalArgumentException with
     * the input as its message.
     */
    public static CompressionMode fromValue(String value) {
        CompressionMode[] values = copyValues();
        for (int i = 0; i < values.length; ++i) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
