/*
 * Static, global registry of numbers keyed by case-insensitive names, plus a plain counter; reset
 * clears both. Keys are registered and updated only while ConversionConfig.getCircularism() is
 * true, and update ignores keys never registered. lookup returns null for unknown keys and for a
 * stored 0, so register("Ab") then update("AB", 3) makes lookup("ab") return "3".
 */
package unnamed;

import java.util.Hashtable;

public final class KeyedCounter {
	private static int count = 0;
	private static Hashtable table = null;
    
	protected static void increment() {
        count += 1;
    }

    protected static int getCount() {
        return count;
    }

    public static void reset() {
        count = 0;
        table = null;
    }
    
    public static void register(String key) {
        if (ConversionConfig.getCircularism()) {
            if (table == null)
                table = new Hashtable();
            table.put(key.toUpperCase(), new Integer(0));
        }
    }
    
    public static void update(String key, int number) {
        if (table != null && ConversionConfig.getCircularism()) {
            Integer value = (Integer) table.get(key.toUpperCase());
            if (value != null) {
                table.remove(key.toUpperCase());
                table.put(key.toUpperCase(), new Integer(number));
            }
        }
    }
    
    public static String lookup(String key) {
        if (table != null && key != null) {
            Integer value = (Integer) table.get(key.toUpperCase());
            if (value != null && value.intValue() != 0)
                return Integer.toString(value.intValue());
        }
		return null;
    }
}
