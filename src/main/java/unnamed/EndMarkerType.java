package unnamed;

/**
 * Positions at the end of a section or at the end of the document.
 */
public enum EndMarkerType {

    /**
     * At the end of the current section.
     */
    SECT_END("sectEnd"),

    /**
     * At the end of the document.
     */
    DOC_END("docEnd");


    private final String xmlValue;

    EndMarkerType(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Only "sectEnd" and "docEnd" match, case-sensitively; other input or null throws
     * IllegalArgumentException with the value as message.
     */
    public static EndMarkerType fromValue(String value) {
        EndMarkerType[] values = values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
