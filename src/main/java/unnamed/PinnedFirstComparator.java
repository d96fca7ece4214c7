/*
 * Comparator over printer sessions for a PrinterListAdapter. It reads the adapter's
 * sortComparators array on every comparison, so changing that array's third entry changes how ties
 * are ordered.
 */
package unnamed;

import java.util.Comparator;

final class PinnedFirstComparator implements Comparator {
    final PrinterListAdapter adapter;

    private PinnedFirstComparator(PrinterListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is ignored; it only selects this constructor.
     */
    PinnedFirstComparator(PrinterListAdapter adapter, byte b) {
        this(adapter);
    }

    /**
     * Passing anything other than a PrinterSession throws ClassCastException.
     */
    public final int compare(Object obj, Object obj2) {
        return compareItems((PrinterSession) obj, (PrinterSession) obj2);
    }

    // Initialized sessions come first; otherwise the adapter's third comparator decides.
    private int compareItems(PrinterSession printerSession, PrinterSession printerSession2) {
        boolean isInitialized = printerSession.isInitialized();
        boolean isInitialized2 = printerSession2.isInitialized();
        if (isInitialized && !isInitialized2) {
            return -1;
        }
        if (isInitialized2 && !isInitialized) {
            return 1;
        }
        // This line is reached only when both sessions are initialized or both are not.
        return this.adapter.sortComparators[2].compare(printerSession, printerSession2);
    }
}
