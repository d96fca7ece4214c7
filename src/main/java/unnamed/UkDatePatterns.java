/*
 * Assigns UK day-before-month patterns to slots 1 to 8 of the inherited dateFormats table; slot 0
 * and any higher slots keep what the base constructor put there.
 */
package unnamed;

import java.util.Locale;

public final class UkDatePatterns extends LocalizedDateFormats
{
    public UkDatePatterns(Locale localeParam)
    {
        super(localeParam);
        dateFormats[1] = "EEEE, dd MMMM yyyy";
        dateFormats[2] = "d MMMM, yyyy";
        dateFormats[3] = "dd MMMM yyyy";
        dateFormats[4] = "d-MMM-yy";
        dateFormats[5] = "MMMM yy";
        dateFormats[6] = "MMM-yy";
        dateFormats[7] = "dd/MM/yyyy HH:mm";
        dateFormats[8] = "dd/MM/yyyy HH:mm:ss";
    }
}
