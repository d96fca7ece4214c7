package unnamed;

/**
 * Header and footer types for document sections.
 */
public enum HeaderFooterType {

    /**
     * Header or footer for even-numbered pages.
     */
    EVEN("even"),

    /**
     * Default header or footer.
     */
    DEFAULT("default"),

    /**
     * Header or footer for the first page.
     */
    FIRST("first");


    /**
     * Each call returns a new array; edits never affect the enum.
     */
    public static HeaderFooterType[] copyValues() {
        return values().clone();
    }

    private final String xmlValue;

    HeaderFooterType(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Exact match; "odd", null or other unlisted strings throw IllegalArgumentException.
     */
    public static HeaderFooterType fromValue(String value) {
        HeaderFooterType[] values = copyValues();
        for (int i = 0; i < values.length; ++i) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
