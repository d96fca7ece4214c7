/*
 * Static facade that forwards date parsing, formatting and logging to one DateTimeBackend
 * installed through setProvider. Every method except setProvider dereferences the provider, so one
 * must be installed before first use or a NullPointerException follows. format chooses its style
 * bytes by comparing the date with the current calendar day.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class DateFormatter {
    private static DateTimeBackend provider;

    public static void logMessage(String message) {
        provider.logMessage(message);
    }

    public static TimeFields parseDateTime(String inputString) {
        return provider.parseDateTime(inputString);
    }

    public static TimeFields parseDateTimeStrict(String inputString, boolean strict) {
        return provider.parseDateTimeStrict(inputString, strict);
    }

    public static String formatDateStringLocal(String dateString) {
        // Fixed styles 1 and 0 are passed through for the backend to interpret.
        return provider.formatDateString(dateString, (byte) 1, (byte) 0);
    }

    public static String formatTimestamp(long timestamp, byte format1, byte format2) {
        return provider.formatTimestamp(timestamp, format1, format2);
    }

    public static String format(Date date) {
        byte dateFormat = 0;
        byte timeFormat = 1;
        Calendar now = Calendar.getInstance();
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(date);

        // Calendar field 1 is YEAR, 2 is MONTH and 5 is DAY_OF_MONTH. The same day gives styles
        // (2,0), the same year on another day gives (3,1), and a different year gives (0,1).
        if (now.get(1) == dateCal.get(1)) {
            if (now.get(2) == dateCal.get(2) && now.get(5) == dateCal.get(5)) {
                dateFormat = 2;
                timeFormat = 0;
            } else {
                dateFormat = 3;
            }
        }

        return provider.formatTimestamp(date.getTime(), dateFormat, timeFormat);
    }

    public static void setProvider(DateTimeBackend dateTimeBackend) {
        // Null clears the provider. A non-null one is installed only when none is set, so
        // replacing a provider needs a null call first.
        if (dateTimeBackend == null) {
            provider = null;
        } else if (provider == null) {
            provider = dateTimeBackend;
        }
    }
}
