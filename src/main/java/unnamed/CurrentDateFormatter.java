/*
 * Formats the current moment as text, either through an indexed table of date patterns chosen per
 * locale or through a pattern string the caller supplies. A constructor picks a locale and a
 * LocalizedDateFormats subclass from a numeric code or a Locale. formatByPattern then looks up a
 * pattern by index in that object's dateFormats array and formats with that object's locale. Both
 * format methods return null instead of text when the current year is before 1990. resetToUs swaps
 * only the pattern table and leaves the locale field as it was.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CurrentDateFormatter
{
    private java.util.Locale locale;
    private LocalizedDateFormats patterns;
    private boolean checkYear;

    /**
     * The US defaults are set first and the switch then overwrites them: 1036 gives French, 1041
     * Japanese, 1042 Korean and 2057 UK, and any other code falls back to US with
     * DefaultDatePatterns.
     */
    public CurrentDateFormatter(int lcid)
    {
        locale = Locale.US;
        patterns = new DefaultDatePatterns(Locale.US);
        checkYear = true;
        switch(lcid)
        {
        case 1036:
            locale = Locale.FRENCH;
            patterns = new FrenchDatePatterns(locale);
            break;

        case 1041:
            locale = Locale.JAPAN;
            patterns = new JapaneseDatePatterns(locale);
            break;

        case 1042:
            locale = Locale.KOREAN;
            patterns = new KoreanDatePatterns(locale);
            break;

        case 2057:
            locale = Locale.UK;
            patterns = new UkDatePatterns(locale);
            break;

        default:
            locale = Locale.US;
            patterns = new DefaultDatePatterns(locale);
            break;
        }
    }

    /**
     * A null locale keeps the US defaults. Locales are matched with ==, so only the Locale
     * constants named here select Japanese or French patterns, and any other locale, Korean and UK
     * included, becomes US.
     */
    public CurrentDateFormatter(Locale locale)
    {
        this.locale = Locale.US;
        patterns = new DefaultDatePatterns(Locale.US);
        checkYear = true;
        if(locale != null)
        {
            this.locale = locale;
            if(locale == Locale.JAPAN || locale == Locale.JAPANESE)
            {
                patterns = new JapaneseDatePatterns(this.locale);
            } else
            if(locale == Locale.FRANCE || locale == Locale.FRENCH)
            {
                patterns = new FrenchDatePatterns(this.locale);
            } else
            {
                this.locale = Locale.US;
                patterns = new DefaultDatePatterns(this.locale);
            }
        }
    }

    public final String formatByPattern(int i)
    {
        String s = null;
        // Field 1 of Calendar is YEAR. Both constructors set checkYear to true, so the gate below
        // uses the real current year.
        int year = Calendar.getInstance().get(1);
        int effectiveYear = 1970;
        if(checkYear)
        {
            effectiveYear = year;
        }
        if(effectiveYear < 1990)
        {
            s = null;
        } else
        {
            Date date = new Date();
            LocalizedDateFormats nlsdateformats = patterns;
            String pattern;
            // An index past the end of the table, or a slot left null, falls back to slot 0. For
            // example, with French patterns index 3 gives "dd MMMM yyyy" and index 99 gives
            // "d/MM/yyyy".
            if(i >= nlsdateformats.dateFormats.length)
            {
                pattern = nlsdateformats.dateFormats[0];
            } else
            if(nlsdateformats.dateFormats[i] == null)
            {
                pattern = nlsdateformats.dateFormats[0];
            } else
            {
                pattern = nlsdateformats.dateFormats[i];
            }
            SimpleDateFormat simpledateformat = new SimpleDateFormat(pattern, nlsdateformats.locale);
            s = simpledateformat.format(date);
        }
        return s;
    }

    public final String formatWithPattern(String dateFormat)
    {
        String s = null;
        int year = Calendar.getInstance().get(1);
        int effectiveYear = 1970;
        if(checkYear)
        {
            effectiveYear = year;
        }
        if(effectiveYear < 1990)
        {
            s = null;
        } else
        {
            Date date = new Date();
            // This uses the JVM default locale rather than the locale field, so month and day
            // names follow the platform setting.
            SimpleDateFormat simpledateformat = new SimpleDateFormat(dateFormat);
            s = simpledateformat.format(date);
        }
        return s;
    }

    public final void resetToUs()
    {
        // The current locale is kept, so after the French constructor the US patterns are
        // formatted with French month and day names.
        patterns = new UsDatePatterns(locale);
    }
}
