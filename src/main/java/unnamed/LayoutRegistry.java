/*
 * Holds one static list, shared by the whole class and starting empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class LayoutRegistry {
    private static List registeredLayouts = new ArrayList();
}
