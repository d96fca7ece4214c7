package unnamed;

/**
 * What the page renderer calls back into while it prints a document: to stop the job once the
 * pages asked for are done, to lay out a header or footer story into the current page section,
 * and to fetch the picture bytes of a floating object.
 */
public interface JobHandler {

    void abortJob();

    void beginRender();

    void attachCache(PrinterLayoutContext drawCache);

    /** Lays out the section's header or footer of the given type (6 to 11). */
    void drawBorders(ToggleStyleStore references, int headerType) throws PrinterFault, DocumentException;

    void endRender();

    /** The picture bytes of a floating object, or null when it has none that can be drawn. */
    ByteSource resolveImage(Object floatingObject);
}
