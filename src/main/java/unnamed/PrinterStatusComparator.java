/*
 * Orders printer sessions with a working connection first; two sessions with the same connection
 * state fall back to the adapter's name comparator.
 */
package unnamed;

import java.util.Comparator;

final class PrinterStatusComparator implements Comparator {
    final PrinterListAdapter adapter;

    private PrinterStatusComparator(PrinterListAdapter printerlistadapter) {
        adapter = printerlistadapter;
    }

    PrinterStatusComparator(PrinterListAdapter printerlistadapter, byte byte0) {
        this(printerlistadapter);
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        return compareByStatus((PrinterSession) obj, (PrinterSession) obj1);
    }

    private int compareByStatus(PrinterSession printersession, PrinterSession printersession1) {
        boolean flag3;
        boolean flag = printersession.isConnectionOk();
        boolean flag1 = printersession1.isConnectionOk();
        // Example: if a is ok and b is not, the result is -1, and the reverse gives 1. If both are
        // ok or both are not, sortComparators[2] decides.
        if (flag && !flag1)
            flag3 = true;
        else
            flag3 = false;
        if (flag3)
            return -1;
        boolean flag2;
        if (!flag && flag1)
            flag2 = true;
        else
            flag2 = false;
        // Index 2 is the name comparator, so ties are ordered by name and then by host name.
        if (flag2)
            return 1;
        else
            return adapter.sortComparators[2].compare(printersession, printersession1);
    }
}
