/*
 * Compares two queued jobs by the millisecond value of their submit times.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders print jobs by submission time, oldest first.
 */
final class DateComparator implements Comparator {
    final PrintQueueAdapter adapter;

    DateComparator(PrintQueueAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object left, Object right) {
        QueuedJob a = (QueuedJob) left;
        QueuedJob b = (QueuedJob) right;
        // A job with no submit time counts as time 0, so against a job at 1000 ms it compares as
        // smaller and sorts first.
        long ta = a.getSubmitTime() != null ? a.getSubmitTime().getTime() : 0L;
        long tb = b.getSubmitTime() != null ? b.getSubmitTime().getTime() : 0L;
        return Long.compare(ta, tb);
    }
}
