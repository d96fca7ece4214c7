/*
 * Wraps Android date parsing and formatting for the shared date interface. parse strips a trailing
 * zone letter, chooses a pattern by length, parses strictly in UTC and splits the instant into
 * calendar fields. formatDateString runs the same non-strict parse and hands the instant to
 * formatTimestamp, which builds a pattern from the style bytes and the 12/24-hour choice.
 */
package unnamed;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Dates for documents (calendar events, job times), in the device's locale and 12/24-hour setting.
 * Parses the iCalendar forms "yyyyMMdd" and "yyyyMMdd'T'HHmmss" (a trailing 'Z' or not; the
 * value is read as UTC, callers shift local times themselves).
 * <p>
 * Date styles: 0 date, 1 date and time, 2 time only, 3 date without the year. Time style 1 adds
 * the time to the date styles 0 and 3.
 */
public final class AndroidDateFormatter implements DateTimeBackend {
   /**
    * Read once in the constructor, so a later change to the device's clock setting is not seen by
    * this instance.
    */
   private final boolean use24Hour;

   public AndroidDateFormatter(Context context) {
      this.use24Hour = android.text.format.DateFormat.is24HourFormat(context);
   }

   @Override
   public void logMessage(String message) {
      ApplicationLog.debug(message);
   }

   @Override
   public TimeFields parseDateTime(String inputString) {
      return parse(inputString, false);
   }

   @Override
   public TimeFields parseDateTimeStrict(String inputString, boolean flag) {
      // The flag is not used; strict mode only rejects the 13-character form that has minutes but
      // no seconds.
      return parse(inputString, true);
   }

   private static TimeFields parse(String text, boolean strict) {
      if (text == null) {
         return null;
      }
      String s = text.trim();
      // Stripping the zone letter first lets a 16-character UTC value match the 15-character
      // pattern below.
      if (s.endsWith("Z") || s.endsWith("z")) {
         s = s.substring(0, s.length() - 1);
      }
      String pattern;
      // Lengths chosen here: 8 is a date, 15 with 'T' at index 8 has seconds, and 13 with 'T' has
      // minutes only. Any other length returns null.
      if (s.length() == 8) {
         pattern = "yyyyMMdd";
      } else if (s.length() == 15 && s.charAt(8) == 'T') {
         pattern = "yyyyMMdd'T'HHmmss";
      } else if (!strict && s.length() == 13 && s.charAt(8) == 'T') {
         pattern = "yyyyMMdd'T'HHmm";
      } else {
         return null;
      }
      SimpleDateFormat format = new SimpleDateFormat(pattern);
      // Non-lenient parsing makes month 13 or day 32 fail instead of rolling into the next month.
      format.setLenient(false);
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
      Date date;
      try {
         date = format.parse(s);
      } catch (java.text.ParseException e) {
         return null;
      }
      Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
      c.setTime(date);
      TimeFields fields = new TimeFields();
      fields.epochMillis = date.getTime();
      fields.year = c.get(Calendar.YEAR);
      fields.month = c.get(Calendar.MONTH);
      fields.monthDay = c.get(Calendar.DAY_OF_MONTH);
      // Sunday gives 0 and Saturday 6; yearDay is 0-based, and month stays 0-based as Calendar
      // gives it.
      fields.weekDay = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
      fields.yearDay = c.get(Calendar.DAY_OF_YEAR) - 1;
      fields.hour = c.get(Calendar.HOUR_OF_DAY);
      fields.minute = c.get(Calendar.MINUTE);
      fields.second = c.get(Calendar.SECOND);
      return fields;
   }

   @Override
   public String formatDateString(String inputString, byte style1, byte style2) {
      TimeFields fields = parse(inputString, false);
      // Input that does not parse is returned unchanged instead of null.
      return fields != null ? formatTimestamp(fields.epochMillis, style1, style2) : inputString;
   }

   @Override
   public String formatTimestamp(long timestamp, byte style1, byte style2) {
      String time = this.use24Hour ? "HH:mm" : "h:mm a";
      String pattern;
      switch (style1) {
      case 1:
         pattern = "EEE, d MMM yyyy " + time;
         break;
      case 2:
         pattern = time;
         break;
      case 3:
         pattern = style2 == 1 ? "d MMM " + time : "d MMM";
         break;
      case 0:
      default:
         pattern = style2 == 1 ? "EEE, d MMM yyyy " + time : "EEE, d MMM yyyy";
         break;
      }
      // No time zone is set here, so the instant is shown in the default zone, while parse read it
      // as UTC.
      DateFormat format = new SimpleDateFormat(pattern);
      return format.format(new Date(timestamp));
   }
}
