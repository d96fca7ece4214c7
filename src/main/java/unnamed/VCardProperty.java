package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a vCard: name (upper case, group removed), its type parameters (upper case, e.g.
 * WORK, HOME, PREF, CELL, X-...), the value with escapes resolved, and its ';' separated
 * components.
 */
public final class VCardProperty {
    public String name;
    public String value;
    public final List<String> values = new ArrayList<String>();
    public final List<String> types = new ArrayList<String>();
    /** ENCODING parameter (upper case), or null. */
    public String encoding;

    @Override
    public String toString() {
        return name + types + ":" + value;
    }
}
