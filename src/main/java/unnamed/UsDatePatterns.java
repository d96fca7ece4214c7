/*
 * Fills slots 0 to 13 of the inherited dateFormats table with US month-first patterns. Slots 8, 9,
 * 12 and 13 use a 12-hour clock with the am/pm marker, slots 10 and 11 a 24-hour clock, and slots
 * 0 and 1 are identical. CurrentDateFormatter.resetToUs installs this table.
 */
package unnamed;

import java.util.Locale;

public final class UsDatePatterns extends LocalizedDateFormats
{
    public UsDatePatterns(Locale localeParam)
    {
        super(localeParam);
        dateFormats[0] = "M/d/yyyy";
        dateFormats[1] = "M/d/yyyy";
        dateFormats[2] = "EEEE, MMMM d, yyyy";
        dateFormats[3] = "d MMMM yyyy";
        dateFormats[4] = "MMMM d,yyyy";
        dateFormats[5] = "d-MMM-yy";
        dateFormats[6] = "MMMM yy";
        dateFormats[7] = "MMM-yy";
        dateFormats[8] = "MM/d/yyyy hh:mm aa";
        dateFormats[9] = "MM/d/yyyy hh:mm:ss aa";
        dateFormats[10] = "HH:mm";
        dateFormats[11] = "HH:mm:ss";
        dateFormats[12] = "hh:mm aa";
        dateFormats[13] = "hh:mm:ss aa";
    }
}
