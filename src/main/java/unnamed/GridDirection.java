/*
 * Maps the XML strings rows, cols and none to constants; fromValue scans a copy of values() for an
 * exact, case-sensitive match.
 */
package unnamed;

/**
 * Arrangement along rows, along columns, or neither.
 */
public enum GridDirection {

    /**
     * Along rows.
     */
    ROWS("rows"),

    /**
     * Along columns.
     */
    COLS("cols"),

    /**
     * Neither.
     */
    NONE("none");


    private final String xmlValue;

    GridDirection(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    public static GridDirection fromValue(String value) {
        GridDirection[] values = values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        // Reached for null or any unmatched text, such as "Cols".
        throw new IllegalArgumentException(value);
    }
}
