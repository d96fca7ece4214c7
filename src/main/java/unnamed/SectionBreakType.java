/*
 * Maps "newPage", "newSection" and "continuous" to section-break constants by exact,
 * case-sensitive match; unknown input throws IllegalArgumentException naming it.
 */
package unnamed;

public enum SectionBreakType {
    NEW_PAGE("newPage"),
    NEW_SECTION("newSection"),
    CONTINUOUS("continuous");

    private final String xmlValue;
    SectionBreakType(String v) { this.xmlValue = v; }

    public static SectionBreakType fromXmlValue(String s) {
        for (SectionBreakType e : SectionBreakType.values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
