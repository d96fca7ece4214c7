/*
 * Record of a count and a timestamp for one key, filled in by CacheIndex.loadIndex.
 */
package unnamed;

final class CacheEntry2 {
    int count;
    long timestamp;

    CacheEntry2(byte b) {
        this();
    }

    private CacheEntry2() {
    }
}
