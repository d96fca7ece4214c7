/*
 * Turns iCalendar text into a VComponent tree in two passes. parse first reads UTF-8 lines, joins
 * each continuation line onto the one before it and drops empty lines. It then sends each logical
 * line through parseLine and keeps a stack of open components: BEGIN opens a child of the top one,
 * END closes it, and any other line becomes a property of the top. Lines outside every component
 * are ignored, and a second top-level BEGIN, a mismatched END or an unclosed calendar throws
 * RRuleException.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads iCalendar text (RFC 5545) into its component tree: unfolds lines, splits name,
 * parameters and value, and nests BEGIN/END blocks.
 */
public final class ICalBuilder {

    private ICalBuilder() {
    }

    /**
     * Returns the outermost component (VCALENDAR).
     */
    public static VComponent parse(InputStream in) throws IOException, RRuleException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        List<String> lines = new ArrayList<String>();
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            // Only the first space or tab of a folded line is removed. A continuation that comes
            // before any line is kept as a line of its own.
            if ((line.startsWith(" ") || line.startsWith("\t")) && !lines.isEmpty()) {
                int last = lines.size() - 1;
                lines.set(last, lines.get(last) + line.substring(1));
            } else if (line.length() > 0) {
                lines.add(line);
            }
        }
        List<VComponent> stack = new ArrayList<VComponent>();
        VComponent root = null;
        for (String line : lines) {
            ICalProperty property = parseLine(line);
            String name = property.getName();
            if (name.equals("BEGIN")) {
                // Names are stored upper-cased and END compares ignoring case, so BEGIN:VEVENT is
                // closed by END:vevent.
                VComponent component = new VComponent(property.getValue().trim().toUpperCase());
                if (stack.isEmpty()) {
                    if (root != null) {
                        throw new RRuleException("Text after the end of the calendar");
                    }
                    root = component;
                } else {
                    stack.get(stack.size() - 1).getComponents().add(component);
                }
                // The new component goes on the stack after being attached, so its properties and
                // children land inside it.
                stack.add(component);
            } else if (name.equals("END")) {
                if (stack.isEmpty() || !stack.get(stack.size() - 1).getName()
                        .equalsIgnoreCase(property.getValue().trim())) {
                    throw new RRuleException("Unexpected END:" + property.getValue());
                }
                stack.remove(stack.size() - 1);
            } else if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).getProperties().add(property);
            }
        }
        if (root == null || !stack.isEmpty()) {
            throw new RRuleException("Calendar is empty or not terminated");
        }
        return root;
    }

    private static ICalProperty parseLine(String line) throws RRuleException {
        // The first colon outside double quotes ends the name and parameters; for X;CN="a:b":v the
        // value is v.
        int colon = -1;
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ':' && !quoted) {
                colon = i;
                break;
            }
        }
        if (colon == -1) {
            throw new RRuleException("Malformed calendar line: " + line);
        }
        List<String> head = new ArrayList<String>();
        quoted = false;
        int start = 0;
        // Semicolons outside quotes split the head; piece 0 is the name and the rest are
        // parameters.
        for (int i = 0; i < colon; i++) {
            char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ';' && !quoted) {
                head.add(line.substring(start, i));
                start = i + 1;
            }
        }
        head.add(line.substring(start, colon));
        ICalProperty property = new ICalProperty(head.get(0).trim().toUpperCase(), line.substring(colon + 1));
        for (int i = 1; i < head.size(); i++) {
            String param = head.get(i);
            int eq = param.indexOf('=');
            if (eq == -1) {
                // A parameter without '=' is dropped without error.
                continue;
            }
            String value = param.substring(eq + 1);
            // One pair of surrounding quotes is removed; the value is neither trimmed nor
            // upper-cased.
            if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            property.addParameter(new ICalParameter(param.substring(0, eq).trim().toUpperCase(), value));
        }
        return property;
    }
}
