package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Content kept as an element stream: Strings of text, shapes (IndexedName), property lists and
 * sets, drawings and fields, in the order they were added. As a BuilderSink it takes what the
 * document reader's handlers attach, and marks the ends of their blocks with the stream's
 * integer codes: 3 the end of a paragraph, 7 of a table cell, 6 of a row, 5 of a table.
 */
public final class RunContentStore implements RunContentBuilder, ElementStream, BuilderSink {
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

    public final void attach(Object item) {
        flush();
        items.add(item);
    }

    /** The end of a table. */
    public final void finishParagraph() {
        attach(Integer.valueOf(5));
    }

    /** The end of a table row. */
    public final void finishTable() {
        attach(Integer.valueOf(6));
    }

    /** The end of a paragraph kept open for the next one (its mark was deleted). */
    public final void finishPendingTable() {
        attach(Integer.valueOf(3));
    }

    /** The end of a table cell. */
    public final void finishBody() {
        attach(Integer.valueOf(7));
    }

    public final Iterator iterator() {
        flush();
        return items.iterator();
    }

    public final Iterator getItems() {
        return iterator();
    }
}
