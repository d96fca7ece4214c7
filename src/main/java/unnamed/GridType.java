package unnamed;

/**
 * Grid types used for line and character alignment in document layout.
 * Defines how text is aligned to document grids.
 */
public enum GridType {

    /**
     * Use default grid settings.
     */
    DEFAULT("default"),

    /**
     * Grid aligns only to lines.
     */
    LINES("lines"),

    /**
     * Grid aligns to lines and characters.
     */
    LINES_AND_CHARS("linesAndChars"),

    /**
     * Snap text to character grid.
     */
    SNAP_TO_CHARS("snapToChars");


    private final String xmlValue;

    GridType(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Camel-case spellings must match exactly, e.g. "linesAndChars" maps to LINES_AND_CHARS;
     * anything else, including null, throws IllegalArgumentException with the value as message.
     */
    public static GridType fromValue(String value) {
        GridType[] values = values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
