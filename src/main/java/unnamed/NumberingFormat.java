/*
 * Maps the numbering-format strings used in XML, from "decimal" through "custom", to 63 constants.
 * fromXmlValue scans them in declaration order and compares each stored string exactly, and
 * getXmlValue gives the string back, so the two form a round trip for every constant.
 */
package unnamed;

public enum NumberingFormat {
    DECIMAL("decimal"),
    UPPER_ROMAN("upperRoman"),
    LOWER_ROMAN("lowerRoman"),
    UPPER_LETTER("upperLetter"),
    LOWER_LETTER("lowerLetter"),
    ORDINAL("ordinal"),
    CARDINAL_TEXT("cardinalText"),
    ORDINAL_TEXT("ordinalText"),
    HEX("hex"),
    CHICAGO("chicago"),
    IDEOGRAPH_DIGITAL("ideographDigital"),
    JAPANESE_COUNTING("japaneseCounting"),
    AIUEO("aiueo"),
    IROHA("iroha"),
    DECIMAL_FULL_WIDTH("decimalFullWidth"),
    DECIMAL_HALF_WIDTH("decimalHalfWidth"),
    JAPANESE_LEGAL("japaneseLegal"),
    JAPANESE_DIGITAL_TEN_THOUSAND("japaneseDigitalTenThousand"),
    DECIMAL_ENCLOSED_CIRCLE("decimalEnclosedCircle"),
    /**
     * Digit suffixes show that names and XML strings differ in form: DECIMAL_FULL_WIDTH_2 stores
     * "decimalFullWidth2", so name() and valueOf cannot replace getXmlValue and fromXmlValue.
     */
    DECIMAL_FULL_WIDTH_2("decimalFullWidth2"),
    AIUEO_FULL_WIDTH("aiueoFullWidth"),
    IROHA_FULL_WIDTH("irohaFullWidth"),
    DECIMAL_ZERO("decimalZero"),
    BULLET("bullet"),
    GANADA("ganada"),
    CHOSUNG("chosung"),
    DECIMAL_ENCLOSED_FULLSTOP("decimalEnclosedFullstop"),
    DECIMAL_ENCLOSED_PAREN("decimalEnclosedParen"),
    DECIMAL_ENCLOSED_CIRCLE_CHINESE("decimalEnclosedCircleChinese"),
    IDEOGRAPH_ENCLOSED_CIRCLE("ideographEnclosedCircle"),
    IDEOGRAPH_TRADITIONAL("ideographTraditional"),
    IDEOGRAPH_ZODIAC("ideographZodiac"),
    IDEOGRAPH_ZODIAC_TRADITIONAL("ideographZodiacTraditional"),
    TAIWANESE_COUNTING("taiwaneseCounting"),
    IDEOGRAPH_LEGAL_TRADITIONAL("ideographLegalTraditional"),
    TAIWANESE_COUNTING_THOUSAND("taiwaneseCountingThousand"),
    TAIWANESE_DIGITAL("taiwaneseDigital"),
    CHINESE_COUNTING("chineseCounting"),
    CHINESE_LEGAL_SIMPLIFIED("chineseLegalSimplified"),
    CHINESE_COUNTING_THOUSAND("chineseCountingThousand"),
    KOREAN_DIGITAL("koreanDigital"),
    KOREAN_COUNTING("koreanCounting"),
    KOREAN_LEGAL("koreanLegal"),
    KOREAN_DIGITAL_2("koreanDigital2"),
    VIETNAMESE_COUNTING("vietnameseCounting"),
    RUSSIAN_LOWER("russianLower"),
    RUSSIAN_UPPER("russianUpper"),
    NONE("none"),
    NUMBER_IN_DASH("numberInDash"),
    HEBREW_1("hebrew1"),
    HEBREW_2("hebrew2"),
    ARABIC_ALPHA("arabicAlpha"),
    ARABIC_ABJAD("arabicAbjad"),
    HINDI_VOWELS("hindiVowels"),
    HINDI_CONSONANTS("hindiConsonants"),
    HINDI_NUMBERS("hindiNumbers"),
    HINDI_COUNTING("hindiCounting"),
    THAI_LETTERS("thaiLetters"),
    THAI_NUMBERS("thaiNumbers"),
    THAI_COUNTING("thaiCounting"),
    BAHT_TEXT("bahtText"),
    DOLLAR_TEXT("dollarText"),
    CUSTOM("custom");

    private final String xmlValue;
    NumberingFormat(String v) { this.xmlValue = v; }
    /**
     * Returns the exact string passed to the constructor, e.g. "upperRoman" for UPPER_ROMAN.
     */
    public final String getXmlValue() { return this.xmlValue; }
    /**
     * values() already returns a new array; the clone adds a second copy, and either way callers
     * can edit it without touching the enum.
     */
    public static NumberingFormat[] valuesCopy() { return values().clone(); }

    /**
     * Linear search: "decimalZero" matches DECIMAL_ZERO on the 23rd comparison, while
     * "DecimalZero" or null matches nothing and throws IllegalArgumentException with that text as
     * message.
     */
    public static NumberingFormat fromXmlValue(String s) {
        for (NumberingFormat e : values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
