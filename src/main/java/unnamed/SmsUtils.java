/*
 * Phone helpers. formatDate picks a display format by comparing the time's year and day with now.
 * getOwnNumber stores the line number in a static field for the life of the process, or the
 * own_number string when telephony returns none. isOwnNumber compares an address against that
 * value.
 */
package unnamed;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.text.format.Time;

public final class SmsUtils {
    private static String ownNumber;

    public static String formatDate(Context context, long date) {
        Time thenTime = new Time();
        thenTime.set(date);
        Time nowTime = new Time();
        nowTime.setToNow();
        int formatFlags;
        if (thenTime.year != nowTime.year) {
            formatFlags = 527124;
        } else if (thenTime.yearDay == nowTime.yearDay - 1) {
            return context.getString(R.string.yesterday);
        } else {
            if (thenTime.yearDay != nowTime.yearDay) {
                formatFlags = 527120;
            } else {
                formatFlags = 527105;
            }
        }
        return DateUtils.formatDateTime(context, date, formatFlags);
    }

    public static boolean isOwnNumber(String address, Context context) {
        return PhoneNumberUtils.compare(address, getOwnNumber(context));
    }

    public static String getOwnNumber(Context context) {
        // Cached after the first call. A null line number falls back to the own_number string, and
        // that string is then also what isOwnNumber compares against.
        if (ownNumber == null) {
            ownNumber = ((TelephonyManager) context.getSystemService("phone")).getLine1Number();
            if (ownNumber == null) {
                ownNumber = context.getString(R.string.own_number);
            }
        }
        return ownNumber;
    }
}
