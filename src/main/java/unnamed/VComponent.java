package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An iCalendar component (VCALENDAR, VEVENT, VTIMEZONE, STANDARD, ...) with its properties and
 * subcomponents in file order.
 */
public final class VComponent {
    private final String name;
    private final List<ICalProperty> properties = new ArrayList<ICalProperty>();
    private final List<VComponent> components = new ArrayList<VComponent>();

    public VComponent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<VComponent> getComponents() {
        return components;
    }

    public List<ICalProperty> getProperties() {
        return properties;
    }

    /** The first property of that name (case-insensitive), or null. */
    public ICalProperty findProperty(String name) {
        for (ICalProperty property : properties) {
            if (property.getName().equalsIgnoreCase(name)) {
                return property;
            }
        }
        return null;
    }

    /** All properties of that name, or null when there is none. */
    public List<ICalProperty> findProperties(String name) {
        List<ICalProperty> found = null;
        for (ICalProperty property : properties) {
            if (property.getName().equalsIgnoreCase(name)) {
                if (found == null) {
                    found = new ArrayList<ICalProperty>();
                }
                found.add(property);
            }
        }
        return found;
    }
}
