/*
 * Declares callbacks that resolve or transform strings and fill maps or arrays by numeric id.
 */
package unnamed;

import java.util.HashMap;

public interface NativeCallbacks {

    String lookupString(int id, int index);

    void fillMap(int id, HashMap map);

    void fillArray(int id, int[] values);

    String formatString(int id, int index, String text);

    String transformString(int id, String text);
}
