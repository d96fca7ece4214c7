/*
 * Parses a signed iCalendar duration such as "-P1DT12H" into one total in milliseconds, which
 * parse stores and getMillis returns. Weeks and days count only before the T, and hours, minutes
 * and seconds only after it. Any malformed text throws RRuleException.
 */
package unnamed;

/**
 * Reads an iCalendar DURATION value, e.g. "PT1H30M", "P2D", "-P1W", "P1DT12H".
 */
public final class DurationParser {
    private long millis;

    public void parse(String text) throws RRuleException {
        String s = text.trim().toUpperCase();
        int i = 0;
        int sign = 1;
        // An optional leading sign is read once. Without one, the result stays positive.
        if (s.startsWith("+") || s.startsWith("-")) {
            sign = s.charAt(0) == '-' ? -1 : 1;
            i++;
        }
        if (i >= s.length() || s.charAt(i) != 'P') {
            throw new RRuleException("Malformed duration: " + text);
        }
        i++;
        boolean time = false;
        boolean any = false;
        long total = 0;
        // A T switches to time units wherever it appears. A second T has no further effect.
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == 'T') {
                time = true;
                i++;
                continue;
            }
            int start = i;
            while (i < s.length() && Character.isDigit(s.charAt(i))) {
                i++;
            }
            // Each unit letter needs at least one digit before it, and the digits must be followed
            // by a letter, so "P1" and "PD" both throw. A digit run too large for a long throws
            // NumberFormatException.
            if (start == i || i >= s.length()) {
                throw new RRuleException("Malformed duration: " + text);
            }
            long n = Long.parseLong(s.substring(start, i));
            char unit = s.charAt(i++);
            // The time flag decides which letters are legal, so "P1M" throws: M means minutes only
            // after T.
            if (unit == 'W' && !time) {
                total += n * 7 * 86400000L;
            } else if (unit == 'D' && !time) {
                total += n * 86400000L;
            } else if (unit == 'H' && time) {
                total += n * 3600000L;
            } else if (unit == 'M' && time) {
                total += n * 60000L;
            } else if (unit == 'S' && time) {
                total += n * 1000L;
            } else {
                throw new RRuleException("Malformed duration: " + text);
            }
            any = true;
        }
        // A bare "P" or "PT" has no components and is rejected.
        if (!any) {
            throw new RRuleException("Malformed duration: " + text);
        }
        // Example: "-P1DT12H" gives 86400000 + 43200000 = 129600000, stored as -129600000.
        millis = sign * total;
    }

    public long getMillis() {
        return millis;
    }
}
