package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One iCalendar content line: name, parameters and the raw value (text escapes are kept).
 */
public final class ICalProperty {
    private final String name;
    private final String value;
    private final List<ICalParameter> parameters = new ArrayList<ICalParameter>();

    public ICalProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    void addParameter(ICalParameter parameter) {
        parameters.add(parameter);
    }

    /** The first parameter of that name (case-insensitive), or null. */
    public ICalParameter getParameter(String name) {
        for (ICalParameter parameter : parameters) {
            if (parameter.name.equalsIgnoreCase(name)) {
                return parameter;
            }
        }
        return null;
    }
}
