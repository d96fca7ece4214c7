/*
 * Fills slots 0 to 10 of the inherited dateFormats table with Korean-style patterns, with quoted
 * text copied literally. Slots 7 and 8 hold a 24-hour time only, and slots 9 and 10 a 12-hour time
 * with the am/pm marker.
 */
package unnamed;

import java.util.Locale;

public final class KoreanDatePatterns extends LocalizedDateFormats
{
    public KoreanDatePatterns(Locale localeParam)
    {
        super(localeParam);
        dateFormats[0] = "yyyy-MM-d";
        dateFormats[1] = "yyyy'년'M'월'd'일'(aaa)";
        dateFormats[2] = "yyyy'년'M'월'd'일'";
        dateFormats[3] = "yyyy/M/d";
        dateFormats[4] = "yyyy'년'M'월'";
        dateFormats[5] = "yyyy'년'M'월'd'일'HH'시'mm'분'ss'초'";
        dateFormats[6] = "yyyy'년'M'월'd'일' aa h'시'mm'분'";
        dateFormats[7] = "HH:mm";
        dateFormats[8] = "HH:mm:ss";
        dateFormats[9] = "aa h'시'mm'분'";
        dateFormats[10] = "aa h'시'mm'분'ss'초'";
    }
}
