/*
 * String-keyed map of arbitrary values; every set, read and remove locks the map, so several
 * threads can share one store.
 */
package unnamed;

import java.util.HashMap;

public final class PropertyStore {
    private final HashMap properties = new HashMap();

    public final void setProperty(String str, Object obj) {
        synchronized (this.properties) {
            this.properties.put(str, obj);
        }
    }

    private Object getProperty(String str) {
        Object obj = null;
        synchronized (this.properties) {
            if (this.properties.containsKey(str)) {
                obj = this.properties.get(str);
            }
        }
        return obj;
    }

    /**
     * A key mapped to null and a missing key both return the fallback. For example, after
     * setProperty("k", null), getPropertyOr("k", x) returns x.
     */
    public final Object getPropertyOr(String str, Object obj) {
        Object property = getProperty(str);
        return property != null ? property : obj;
    }

    public final void removeProperty(String str) {
        synchronized (this.properties) {
            if (this.properties.containsKey(str)) {
                this.properties.remove(str);
            }
        }
    }
}
