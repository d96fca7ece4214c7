package unnamed;

/**
 * Builds run content in document order: text, shapes, property lists and entries. Text set
 * between two other items becomes one text item once it is flushed.
 */
public interface RunContentBuilder {

    /** Drops everything built so far. */
    void clear();

    /** Starts a run: text set before it becomes its own item. */
    void begin();

    /** Ends a run, flushing its text. */
    void finish();

    void setText(String text);

    /** Turns the text set since the last item into one text item. */
    void flush();

    void addIndexedName(IndexedName indexedName);

    void addMarkedList(MarkedPropertyList markedList);

    void addEntry(RunEntry entry);

    /** Ends the content: the text is flushed and nothing more is added. */
    void close();
}
