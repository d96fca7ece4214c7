package unnamed;

/** Simple Type. */

public
enum CalendarType {

    GREGORIAN("gregorian"),
    GREGORIAN_US("gregorianUs"),
    GREGORIAN_ME_FRENCH("gregorianMeFrench"),
    GREGORIAN_ARABIC("gregorianArabic"),
    HIJRI("hijri"),
    HEBREW("hebrew"),
    TAIWAN("taiwan"),
    JAPAN("japan"),
    THAI("thai"),
    KOREA("korea"),
    SAKA("saka"),
    GREGORIAN_XLIT_ENGLISH("gregorianXlitEnglish"),
    GREGORIAN_XLIT_FRENCH("gregorianXlitFrench"),
    NONE("none");
    private final String xmlValue;

    CalendarType (String xmlValue)
    {
        this.xmlValue = xmlValue;
    }

    /**
     * Each xmlValue is compared in declaration order, exactly and case-sensitively. Null or
     * unknown text, such as "Gregorian" or "gregorian_us", throws IllegalArgumentException.
     */
    public static CalendarType parseCalendarType (String s)
    {
        CalendarType[] values = values();
        for (int i=0; i<values.length; i++)
        {
            if (values[i].xmlValue.equals(s))
            {
                return values[i];
            }
        }
        throw new java.lang.IllegalArgumentException(s);
    }


}
