/*
 * Maps each automatic bullet numbering type to its exact XML attribute text. fromXmlValue turns
 * that text back into a constant by scanning every constant.
 */
package unnamed;

/**
 * The type of an automatic bullet numbering scheme (buAutoNum).
 */
public enum NumberType {
    ALPHA_LC_PAREN_BOTH("alphaLcParenBoth"),
    ALPHA_UC_PAREN_BOTH("alphaUcParenBoth"),
    ALPHA_LC_PAREN_R("alphaLcParenR"),
    ALPHA_UC_PAREN_R("alphaUcParenR"),
    ALPHA_LC_PERIOD("alphaLcPeriod"),
    ALPHA_UC_PERIOD("alphaUcPeriod"),
    ARABIC_PAREN_BOTH("arabicParenBoth"),
    ARABIC_PAREN_R("arabicParenR"),
    ARABIC_PERIOD("arabicPeriod"),
    ARABIC_PLAIN("arabicPlain"),
    ROMAN_LC_PAREN_BOTH("romanLcParenBoth"),
    ROMAN_UC_PAREN_BOTH("romanUcParenBoth"),
    ROMAN_LC_PAREN_R("romanLcParenR"),
    ROMAN_UC_PAREN_R("romanUcParenR"),
    ROMAN_LC_PERIOD("romanLcPeriod"),
    ROMAN_UC_PERIOD("romanUcPeriod"),
    CIRCLE_NUM_DB_PLAIN("circleNumDbPlain"),
    CIRCLE_NUM_WD_BLACK_PLAIN("circleNumWdBlackPlain"),
    CIRCLE_NUM_WD_WHITE_PLAIN("circleNumWdWhitePlain"),
    ARABIC_DB_PERIOD("arabicDbPeriod"),
    ARABIC_DB_PLAIN("arabicDbPlain"),
    /**
     * Digits sit inside these XML names ("ea1ChsPeriod"), so the constant names set them off with
     * underscores; lookup uses only the string.
     */
    EA_1_CHS_PERIOD("ea1ChsPeriod"),
    EA_1_CHS_PLAIN("ea1ChsPlain"),
    EA_1_CHT_PERIOD("ea1ChtPeriod"),
    EA_1_CHT_PLAIN("ea1ChtPlain"),
    EA_1_JPN_CHS_DB_PERIOD("ea1JpnChsDbPeriod"),
    EA_1_JPN_KOR_PLAIN("ea1JpnKorPlain"),
    EA_1_JPN_KOR_PERIOD("ea1JpnKorPeriod"),
    ARABIC_1_MINUS("arabic1Minus"),
    ARABIC_2_MINUS("arabic2Minus"),
    HEBREW_2_MINUS("hebrew2Minus"),
    THAI_ALPHA_PERIOD("thaiAlphaPeriod"),
    THAI_ALPHA_PAREN_R("thaiAlphaParenR"),
    THAI_ALPHA_PAREN_BOTH("thaiAlphaParenBoth"),
    THAI_NUM_PERIOD("thaiNumPeriod"),
    THAI_NUM_PAREN_R("thaiNumParenR"),
    THAI_NUM_PAREN_BOTH("thaiNumParenBoth"),
    HINDI_ALPHA_PERIOD("hindiAlphaPeriod"),
    HINDI_NUM_PERIOD("hindiNumPeriod"),
    HINDI_NUM_PAREN_R("hindiNumParenR"),
    HINDI_ALPHA_1_PERIOD("hindiAlpha1Period");

    /**
     * The exact XML spelling compared by fromXmlValue; this enum has no getter for it, so the text
     * is reachable only through that lookup.
     */
    private final String value;

    NumberType(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static NumberType fromXmlValue(String value) {
        // values() returns a fresh array on every call, so each lookup allocates and scans up to
        // 41 constants in declaration order.
        for (NumberType item : values()) {
            // The constant's non-null text is the receiver, so a null argument simply matches
            // nothing and reaches the exception below instead of a NullPointerException.
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
