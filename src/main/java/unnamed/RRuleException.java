package unnamed;

/**
 * A calendar that cannot be read: a malformed iCalendar text, rule or duration, or a calendar
 * without events.
 */
public final class RRuleException extends Exception {
    private static final long serialVersionUID = 1L;

    public RRuleException(String message) {
        super(message);
    }
}
