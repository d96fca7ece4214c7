package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Run content kept as an element stream: Strings of text, shapes (IndexedName), run property
 * lists (MarkedPropertyList) and entries (drawings, fields), in the order they were added.
 */
public final class RunContentStore implements RunContentBuilder, ElementStream {
    private final ArrayList items;
    private StringBuilder text;

    public RunContentStore() {
        items = new ArrayList();
    }

    public RunContentStore(int capacity) {
        items = new ArrayList(capacity);
    }

    public final void clear() {
        items.clear();
        text = null;
    }

    public final void begin() {
        flush();
    }

    public final void finish() {
        flush();
    }

    public final void setText(String value) {
        if (value != null) {
            if (text == null) {
                text = new StringBuilder();
            }
            text.append(value);
        }
    }

    public final void flush() {
        if (text != null) {
            if (text.length() > 0) {
                items.add(text.toString());
            }
            text = null;
        }
    }

    public final void addIndexedName(IndexedName indexedName) {
        flush();
        items.add(indexedName);
    }

    public final void addMarkedList(MarkedPropertyList markedList) {
        flush();
        items.add(markedList);
    }

    public final void addEntry(RunEntry entry) {
        flush();
        items.add(entry);
    }

    public final void close() {
        flush();
        items.trimToSize();
    }

    public final Iterator iterator() {
        flush();
        return items.iterator();
    }

    public final Iterator getItems() {
        return iterator();
    }
}
