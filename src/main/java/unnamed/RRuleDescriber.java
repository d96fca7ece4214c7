/*
 * Turns an event's RRULE value into readable lines. describe splits the value into key=value
 * parts; weekdayNames, monthNames and the date formatter rewrite the BYDAY, BYMONTH and UNTIL
 * values, and other values pass through unchanged.
 */
package unnamed;

/**
 * Describes the recurrence rule (RRULE) of an event: one line per rule part, with weekday codes
 * and month numbers given as the calendar string table's names and UNTIL as a formatted date.
 */
public final class RRuleDescriber {
    private static final String[] WEEKDAYS = { "SU", "MO", "TU", "WE", "TH", "FR", "SA" };

    private RRuleDescriber() {
    }

    /** The description, or "" when the event does not recur. */
    public static String describe(VComponent event) {
        ICalProperty rrule = event.findProperty("RRULE");
        if (rrule == null || rrule.getValue() == null || rrule.getValue().trim().length() == 0) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        // For example, "FREQ=WEEKLY;BYDAY=MO,FR" gives two lines: FREQ=WEEKLY, and BYDAY followed
        // by the strings looked up at 2 and 6.
        for (String part : rrule.getValue().trim().split(";")) {
            int eq = part.indexOf('=');
            // A part with no '=' is dropped; keys are uppercased but values keep their case.
            if (eq == -1) {
                continue;
            }
            String key = part.substring(0, eq).toUpperCase();
            String value = part.substring(eq + 1);
            if (key.equals("BYDAY")) {
                value = weekdayNames(value);
            } else if (key.equals("BYMONTH")) {
                value = monthNames(value);
            } else if (key.equals("UNTIL")) {
                TimeFields until = DateFormatter.parseDateTime(value);
                // An UNTIL that does not parse stays as written.
                if (until != null) {
                    value = DateFormatter.formatTimestamp(until.epochMillis, (byte) 0, (byte) 0);
                }
            }
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(key).append('=').append(value);
        }
        return text.toString();
    }

    /** 0 for "SU" to 6 for "SA", or -1. */
    static int weekdayIndex(String code) {
        for (int i = 0; i < WEEKDAYS.length; i++) {
            // The comparison ignores case, so "mo" gives 1.
            if (WEEKDAYS[i].equalsIgnoreCase(code)) {
                return i;
            }
        }
        return -1;
    }

    // "2MO,-1FR" keeps the ordinals: "2 Monday, -1 Friday".
    private static String weekdayNames(String list) {
        StringBuilder names = new StringBuilder();
        for (String day : list.split(",")) {
            day = day.trim();
            // The code is the last two characters and anything before it is the ordinal; a day
            // shorter than two characters, or with an unknown code, is kept verbatim.
            int index = day.length() >= 2 ? weekdayIndex(day.substring(day.length() - 2)) : -1;
            if (names.length() > 0) {
                names.append(", ");
            }
            if (index < 0) {
                names.append(day);
                continue;
            }
            String ordinal = day.substring(0, day.length() - 2);
            if (ordinal.length() > 0) {
                names.append(ordinal).append(' ');
            }
            // SU maps to string 1, through SA to string 7.
            names.append(NativeBridge.lookupString(1229144387, index + 1));
        }
        return names.toString();
    }

    private static String monthNames(String list) {
        StringBuilder names = new StringBuilder();
        for (String month : list.split(",")) {
            if (names.length() > 0) {
                names.append(", ");
            }
            try {
                int m = Integer.parseInt(month.trim());
                // Months 1 to 12 map to strings 22 to 33; other numbers are kept as written,
                // untrimmed, and so are non-numbers.
                names.append(m >= 1 && m <= 12 ? NativeBridge.lookupString(1229144387, 21 + m) : month);
            } catch (NumberFormatException e) {
                names.append(month);
            }
        }
        return names.toString();
    }
}
