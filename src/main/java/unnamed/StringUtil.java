/*
 * Null-safe emptiness checks, plus an integer check built on Integer.parseInt.
 */
package unnamed;

public final class StringUtil {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isNullOrEmpty(s);
    }

    public static boolean isInteger(String s) {
        boolean isInteger = true;

        // Null, empty text, non-digits or values outside the int range such as "2147483648" all
        // fail parsing, return false and log an error each time.
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException e) {
            isInteger = false;
            ApplicationLog.error("Error validating String is an Integer");
        }

        return isInteger;
    }
}
