package unnamed;

/**
 * Types of document protection that can be applied to control document editing.
 * Determines what modifications users are allowed to make to the document.
 */
public enum DocumentProtectionType {

    /**
     * No document protection; all modifications are allowed.
     */
    NONE("none"),

    /**
     * Document is read-only; no modifications are allowed.
     */
    READ_ONLY("readOnly"),

    /**
     * Only commenting is allowed.
     */
    COMMENTS("comments"),

    /**
     * Only tracked changes are allowed.
     */
    TRACKED_CHANGES("trackedChanges"),

    /**
     * Only form field completion is allowed.
     */
    FORMS("forms");


    private final String xmlValue;

    DocumentProtectionType(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Case-sensitive match: "readOnly" maps to READ_ONLY but "readonly" throws. Unknown or null
     * input throws IllegalArgumentException rather than falling back to NONE, so the caller
     * handles absence.
     */
    public static DocumentProtectionType fromValue(String value) {
        DocumentProtectionType[] values = values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
