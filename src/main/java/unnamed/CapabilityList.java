package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
     * True when the printer takes the language a driver setting needs: an entry with its code.
     * The setting's variant (index) and name don't narrow the match.
     */
    public boolean matches(int code, int index, String name) {
        for (int i = 0; i < this.entries.size(); i++) {
            if (get(i).getCode() == code) {
                return true;
            }
        }
        return false;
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
