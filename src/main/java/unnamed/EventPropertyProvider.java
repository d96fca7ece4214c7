/*
 * Supplies display strings for a parsed calendar's events to a property-based source, one event at
 * a time. The constructor selects the first event, and each next call advances until the list runs
 * out. Per-event properties read currentEvent, while CALENDAR_DAY_EVENT_LABEL reads the first
 * event. Start and end times come from DTSTART, DTEND or DURATION, are shifted by TimeZoneInfo
 * when present and the value is local, then formatted by DateFormatter. HAS_MULTIPLE_DATE_LABEL
 * must be read before MULTIPLE_DATE_LABEL, because only the former computes the text the latter
 * returns.
 */
package unnamed;

import java.io.File;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class EventPropertyProvider extends AbstractPropertySource
{
    /**
     * Event that per-event properties read; it is null once next has moved past the last event.
     */
    private VComponent currentEvent;
    /**
     * Starts at -1 so the constructor's first next call selects index 0.
     */
    private int currentIndex = -1;
    /**
     * Start date of the last event that dateLabel gave a heading; it is compared field by field so
     * a heading appears only when the date changes.
     */
    private TimeFields previousDate = new TimeFields();
    /**
     * Filled by HAS_MULTIPLE_DATE_LABEL and returned unchanged by MULTIPLE_DATE_LABEL; it stays
     * empty until the former is read.
     */
    private String multipleDateText = "";
    private final List events;
    /**
     * Mode 2 turns on displayTime in offset lookups. whenText uses format 1 only in mode 0.
     */
    private final byte dateMode;
    /**
     * Null when the calendar had no VTIMEZONE; times are then left unshifted and a TZID parameter
     * is only logged.
     */
    private final TimeZoneInfo timeZoneInfo;

    /**
     * Rejects an empty list and then calls next, so currentEvent is non-null when construction
     * returns.
     */
    public EventPropertyProvider(List events, TimeZoneInfo tzInfo, byte dateMode)
    {
        if (events.size() == 0) {
            throw new IllegalStateException();
        }
        this.events = events;
        this.dateMode = dateMode;
        this.timeZoneInfo = tzInfo;
        next();
    }

    /**
     * Names ending in _STRING go whole to NativeBridge.convertString, and unmatched names fall
     * through to getPropertyString, which returns a label or "". The MULTIPLE_ variants of WHEN,
     * FROM and TO return the same text as the plain names.
     */
    @Override
    public String getProperty(String property)
    {
        String str;

        if (property.endsWith("_STRING")) {
            str = NativeBridge.convertString(1229144404, property);
        } else if (property.compareTo("CALENDAR_DAY_EVENT_LABEL") == 0) {
            // Uses events.get(0) rather than the current event, so this label is the same
            // whichever event is selected.
            TimeFields date = CalendarParser.parseStartDate((VComponent) events.get(0));
            if (date != null) {
                // The lookup supplies a pattern filled with weekday name, day of month and month
                // name; the result is "" when the first event's start cannot be parsed.
                str = String.format(NativeBridge.lookupString(1229144387, 54),
                        weekdayName(date.weekDay), date.monthDay,
                        monthName(date.month));
            } else {
                str = "";
            }
        } else if (property.compareTo("HAS_MULTIPLE_DATE_LABEL") == 0) {
            // Reading this changes previousDate through dateLabel, so a second read for the same
            // event returns "" and overwrites the cached text.
            multipleDateText = dateLabel();
            str = multipleDateText;
        } else if (property.compareTo("MULTIPLE_DATE_LABEL") == 0) {
            str = multipleDateText;
        } else if (property.compareTo("SUMMARY") == 0) {
            str = getUnescapedValue(currentEvent, "SUMMARY");
        } else if (property.compareTo("DESCRIPTION") == 0) {
            str = getUnescapedValue(currentEvent, "DESCRIPTION");
        } else if (property.compareTo("WHEN") == 0 || property.compareTo("MULTIPLE_WHEN") == 0) {
            str = whenText();
        } else if (property.compareTo("FROM") == 0 || property.compareTo("MULTIPLE_FROM") == 0) {
            str = formatFromDate();
        } else if (property.compareTo("TO") == 0 || property.compareTo("MULTIPLE_TO") == 0) {
            str = formatToDate();
        } else if (property.compareTo("WHEN_DATE_TIME") == 0) {
            str = whenDateTime();
        } else if (property.compareTo("FROM_DATE_TIME") == 0) {
            str = fromDateTime();
        } else if (property.compareTo("TO_DATE_TIME") == 0) {
            str = toDateTime();
        } else if (property.compareTo("ALL_DAY") == 0) {
            str = allDayText();
        } else if (property.compareTo("WHERE") == 0) {
            str = getUnescapedValue(currentEvent, "LOCATION");
        } else if (property.compareTo("WHO") == 0) {
            str = attendees();
        } else if (property.compareTo("ORGANIZER") == 0) {
            str = organizer();
        } else if (property.compareTo("RECURRENCE") == 0) {
            str = recurrenceText();
        } else if (property.compareTo("MULTIPLE_SUMMARY") == 0) {
            str = getUnescapedValue(currentEvent, "SUMMARY");
            // An empty or missing summary falls back to a looked-up default text.
            if (str.length() == 0) {
                str = NativeBridge.lookupString(1229144387, 55);
            }
        } else {
            str = getPropertyString(property);
        }

        return str;
    }

    /**
     * Maps fixed label names to string ids for NativeBridge.lookupString. Any other name leaves
     * stringId at -1 and yields "".
     */
    private static String getPropertyString(String property)
    {
        String str;
        int stringId = -1;

        if (property.compareTo("CALENDAR_EVENT_LABEL") == 0) {
            stringId = 1;
        } else if (property.compareTo("CALENDAR_MULTIPLE_EVENT_LABEL") == 0) {
            stringId = 9;
        } else if (property.compareTo("SUMMARY_LABEL") == 0) {
            stringId = 2;
        } else if (property.compareTo("DESCRIPTION_LABEL") == 0) {
            stringId = 3;
        } else if (property.compareTo("WHEN_LABEL") == 0) {
            stringId = 4;
        } else if (property.compareTo("WHERE_LABEL") == 0) {
            stringId = 5;
        } else if (property.compareTo("WHO_LABEL") == 0) {
            stringId = 6;
        } else if (property.compareTo("ORGANIZER_LABEL") == 0) {
            stringId = 7;
        } else if (property.compareTo("RECURRENCE_LABEL") == 0) {
            stringId = 8;
        } else if (property.compareTo("FROM_LABEL") == 0) {
            stringId = 10;
        } else if (property.compareTo("TO_LABEL") == 0) {
            stringId = 11;
        } else if (property.compareTo("ALL_DAY_LABEL") == 0) {
            stringId = 12;
        }
        if (stringId >= 0) {
            str = NativeBridge.lookupString(1229144404, stringId);
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Gives a heading only when the current start differs from previousDate in weekday, month, day
     * or year. Example: three events on one day followed by one on the next day yield heading, "",
     * "", heading. A missing start yields "" and leaves previousDate unchanged.
     */
    private String dateLabel()
    {
        String str;
        TimeFields currentDate = CalendarParser.parseStartDate((VComponent) events.get(currentIndex));
        if (currentDate != null && (previousDate.weekDay != currentDate.weekDay
                || previousDate.month != currentDate.month || previousDate.monthDay != currentDate.monthDay
                || previousDate.year != currentDate.year)) {
            previousDate = currentDate;
            str = String.format(NativeBridge.lookupString(1229144387, 52),
                    weekdayName(previousDate.weekDay), previousDate.monthDay, monthName(previousDate.month));
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Undoes iCalendar text escaping, with a missing or empty property giving "". Example: a\,b\nc
     * becomes "a,b", a newline, then "c".
     */
    private static String getUnescapedValue(VComponent component, String property)
    {
        String value = "";
        ICalProperty calProperty = component.findProperty(property);
        if (calProperty != null) {
            value = calProperty.getValue();
            if (value == null || value.length() == 0) {
                value = "";
            } else {
                value = value.replace("\\n", "\n");
                value = value.replace("\\N", "\n");
                value = value.replace("\\,", ",");
                value = value.replace("\\;", ";");
                value = value.replace("\\\\", "\\");
            }
        }
        return value;
    }

    /**
     * Returns "" when the event has no ATTENDEE list; otherwise the entries are joined by
     * joinAddresses.
     */
    private String attendees()
    {
        List list = currentEvent.findProperties("ATTENDEE");
        if (list != null) {
            return joinAddresses(list);
        } else {
            return "";
        }
    }

    /**
     * Same handling as attendees, for ORGANIZER entries.
     */
    private String organizer()
    {
        List organizer = currentEvent.findProperties("ORGANIZER");
        if (organizer != null) {
            return joinAddresses(organizer);
        } else {
            return "";
        }
    }

    /**
     * Uses the trimmed CN parameter when present, else the value with a leading mailto: removed. i
     * counts the entries after the current one, so "; " follows every entry but the last. An entry
     * with neither CN nor value adds no text and no separator. Example: CN "A" then value
     * "mailto:x" gives "A; x".
     */
    private static String joinAddresses(List list)
    {
        StringBuffer buffer = new StringBuffer();
        if (list != null) {
            int i = list.size() - 1;
            for (Iterator it = list.iterator(); it.hasNext(); ) {
                ICalProperty calProperty = (ICalProperty) it.next();
                boolean bFlag = false;
                ICalParameter calParam = calProperty.getParameter("CN");
                if (calParam != null && calParam.value != null) {
                    bFlag = true;
                    buffer.append(calParam.value.trim());
                } else {
                    String value = calProperty.getValue();
                    if (value != null) {
                        bFlag = true;
                        if (value.startsWith("mailto:")) {
                            buffer.append(value.substring(7));
                        } else {
                            buffer.append(value);
                        }
                    }
                }
                if (i > 0 && bFlag) {
                    buffer.append("; ");
                }
                i--;
            }
        }
        return buffer.toString();
    }

    /**
     * Uses format 1 whatever the date mode, unlike whenText.
     */
    private String whenDateTime()
    {
        return formatDateRange((byte) 1);
    }

    private String fromDateTime()
    {
        return formatFromDate();
    }

    private String  toDateTime()
    {
        return formatToDate();
    }

    private String whenText()
    {
        // Single-event calendars use format 1, and multi-event modes use format 2.
        byte format = (dateMode == 0) ? (byte) 1 : (byte) 2;
        return formatDateRange(format);
    }

    /**
     * Builds "start - end" for the current event. A DTSTART with VALUE=DATE marks the event
     * all-day and formats the start with format 0. The end comes from DTEND when present. If the
     * DTEND value cannot be parsed, the raw string is used. Without DTEND, the end is the start
     * plus DURATION, or plus one day when all-day, formatted with format 1.
     */
    private String formatDateRange(byte format)
    {
        boolean displayTime;
        boolean allDay = false;
        String startDate = null;

        if (dateMode == 2) {
            displayTime = true;
        } else {
            displayTime = false;
        }

        // Long.MIN_VALUE means no start was parsed; an end is then not derived from DURATION.
        long startMillis = Long.MIN_VALUE;
        ICalProperty calProp = currentEvent.findProperty("DTSTART");
        if (calProp != null) {
            byte startFormat = format;
            String dateType = null;
            ICalParameter valueParam = calProp.getParameter("VALUE");
            if (valueParam != null) {
                dateType = valueParam.value;
            }
            if (dateType != null && dateType.equals("DATE")) {
                allDay = true;
                startFormat = 0;
            }
            String dateStr = calProp.getValue();
            if (dateStr != null && dateStr.length() != 0) {
                DateFormatter.logMessage("GMT+0");
                if (timeZoneInfo == null) {
                    ICalParameter paramTzid = calProp.getParameter("TZID");
                    if (paramTzid != null && paramTzid.value != null) {
                        DateFormatter.logMessage(paramTzid.value);
                    }
                }
                TimeFields dtstart = DateFormatter.parseDateTime(dateStr);
                if (dtstart != null) {
                    // Values ending in Z are already UTC, so only local values are shifted.
                    // Example: an offset of 60 minutes moves the parsed value back by 60*60*1000 =
                    // 3,600,000 ms.
                    if (timeZoneInfo != null && isLocalTime(dateStr)) {
                        long minutes = timeZoneInfo.getOffsetMinutes(dtstart.epochMillis, displayTime);
                        dtstart.epochMillis -= minutes * 60 * 1000;
                    }
                    startMillis = dtstart.epochMillis;
                    startDate = DateFormatter.formatTimestamp(startMillis, startFormat, (byte) 0);
                }
            }
        }
        if (startDate == null) {
            ApplicationLog.warn("No VEVENT - DTSTART specified");
        }
        String endDate = null;
        ICalProperty dtendProp = currentEvent.findProperty("DTEND");
        ICalProperty durationProp = currentEvent.findProperty("DURATION");
        if (dtendProp != null) {
            String dtendStr = dtendProp.getValue();
            // Kept as the end text if the DTEND value cannot be parsed.
            endDate = dtendStr;
            if (dtendStr != null && dtendStr.length() != 0) {
                TimeFields endDateFields = DateFormatter.parseDateTime(dtendStr);
                if (endDateFields != null) {
                    if (timeZoneInfo != null && isLocalTime(dtendStr)) {
                        long minutes = timeZoneInfo.getOffsetMinutes(endDateFields.epochMillis, displayTime);
                        endDateFields.epochMillis -= minutes * 60 * 1000;
                    }
                    endDate = DateFormatter.formatTimestamp(endDateFields.epochMillis, format, (byte) 0);

                }
            }
        } else if (startMillis != Long.MIN_VALUE) {
            // Without DURATION on a timed event, and also when DURATION fails to parse, the end
            // equals the start.
            long millis = 0l;
            if (durationProp != null) {
                String durationString = durationProp.getValue();
                if (durationString != null && durationString.length() != 0) {
                    DurationParser parser = new DurationParser();
                    try {
                        parser.parse(durationString);
                        millis = parser.getMillis();
                    } catch (RRuleException ex) {
                        ApplicationLog.warn("Could not parse duration string");
                    }
                }

            } else if (allDay) {
                // One day is 86,400 s * 1000 = 86,400,000 ms.
                millis = 86400l * 1000;
            }
            endDate = DateFormatter.formatTimestamp(startMillis + millis, (byte) 1, (byte) 0);
        }

        if (startDate == null) {
            startDate = "";
        }

        // The suffix is left off only when DTEND has no value, or when there is no DTEND and no
        // start was parsed.
        if (endDate != null) {
            startDate = startDate + " - " + endDate;
        }
        return startDate;
    }

    /**
     * Start text for the current event. It is treated as all-day, and formatted with format 0,
     * when DTEND is missing or DTSTART is VALUE=DATE. Returns "" and logs a warning when the start
     * is missing or cannot be parsed.
     */
    private String formatFromDate()
    {
        boolean allDay = false;
        String fromDate;
        boolean displayTime = (dateMode == 2);
        ICalProperty dtendProp = currentEvent.findProperty("DTEND");
        ICalProperty dtstartProp = currentEvent.findProperty("DTSTART");
        if (dtstartProp != null) {
            String dateType = null;
            ICalParameter valueParam = dtstartProp.getParameter("VALUE");
            if (valueParam != null) {
                dateType = valueParam.value;
            }
            if (dtendProp == null || (dateType != null && dateType.equals("DATE"))) {
                allDay = true;
            }
            String dateStr = dtstartProp.getValue();

            if (dateStr != null && dateStr.length() != 0) {
                DateFormatter.logMessage("GMT+0");
                if (timeZoneInfo == null) {
                    ICalParameter paramTzid = dtstartProp.getParameter("TZID");
                    if (paramTzid != null && paramTzid.value != null) {
                        DateFormatter.logMessage(paramTzid.value);
                    }

                }
                TimeFields date = DateFormatter.parseDateTime(dateStr);

                if (date != null) {
                    if (timeZoneInfo != null && isLocalTime(dateStr)) {
                        long minutes = timeZoneInfo.getOffsetMinutes(date.epochMillis, displayTime);
                        date.epochMillis -= minutes * 60 * 1000;
                    }
                    fromDate = DateFormatter.formatTimestamp(date.epochMillis, allDay ? (byte) 0 : (byte) 1, (byte) 0);
                } else {
                    fromDate = null;
                }
            } else {
                fromDate = null;
            }
        } else {
            fromDate = null;
        }
        if (fromDate == null) {
            ApplicationLog.warn("No VEVENT - DTSTART specified");
        }
        return fromDate == null ? "" : fromDate;
    }

    /**
     * End text taken from DTEND, formatted with format 0 when DTEND is VALUE=DATE. Without DTEND
     * it returns "", whereas formatDateRange derives an end from the start.
     */
    private String formatToDate()
    {
        boolean displayHours;
        String toDate = null;

        displayHours = (dateMode == 2);

        ICalProperty dtendProp = currentEvent.findProperty("DTEND");
        if (dtendProp != null) {
            String dateString;
            boolean allDay = false;
            String dateType = null;
            ICalParameter valueParam = dtendProp.getParameter("VALUE");
            if (valueParam != null) {
                dateType = valueParam.value;
            }
            if (dateType != null && dateType.equals("DATE")) {
                allDay = true;
            }

            dateString = dtendProp.getValue();
            if (dateString != null && dateString.length() != 0) {
                DateFormatter.logMessage("GMT+0");
                if (timeZoneInfo == null) {
                    ICalParameter paramTzid = dtendProp.getParameter("TZID");
                    if (paramTzid != null && paramTzid.value != null) {
                        DateFormatter.logMessage(paramTzid.value);
                    }
                }
                TimeFields endDateFields = DateFormatter.parseDateTime(dateString);
                if (endDateFields != null) {
                    if (timeZoneInfo != null && isLocalTime(dateString)) {
                        long minutes = timeZoneInfo.getOffsetMinutes(endDateFields.epochMillis, displayHours);
                        endDateFields.epochMillis -= minutes * 60 * 1000;
                    }
                    // A parsed end of exactly 0 ms counts as no usable end.
                    if (endDateFields.epochMillis != 0l) {
                        toDate = DateFormatter.formatTimestamp(endDateFields.epochMillis, allDay ? (byte) 0 : (byte) 1, (byte) 0);
                    } else {
                        // No usable end time: derive it from DTSTART plus DURATION (or one day)
                        long millis = 0l;
                        ICalProperty durationProp = currentEvent.findProperty("DURATION");
                        if (durationProp != null) {
                            String durationString = durationProp.getValue();
                            if (durationString != null && durationString.length() != 0) {
                                DurationParser parser = new DurationParser();
                                try {
                                    parser.parse(durationString);
                                    millis = parser.getMillis();
                                } catch (RRuleException ex) {
                                    ApplicationLog.warn("Could not parse duration string");
                                }
                            }
                        } else {
                            // This one-day default applies whether or not the event is all-day.
                            millis = 86400l * 1000;
                        }
                        ICalProperty dtStartProp = currentEvent.findProperty("DTSTART");
                        if (dtStartProp != null) {
                            dateString = dtStartProp.getValue();
                            if (dateString != null && dateString.length() != 0) {
                                DateFormatter.logMessage("GMT+0");
                                if (timeZoneInfo == null) {
                                    ICalParameter paramTzid = dtStartProp.getParameter("TZID");
                                    if (paramTzid != null && paramTzid.value != null) {
                                        DateFormatter.logMessage(paramTzid.value);
                                    }
                                }
                                TimeFields dstartFields = DateFormatter.parseDateTime(dateString);
                                if (dstartFields != null) {
                                    if (timeZoneInfo != null && isLocalTime(dateString)) {
                                        long minutes = timeZoneInfo.getOffsetMinutes(dstartFields.epochMillis, displayHours);
                                        dstartFields.epochMillis -= minutes * 60 * 1000;
                                    }
                                    // The derived end is formatted with format 1 even when DTEND
                                    // was VALUE=DATE.
                                    toDate = DateFormatter.formatTimestamp(dstartFields.epochMillis + millis, (byte) 1, (byte) 0);
                                }
                            }
                        }
                    }
                }
            }
        }
        return toDate == null ? "" : toDate;
    }

    // Values without a trailing 'Z' are not given in UTC
    private static boolean isLocalTime(String dateStr)
    {
        return !dateStr.endsWith("Z");
    }

    private String recurrenceText()
    {
        String description = RRuleDescriber.describe(currentEvent);
        if (description.contains("\n")) {
            // A multi-line description gets a leading newline so its first line also starts on a
            // new line.
            return "\n" + description;
        } else {
            return description;
        }
    }

    /**
     * This provider serves only text: resources and files are null and exists is false.
     */
    @Override
    public ImageData getResource(String resourceName)
    {
        return null;
    }

    @Override
    public File getFile(String fileName)
    {
        return null;
    }

    @Override
    public boolean exists(String fileName)
    {
        return false;
    }

    /**
     * currentEvent is cleared first, so past the end it stays null and false is returned.
     * currentIndex then remains at the last index, so further calls keep returning false.
     */
    @Override
    public boolean next()
    {
        currentEvent = null;
        int index = currentIndex + 1;
        if (index < events.size()) {
            currentEvent = (VComponent) events.get(index);
            currentIndex = index;
        }
        return currentEvent != null;
    }

    /**
     * Expects Calendar month constants (JANUARY is 0 through DECEMBER 11) and throws on any other
     * value.
     */
    private static String monthName(int month)
    {
        String name;
        switch (month) {
            case Calendar.JANUARY:
                name = NativeBridge.lookupString(1229144387, 22);
                break;
            case Calendar.FEBRUARY:
                name = NativeBridge.lookupString(1229144387, 23);
                break;
            case Calendar.MARCH:
                name = NativeBridge.lookupString(1229144387, 24);
                break;
            case Calendar.APRIL:
                name = NativeBridge.lookupString(1229144387, 25);
                break;
            case Calendar.MAY:
                name = NativeBridge.lookupString(1229144387, 26);
                break;
            case Calendar.JUNE:
                name = NativeBridge.lookupString(1229144387, 27);
                break;
            case Calendar.JULY:
                name = NativeBridge.lookupString(1229144387, 28);
                break;
            case Calendar.AUGUST:
                name = NativeBridge.lookupString(1229144387, 29);
                break;
            case Calendar.SEPTEMBER:
                name = NativeBridge.lookupString(1229144387, 30);
                break;
            case Calendar.OCTOBER:
                name = NativeBridge.lookupString(1229144387, 31);
                break;
            case Calendar.NOVEMBER:
                name = NativeBridge.lookupString(1229144387, 32);
                break;
            case Calendar.DECEMBER:
                name = NativeBridge.lookupString(1229144387, 33);
                break;
            default:
                throw new IllegalStateException("Month index out of range");
        }
        return name;
    }

    /**
     * Maps 0 to 6 to lookup ids 1 to 7; any other value throws.
     */
    private static String weekdayName(int dayOfWeek)
    {
        String name;
        switch (dayOfWeek) {
            case 0:
                name = NativeBridge.lookupString(1229144387, 1);
                break;
            case 1:
                name = NativeBridge.lookupString(1229144387, 2);
                break;
            case 2:
                name = NativeBridge.lookupString(1229144387, 3);
                break;
            case 3:
                name = NativeBridge.lookupString(1229144387, 4);
                break;
            case 4:
                name = NativeBridge.lookupString(1229144387, 5);
                break;
            case 5:
                name = NativeBridge.lookupString(1229144387, 6);
                break;
            case 6:
                name = NativeBridge.lookupString(1229144387, 7);
                break;
            default:

                throw new IllegalStateException("Month index out of range");
        }
        return name;
    }


    /**
     * Returns the literal "all_day" only when DTEND is absent; unlike formatFromDate, VALUE=DATE
     * is not checked here.
     */
    private String allDayText()
    {
        return currentEvent.findProperty("DTEND") == null ? "all_day" : "";
    }
}
