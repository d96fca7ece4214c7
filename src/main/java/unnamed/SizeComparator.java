/*
 * Compares two QueuedJob objects by their page counts.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders print jobs by number of pages, smallest first.
 */
final class SizeComparator implements Comparator {
    final PrintQueueAdapter adapter;

    SizeComparator(PrintQueueAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object left, Object right) {
        QueuedJob a = (QueuedJob) left;
        QueuedJob b = (QueuedJob) right;
        // Integer.compare cannot overflow as subtraction could; pages 3 and 10 give a negative
        // result, so the 3-page job sorts first.
        return Integer.compare(a.getPageCount(), b.getPageCount());
    }
}
