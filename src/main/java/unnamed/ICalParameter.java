package unnamed;

/**
 * A property parameter of an iCalendar line, e.g. TZID=Europe/Paris or CN="A B" (quotes
 * removed).
 */
public final class ICalParameter {
    public final String name;
    public final String value;

    public ICalParameter(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
