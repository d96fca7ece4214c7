/*
 * Keeps one PropertyStore per Printer2 key in a static map and creates it on first request. The
 * check and the insert share one lock, so concurrent callers with an equal key get the same store.
 * No entry is ever removed.
 */
package unnamed;

import java.util.HashMap;

public final class PropertyStoreRegistry {
    private static final HashMap stores = new HashMap();

    public static final PropertyStore storeFor(Printer2 printer2) {
        PropertyStore propertyStore;
        synchronized (stores) {
            if (stores.containsKey(printer2)) {
                propertyStore = (PropertyStore) stores.get(printer2);
            } else {
                propertyStore = new PropertyStore();
                stores.put(printer2, propertyStore);
            }
        }
        return propertyStore;
    }
}
