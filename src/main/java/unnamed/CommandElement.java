package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One field of a printer's status string: "KEY:VALUE", fields ended by ';' (as in the ReadData of
 * an IJPrinterStatus). A field without ':' has a null value.
 */
public final class CommandElement {
    public final String key;
    public final String value;

    private CommandElement(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /** The fields of the string, in order; empty fields are skipped. */
    public static CommandElement[] parseAll(String commandString) {
        List elements = new ArrayList();
        String[] fields = commandString.split(";");
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            if (field.length() == 0) {
                continue;
            }
            int colon = field.indexOf(':');
            elements.add(colon < 0 ? new CommandElement(field, null)
                    : new CommandElement(field.substring(0, colon), field.substring(colon + 1)));
        }
        return (CommandElement[]) elements.toArray(new CommandElement[elements.size()]);
    }

    /** The status string the fields make, each ended by ';'. */
    public static String join(CommandElement[] elements) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < elements.length; i++) {
            sb.append(elements[i].key);
            if (elements[i].value != null) {
                sb.append(':').append(elements[i].value);
            }
            sb.append(';');
        }
        return sb.toString();
    }
}
