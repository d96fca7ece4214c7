/*
 * Static access to the activity field of a ListState.FileAdapter, so it can be read and replaced
 * from outside that class.
 */
package unnamed;

import com.syveza.printApp.PrintableList;

/**
 * The activity a list's adapter belongs to.
 */
public final class AdapterHolder {
    public static PrintableList getActivity(ListState.FileAdapter adapter) {
        return adapter.activity;
    }

    public static void setActivity(ListState.FileAdapter adapter, PrintableList activity) {
        adapter.activity = activity;
    }
}
