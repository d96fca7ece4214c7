/*
 * Forwards string lookups and conversions to a static NativeCallbacks instance; setBridge must run
 * first, because every other method dereferences it and would throw NullPointerException.
 */
package unnamed;

public final class NativeBridge {

    private static NativeCallbacks bridge;

    public static void setBridge(NativeCallbacks callbacks) {
        bridge = callbacks;
    }

    public static String lookupString(int id, int index) {
        return bridge.lookupString(id, index);
    }

    public static String transformText(String text) {
        return bridge.formatString(1347702855, 13, text);
    }

    public static String convertString(int id, String text) {
        return bridge.transformString(id, text);
    }
}
