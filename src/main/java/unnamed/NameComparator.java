/*
 * Compares two queued jobs by display name with case ignored.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders print jobs by name, ignoring case.
 */
final class NameComparator implements Comparator {
    final PrintQueueAdapter adapter;

    NameComparator(PrintQueueAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object left, Object right) {
        QueuedJob a = (QueuedJob) left;
        QueuedJob b = (QueuedJob) right;
        // String.valueOf turns a null display name into "null", so such a job sorts as that word
        // instead of throwing.
        return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(a.getDisplayName()), String.valueOf(b.getDisplayName()));
    }
}
