package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a template part's reader collected: the part type (0 main document, 1 header, 2 footer,
 * 3 a recorded stretch of body), the namespace declarations (URI to prefix) and, in document
 * order, the paragraphs (Revision) and runs (TextRun) read, each paragraph closed by an end
 * marker (Integer 0).
 */
public final class PartContext {
    private final byte type;
    private final HashMap namespaces = new HashMap();
    private final ArrayList items = new ArrayList();

    public PartContext(byte type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public final Map getNamespaces() {
        return namespaces;
    }

    public final void append(Object item) {
        items.add(item);
    }

    public final void endBlock() {
        items.add(Integer.valueOf(0));
    }

    /** The paragraphs, runs and end markers, in document order. */
    public final List getItems() {
        return items;
    }
}
