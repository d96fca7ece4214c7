package unnamed;

import java.util.ArrayList;

/**
 * The ids of the elements open while a part is read, innermost last.
 */
final class ElementStack {

    private final ArrayList ids = new ArrayList();

    void push(Integer id) {
        ids.add(id);
    }

    /**
     * Removes the innermost id; does nothing when no element is open.
     */
    void pop() {
        if (!ids.isEmpty()) {
            ids.remove(ids.size() - 1);
        }
    }

    /**
     * Returns the id of the innermost open element, or -1 when no element is open.
     */
    int peek() {
        return ids.isEmpty() ? -1 : ((Integer) ids.get(ids.size() - 1)).intValue();
    }
}
