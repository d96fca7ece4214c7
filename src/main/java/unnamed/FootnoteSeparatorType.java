package unnamed;

/**
 * Types of footnotes and endnotes, including the separator kinds.
 */
public enum FootnoteSeparatorType {

    /**
     * Normal footnote or endnote content (not a separator).
     */
    NORMAL("normal"),

    /**
     * Separator.
     */
    SEPARATOR("separator"),

    /**
     * Continuation separator.
     */
    CONTINUATION_SEPARATOR("continuationSeparator"),

    /**
     * Continuation notice.
     */
    CONTINUATION_NOTICE("continuationNotice");


    private final String xmlValue;

    FootnoteSeparatorType(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Camel-case forms must match exactly, e.g. "continuationSeparator" to CONTINUATION_SEPARATOR.
     * Null or unlisted values throw IllegalArgumentException instead of defaulting to NORMAL.
     */
    public static FootnoteSeparatorType fromValue(String value) {
        FootnoteSeparatorType[] values = values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
