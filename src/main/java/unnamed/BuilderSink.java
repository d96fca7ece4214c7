package unnamed;

/**
 * Receives the property sets and holders that the table and paragraph property handlers of a
 * styles part create, and the end of each block they read.
 */
interface BuilderSink {

    void attach(Object item);

    void finishParagraph();

    void finishTable();

    void finishPendingTable();

    void finishBody();
}
