package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The zone of a calendar's VTIMEZONE: standard and daylight offsets (minutes east of UTC) and the
 * yearly rules (RRULE, e.g. "FREQ=YEARLY;BYMONTH=3;BYDAY=-1SU") on which each one starts.
 */
public final class TimeZoneInfo {
    private final long daylightOffset;
    private final String daylightRule;
    private final long standardOffset;
    private final String standardRule;

    public TimeZoneInfo(long daylightOffset, String daylightRule, long standardOffset, String standardRule) {
        this.daylightOffset = daylightOffset;
        this.daylightRule = daylightRule;
        this.standardOffset = standardOffset;
        this.standardRule = standardRule;
    }

    /**
     * The offset in minutes that applies at a local time (given as millis read as UTC). Without
     * both rules the zone has no daylight time and the standard offset applies.
     *
     * @param localMillis the local time
     * @param withTime the value carries a time of day (kept for callers; the day decides)
     */
    public long getOffsetMinutes(long localMillis, boolean withTime) {
        if (daylightRule == null || standardRule == null) {
            return standardRule == null && daylightRule != null ? daylightOffset : standardOffset;
        }
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(localMillis);
        int year = cal.get(Calendar.YEAR);
        long daylightStart = transition(daylightRule, year);
        long standardStart = transition(standardRule, year);
        if (daylightStart == Long.MIN_VALUE || standardStart == Long.MIN_VALUE) {
            return standardOffset;
        }
        boolean daylight;
        if (daylightStart < standardStart) {
            daylight = localMillis >= daylightStart && localMillis < standardStart;
        } else {
            // Southern hemisphere: daylight time spans the turn of the year.
            daylight = localMillis >= daylightStart || localMillis < standardStart;
        }
        return daylight ? daylightOffset : standardOffset;
    }

    /** Start of the day (UTC millis) on which a yearly rule falls in year, or Long.MIN_VALUE. */
    private static long transition(String rule, int year) {
        int month = -1;
        String byDay = null;
        int monthDay = 0;
        for (String part : rule.toUpperCase().split(";")) {
            int eq = part.indexOf('=');
            if (eq == -1) {
                continue;
            }
            String key = part.substring(0, eq);
            String value = part.substring(eq + 1);
            try {
                if (key.equals("BYMONTH")) {
                    month = Integer.parseInt(value.split(",")[0]) - 1;
                } else if (key.equals("BYDAY")) {
                    byDay = value.split(",")[0];
                } else if (key.equals("BYMONTHDAY")) {
                    monthDay = Integer.parseInt(value.split(",")[0]);
                }
            } catch (NumberFormatException e) {
                return Long.MIN_VALUE;
            }
        }
        if (month < 0) {
            return Long.MIN_VALUE;
        }
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.clear();
        cal.set(year, month, 1);
        if (byDay != null && byDay.length() >= 2) {
            int weekday = RRuleDescriber.weekdayIndex(byDay.substring(byDay.length() - 2));
            int nth;
            try {
                String n = byDay.substring(0, byDay.length() - 2);
                nth = n.length() == 0 ? 1 : Integer.parseInt(n.startsWith("+") ? n.substring(1) : n);
            } catch (NumberFormatException e) {
                return Long.MIN_VALUE;
            }
            if (weekday < 0) {
                return Long.MIN_VALUE;
            }
            if (nth > 0) {
                int first = cal.get(Calendar.DAY_OF_WEEK) - 1;
                cal.set(Calendar.DAY_OF_MONTH, 1 + (weekday - first + 7) % 7 + (nth - 1) * 7);
            } else {
                int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                cal.set(Calendar.DAY_OF_MONTH, lastDay);
                int last = cal.get(Calendar.DAY_OF_WEEK) - 1;
                cal.set(Calendar.DAY_OF_MONTH, lastDay - (last - weekday + 7) % 7 + (nth + 1) * 7);
            }
        } else if (monthDay != 0) {
            cal.set(Calendar.DAY_OF_MONTH, monthDay);
        }
        return cal.getTimeInMillis();
    }
}
