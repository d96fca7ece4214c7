package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The page description languages a printer takes (CapabilityEntry), in the printer's order. A
 * list read back from storage that was cut short is incomplete.
 */
public final class CapabilityList {
    private final List entries = new ArrayList();
    private boolean incomplete;

    public CapabilityList() {
    }

    public void add(CapabilityEntry entry) {
        if (entry != null) {
            this.entries.add(entry);
        }
    }

    /** Adds the entry unless an equal one is held. */
    public void addEntry(CapabilityEntry entry) {
        if (entry != null && !this.entries.contains(entry)) {
            this.entries.add(entry);
        }
    }

    public CapabilityEntry get(int index) {
        return (CapabilityEntry) this.entries.get(index);
    }

    public int size() {
        return this.entries.size();
    }

    public void clear() {
        this.entries.clear();
        this.incomplete = false;
    }

    public boolean isIncomplete() {
        return this.incomplete;
    }

    /**
     * True when the printer takes the language a driver setting needs: an entry with its code, at
     * a level that reaches the setting's variant (index) and names its name, as level "3" takes
     * PostScript 3 and "3GUI" PCL 3 GUI. The level is the one an entry of the code gives (as the
     * Printer MIB's interpreter level), read as a number, or with a dot as a version
     * (major << 16 | minor, as PdfVersionReader gives a file's); with none given, any variant.
     */
    public boolean matches(int code, int index, String name) {
        boolean found = false;
        String level = null;
        for (int i = 0; i < this.entries.size(); i++) {
            CapabilityEntry entry = get(i);
            if (entry.getCode() == code) {
                found = true;
                String given = entry.getLevel();
                if (given != null && !given.isEmpty() && !CapabilityEntry.DEFAULT_LEVEL.equals(given)) {
                    level = given;
                }
            }
        }
        Matcher number = Pattern.compile("^(\\d+)(?:\\.(\\d+))?").matcher(level != null ? level : "");
        if (!found || !number.find()) {
            return found;
        }
        int major = Integer.parseInt(number.group(1));
        int value = number.group(2) != null ? major << 16 | Integer.parseInt(number.group(2)) : major;
        return value >= index && (name == null || level.contains(name));
    }

    public void read(DataReader in) throws IOException {
        this.entries.clear();
        int count = in.readInt();
        this.incomplete = false;
        for (int i = 0; i < count; i++) {
            CapabilityEntry entry = new CapabilityEntry();
            try {
                entry.read(in);
            } catch (IOException e) {
                this.incomplete = true;
                throw e;
            }
            this.entries.add(entry);
        }
    }

    public void write(DataWriter out) throws IOException {
        out.writeInt(this.entries.size());
        for (int i = 0; i < this.entries.size(); i++) {
            get(i).write(out);
        }
    }
}
