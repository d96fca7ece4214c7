/*
 * Implementation behind DateFormatter; each implementer defines what the style bytes chosen by
 * DateFormatter mean.
 */
package unnamed;

public interface DateTimeBackend {
    public void logMessage(String message);

    public TimeFields parseDateTime(String inputString);

    public TimeFields parseDateTimeStrict(String inputString, boolean flag);

    public String formatDateString(String inputString, byte style1, byte style2);

    public String formatTimestamp(long timestamp, byte style1, byte style2);
}
