package unnamed;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * The font slots ranked for one font request, best match first, kept as slot indices.
 */
public final class FontLookupResult {
    private final int[] ids;

    /**
     * ranked holds FontSlot objects in rank order; their indices are read here, once.
     */
    public FontLookupResult(final SortedSet ranked) {
        ids = new int[ranked.size()];
        int i = 0;
        for (Iterator it = ranked.iterator(); it.hasNext(); ) {
            ids[i++] = ((FontSlot) it.next()).getIndex();
        }
    }

    /**
     * The best slot's index, or -1 when no slot was ranked.
     */
    public final int getPrimaryIndex() {
        return ids.length > 0 ? ids[0] : -1;
    }

    public final int getBestIndex() {
        return getPrimaryIndex();
    }

    /**
     * All ranked indices, best first; a copy.
     */
    public final int[] getAllIds() {
        return ids.clone();
    }

    public final int[] getPreferences() {
        return getAllIds();
    }

    /**
     * The first count indices (fewer if fewer were ranked).
     */
    public final int[] getTopIds(final int count) {
        final int n = Math.min(count, ids.length);
        final int[] top = new int[n];
        System.arraycopy(ids, 0, top, 0, n);
        return top;
    }
}
