/*
 * Recognizes the string forms of a boolean switch by exact, case-sensitive comparison.
 */
package unnamed;

// converts 'on'/'off' strings to boolean values
public final class OnOffParser {

    /**
     * Null and any other text give false from both methods, so "yes" or "True" count as neither on
     * nor off.
     */
    public static boolean isOnValue (final String _val) {

        return _val != null && (_val.compareTo ("on") == 0 || _val.compareTo ("1") == 0 || _val.compareTo ("true") == 0
                                || _val.compareTo ("t") == 0);
    }


    public static boolean isOffValue (final String _val) {

        return _val != null && (_val.compareTo ("off") == 0 || _val.compareTo ("0") == 0 || _val.compareTo ("false") == 0
                                || _val.compareTo ("f") == 0);
    }
}
