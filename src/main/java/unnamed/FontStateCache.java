/*
 * Adds font bookkeeping to GraphicsState: bit tests on the inherited per-index mask array, an int
 * flag set, a loaded marker, and a cache of indices keyed by group depth. The copy constructor
 * copies the flags and the loaded marker after the superclass state.
 */
package unnamed;

public final class FontStateCache extends GraphicsState {
    private static final Boolean TRUE = Boolean.TRUE;
    private int flags;
    private boolean loaded;

    FontStateCache() {}

    FontStateCache(FontStateCache other) {
        super(other);
        flags = other.flags;
        loaded = other.loaded;
    }
    /**
     * Returns false whenever the mask array has not been set.
     */
    final boolean hasBit(int i, long bit) {
        return mask != null && (mask[i] & bit) != 0L;
    }
    /**
     * Without a mask array the bit is dropped and only a warning is logged.
     */
    final void setBit(int i, long bit) {
        if (mask != null) {
            mask[i] |= bit;
        } else {
            ApplicationLog.warn("Font list uninitialised");
        }
    }
    final boolean hasFlag(long flag) {
        return (flags & flag) != 0L;
    }
    final void setFlag(long flag) {
        // The result is narrowed to int, so only the low 32 bits of the combined flags are stored.
        flags = (int)(flags | flag);
    }
    final boolean isLoaded() {
        return loaded;
    }
    final void markLoaded() {
        loaded = true;
    }
    private final String cacheKey(int i) {
        // The key joins group depth and index, so depth 2 and index 5 give "2:5", and the same
        // index is tracked separately at each depth.
        return Integer.toString(groupDepth) + ":" + Integer.toString(i);
    }
    final boolean isCached(int i) {
        return cache.get(cacheKey(i)) != null;
    }
    final void markCached(int i) {
        String key = cacheKey(i);
        // Any non-null value marks the key as present for isCached.
        cache.put(key, TRUE);
    }
}
