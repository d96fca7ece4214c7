/*
 * Fills slots 0 to 12 of the inherited dateFormats table with French-style patterns. Slots 0 to 6
 * hold a date only, 7 and 8 a date with a 24-hour time, and 9 to 12 a time only.
 * CurrentDateFormatter picks one by index and formats it with this object's locale.
 */
package unnamed;

import java.util.Locale;

public final class FrenchDatePatterns extends LocalizedDateFormats
{
    public FrenchDatePatterns(Locale localeParam)
    {
        super(localeParam);
        dateFormats[0] = "d/MM/yyyy";
        dateFormats[1] = "EEEE, dd MMMM yyyy";
        dateFormats[2] = "dd.MM, yy";
        dateFormats[3] = "dd MMMM yyyy";
        dateFormats[4] = "d-MMM.-yy";
        dateFormats[5] = "MMMM yy";
        dateFormats[6] = "MMM.-yy";
        dateFormats[7] = "dd/MM/yyyy HH:mm";
        dateFormats[8] = "dd/MM/yyyy HH:mm:ss";
        dateFormats[9] = "HH:mm";
        dateFormats[10] = "HH:mm:ss";
        dateFormats[11] = "H:mm";
        dateFormats[12] = "H:mm:ss";
    }
}
