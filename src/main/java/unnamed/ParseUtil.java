package unnamed;

/**
 * Reads the w:storeMappedDataAs value of a date content control: how the date is stored in the
 * bound custom XML ("text", "date" or "dateTime").
 */
final class ParseUtil {
    private static final String[] DATE_MAPPING_TYPES = { "text", "date", "dateTime" };

    private ParseUtil() {
    }

    /**
     * Matches the schema token exactly; any other input, null included, throws
     * IllegalArgumentException.
     */
    static String parseValue(String value) {
        for (int i = 0; i < DATE_MAPPING_TYPES.length; i++) {
            if (DATE_MAPPING_TYPES[i].equals(value)) {
                return value;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
