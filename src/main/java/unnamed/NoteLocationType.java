package unnamed;

/**
 * Locations for note placement.
 */
public enum NoteLocationType {

    /**
     * Place at bottom of page.
     */
    PAGE_BOTTOM("pageBottom"),

    /**
     * Place beneath text content.
     */
    BENEATH_TEXT("beneathText"),

    /**
     * Place at end of section.
     */
    SECT_END("sectEnd"),

    /**
     * Place at end of document.
     */
    DOC_END("docEnd");


    private final String xmlValue;

    NoteLocationType(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Exact match, e.g. "pageBottom" to PAGE_BOTTOM. "sectEnd" and "docEnd" also exist in
     * EndMarkerType but return this enum's constants; null throws IllegalArgumentException.
     */
    public static NoteLocationType fromValue(String value) {
        NoteLocationType[] values = values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
