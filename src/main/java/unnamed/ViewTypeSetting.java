/*
 * Maps w:gallery tokens to constants. setValue only looks a token up and changes no state. The
 * constant names spell the tokens out, so the token and not the Java name is what must match.
 */
package unnamed;

/**
 * The gallery a building block (document part) belongs to (w:gallery val).
 */
public enum ViewTypeSetting {
    PLACEHOLDER("placeholder"),
    ANY("any"),
    DEFAULT("default"),
    DOC_PARTS("docParts"),
    /**
     * The token is the abbreviation. For example, setValue("coverPg") returns COVER_PAGE, while
     * setValue("COVER_PAGE") throws IllegalArgumentException.
     */
    COVER_PAGE("coverPg"),
    EQUATIONS("eq"),
    FOOTERS("ftrs"),
    HEADERS("hdrs"),
    PAGE_NUMBERS("pgNum"),
    TABLES("tbls"),
    WATERMARKS("watermarks"),
    AUTO_TEXT("autoTxt"),
    TEXT_BOX("txtBox"),
    PAGE_NUMBERS_TOP("pgNumT"),
    PAGE_NUMBERS_BOTTOM("pgNumB"),
    PAGE_NUMBERS_MARGINS("pgNumMargins"),
    TABLE_OF_CONTENTS("tblOfContents"),
    BIBLIOGRAPHY("bib"),
    CUSTOM_QUICK_PARTS("custQuickParts"),
    CUSTOM_COVER_PAGE("custCoverPg"),
    CUSTOM_EQUATIONS("custEq"),
    CUSTOM_FOOTERS("custFtrs"),
    CUSTOM_HEADERS("custHdrs"),
    CUSTOM_PAGE_NUMBERS("custPgNum"),
    CUSTOM_TABLES("custTbls"),
    CUSTOM_WATERMARKS("custWatermarks"),
    CUSTOM_AUTO_TEXT("custAutoTxt"),
    CUSTOM_TEXT_BOX("custTxtBox"),
    CUSTOM_PAGE_NUMBERS_TOP("custPgNumT"),
    CUSTOM_PAGE_NUMBERS_BOTTOM("custPgNumB"),
    CUSTOM_PAGE_NUMBERS_MARGINS("custPgNumMargins"),
    CUSTOM_TABLE_OF_CONTENTS("custTblOfContents"),
    CUSTOM_BIBLIOGRAPHY("custBib"),
    /**
     * These five tokens differ only in their final digit. "custom" alone matches none of them.
     */
    CUSTOM1("custom1"),
    CUSTOM2("custom2"),
    CUSTOM3("custom3"),
    CUSTOM4("custom4"),
    CUSTOM5("custom5");

    private final String xmlValue;

    ViewTypeSetting(String v) {
        this.xmlValue = v;
    }

    /**
     * The constant for a w:gallery value. Matches the schema token exactly; any other input, null
     * included, throws IllegalArgumentException.
     */
    public static ViewTypeSetting setValue(String value) {
        // Scans the 38 constants in declaration order. The tokens are all distinct, so at most one
        // can match, and case counts: "EQ" does not match "eq".
        for (ViewTypeSetting e : values()) {
            if (e.xmlValue.equals(value)) return e;
        }
        throw new IllegalArgumentException(value);
    }
}
