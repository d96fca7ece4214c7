package unnamed;

/**
 * Where a section starts (w:sectPr/w:type val), in the order of Word's break codes: 0 continuous,
 * 1 new column, 2 new page, 3 even page, 4 odd page.
 */
public enum SectionStartType {
    CONTINUOUS("continuous"),
    NEXT_COLUMN("nextColumn"),
    NEXT_PAGE("nextPage"),
    EVEN_PAGE("evenPage"),
    ODD_PAGE("oddPage");

    private final String xmlValue;

    SectionStartType(String v) {
        this.xmlValue = v;
    }

    /**
     * Exact case-sensitive match; null or unknown input throws IllegalArgumentException.
     */
    public static SectionStartType fromXmlValue(String s) {
        for (SectionStartType e : values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
