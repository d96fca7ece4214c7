/*
 * Keeps field entries in insertion order and finds the first one matching a kind or a name by a
 * linear scan, returning null when none matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RecordGroup {
    private final List entries;
    public String label;
    public short level;
    public boolean visible;

    public RecordGroup() {
        this.entries = new ArrayList();
    }

    public final void addEntry(final FieldEntry fieldEntry) {
        this.entries.add(fieldEntry);
    }

    public final FieldEntry findByKind(final int kind) {
        for (int i = 0; i < this.entries.size(); ++i) {
            if (((FieldEntry) this.entries.get(i)).kind == kind) {
                return (FieldEntry) this.entries.get(i);
            }
        }
        return null;
    }

    /**
     * Matches when compareTo returns 0; every entry checked before the match needs a non-null
     * fieldName, and name must be non-null unless the list is empty.
     */
    public final FieldEntry findByName(final String name) {
        for (int i = 0; i < this.entries.size(); ++i) {
            if (((FieldEntry) this.entries.get(i)).fieldName.compareTo(name) == 0) {
                return (FieldEntry) this.entries.get(i);
            }
        }
        return null;
    }
}
