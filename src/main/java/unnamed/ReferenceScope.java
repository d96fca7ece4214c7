package unnamed;

/**
 * Scope of a reference: the content, the paragraph or the page.
 */
public enum ReferenceScope {

    /**
     * The content.
     */
    CONTENT("content"),

    /**
     * The paragraph.
     */
    P("p"),

    /**
     * The page.
     */
    PG("pg");


    private final String xmlValue;

    ReferenceScope(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * The short XML forms "p" and "pg" map to P and PG; unknown, null or differently cased input
     * throws IllegalArgumentException.
     */
    public static ReferenceScope fromValue(String value) {
        ReferenceScope[] values = values().clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i].xmlValue.equals(value)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
