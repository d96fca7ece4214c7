package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

final class LruCache extends LinkedHashMap {
    private static final long serialVersionUID = 1L;
    
    private final int maxEntries;

    public LruCache() {
        // Initialize so the map never rehashes (since we keep at most 64 elements), 
        // and allows us to set access order ordering (instead of insertion order).
        super(65, (float) 1.0, true);
        maxEntries = 64;
    }
    
    @Override
    protected final boolean removeEldestEntry(Map.Entry eldest) {
       // After each put the least recently used entry is dropped once the size exceeds 64.
       return super.size() > maxEntries;
    }
}
