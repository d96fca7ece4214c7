package unnamed;

import java.util.HashMap;

/**
 * Tells a styles handler when the element that started its child handler ends. Registered
 * element ids are counted as they nest (enter, leave); open marks the element just entered as the
 * one the child handler belongs to, and closes is true for the end of that same element, not for
 * the end of one of the same id nested in it.
 */
final class NestingTracker {

    // registered element id -> number of its elements entered and not yet left
    private final HashMap depths = new HashMap();

    private int openId = -1;

    private int openDepth;

    final void register(int id) {
        depths.put(Integer.valueOf(id), Integer.valueOf(0));
    }

    final void enter(int id) {
        Integer depth = (Integer) depths.get(Integer.valueOf(id));
        if (depth != null) {
            depths.put(Integer.valueOf(id), Integer.valueOf(depth.intValue() + 1));
        }
    }

    final void leave(int id) {
        Integer depth = (Integer) depths.get(Integer.valueOf(id));
        if (depth != null && depth.intValue() > 0) {
            depths.put(Integer.valueOf(id), Integer.valueOf(depth.intValue() - 1));
        }
    }

    final void open(int id) {
        Integer depth = (Integer) depths.get(Integer.valueOf(id));
        openId = id;
        openDepth = depth != null ? depth.intValue() : 0;
    }

    final boolean closes(int id) {
        Integer depth = (Integer) depths.get(Integer.valueOf(id));
        if (id == openId && depth != null && depth.intValue() == openDepth) {
            openId = -1;
            return true;
        }
        return false;
    }
}
