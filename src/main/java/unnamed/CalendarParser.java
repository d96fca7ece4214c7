/*
 * Reads an iCalendar stream, keeps its VEVENT components, and records the offsets and recurrence
 * rules of any VTIMEZONE. All parsing happens in the constructor, so createProvider and
 * getDateMode only read the state it set. createProvider hands the events, the timezone data and
 * the date mode to an EventPropertyProvider. Timezone offsets are stored in minutes and are
 * wrapped in a TimeZoneInfo only when a VTIMEZONE was seen.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CalendarParser
{
    /**
     * Stays 0 for a single event and becomes 2 for several. It drops to 1 when the first and last
     * events start on the same weekday, month day and year. The provider uses mode 2 to turn on
     * displayTime in its offset lookups.
     */
    private byte dateMode = 0;
    /**
     * VEVENT components in stream order; this same list object is passed to the provider.
     */
    private final List events = new ArrayList();
    /**
     * RRULE text of the last STANDARD subcomponent seen, or null when that subcomponent has no
     * RRULE; the offset below is its TZOFFSETTO in minutes.
     */
    private String standardRule;
    private long standardOffset;
    /**
     * Same as the standard pair, but taken from the last DAYLIGHT subcomponent.
     */
    private String daylightRule;
    private long daylightOffset;
    /**
     * Set after any VTIMEZONE is parsed; a later VTIMEZONE overwrites only the fields its own
     * subcomponents supply.
     */
    private boolean hasTimezone;

    public CalendarParser(InputStream is) throws IOException, RRuleException
    {
        Iterator it = ICalBuilder.parse(is).getComponents().iterator();
        while (it.hasNext()) {
            VComponent calComp = (VComponent) it.next();
            if ("VTIMEZONE".compareTo(calComp.getName()) == 0) {
                parseTimezone(calComp);
                hasTimezone = true;
            }
            if ("VEVENT".compareTo(calComp.getName()) == 0) {
                events.add(calComp);
            }
        }
        // The provider's constructor also throws on an empty list, so rejecting it here keeps that
        // from surfacing later.
        if (events.size() == 0) {
            throw new RRuleException("Calendar does not contain an event");
        }
        if (events.size() > 1) {
            dateMode = 2;

            // Only the first and last events are compared, and events between them are not
            // checked. Example: three events that all start on the same day end in mode 1. If
            // either start is missing or unparseable, the mode stays 2.
            TimeFields beginDateFields = parseStartDate((VComponent) events.get(0));
            TimeFields endDateFields = parseStartDate((VComponent) events.get(events.size() - 1));
            if (beginDateFields == null || endDateFields == null) {
                ApplicationLog.warn("No VEVENT DTSTART specified");
            } else {
                if ((beginDateFields.weekDay == endDateFields.weekDay)
                        && (beginDateFields.monthDay == endDateFields.monthDay)
                        && (beginDateFields.year == endDateFields.year)) {
                    dateMode = 1;
                }
            }
        }
    }

    /**
     * Each call builds a new provider positioned on the first event; the timezone is null when no
     * VTIMEZONE was found.
     */
    public PropertySource createProvider()
    {
        TimeZoneInfo tzInfo = null;
        if (hasTimezone) {
            tzInfo = new TimeZoneInfo(daylightOffset, daylightRule, standardOffset, standardRule);
        }
        return new EventPropertyProvider(this.events, tzInfo, this.dateMode);
    }

    public byte getDateMode()
    {
        return dateMode;
    }

    /**
     * Returns null when DTSTART is absent or has an empty value. The TZID parameter, if present,
     * is passed to DateFormatter.logMessage before the strict parse.
     */
    public static TimeFields parseStartDate(VComponent calComp)
    {
        TimeFields date = null;
        ICalProperty dtStartProp = calComp.findProperty("DTSTART");
        if (dtStartProp != null) {
            String dateStr = dtStartProp.getValue();
            if (dateStr != null && dateStr.length() != 0) {
                ICalParameter paramTzid = dtStartProp.getParameter("TZID");
                if (paramTzid != null && paramTzid.value != null) {
                    DateFormatter.logMessage(paramTzid.value);
                }
                date = DateFormatter.parseDateTimeStrict(dateStr, false);
            }
        }
        return date;
    }

    /**
     * Only STANDARD and DAYLIGHT subcomponents are used, and others are skipped because isOK stays
     * false. isOK is reset after each match so one subcomponent's flag never carries into the
     * next. If a kind repeats, the last one wins.
     */
    private void parseTimezone(VComponent timeZone)
    {
        List components = timeZone.getComponents();
        boolean isDaylight = false;
        long offset;
        Iterator it = components.iterator();
        boolean isOK = false;
        while (it.hasNext()) {
            VComponent zComp = (VComponent) it.next();

            if (zComp.getName().equals("STANDARD")) {
                isOK = true;
                isDaylight = false;
            } else if (zComp.getName().equals("DAYLIGHT")) {
                isDaylight = true;
                isOK = true;
            }
            if (isOK) {
                isOK = false;
                offset = parseUtcOffset(zComp.findProperty("TZOFFSETTO").getValue());
                ICalProperty rrule = zComp.findProperty("RRULE");
                String rule = null;
                if (rrule != null) {
                    rule = rrule.getValue();
                }

                if (isDaylight) {
                    daylightRule = rule;
                    daylightOffset = offset;
                } else {
                    standardRule = rule;
                    standardOffset = offset;
                }
            }
        }

    }

    // Converts a "+HHMM"/"-HHMM" offset to minutes
    private static long parseUtcOffset(String utcOffset)
    {
        long gmOffset;
        try {
            int sign;
            if (utcOffset.contains("-")) {
                sign = -1;
            } else {
                sign = 1;
            }
            // The first character is taken as the sign and dropped. Example: "-0530" gives 530,
            // then 5*60 + 30 = 330, times -1 = -330 minutes.
            Integer integer = Integer.valueOf(utcOffset.substring(1));
            gmOffset = ((integer.intValue() / 100) * 60);
            gmOffset += (integer.intValue() % 100);
            gmOffset *= sign;

        } catch (NumberFormatException ne) {
            // An unparseable offset becomes 0 minutes and is logged instead of thrown.
            gmOffset = 0;
            ApplicationLog.error("NumberFormatException parsing GM Offset");
        }
        return gmOffset;

    }
}
