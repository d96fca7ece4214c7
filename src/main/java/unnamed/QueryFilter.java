/*
 * Filters the print queue adapter's jobs by display name: performFiltering builds the matching
 * list from a copy of mItems, and publishResults stores it as the adapter's filteredItems and
 * tells its views to refresh.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Keeps the jobs whose name contains the query, ignoring case; an empty query shows all jobs.
 */
final class QueryFilter extends Filter {
    final PrintQueueAdapter adapter;

    QueryFilter(PrintQueueAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        if (constraint == null || constraint.length() == 0) {
            // With no query the values stay null, so filteredItems becomes null, and the count is
            // the full job count.
            results.values = null;
            results.count = this.adapter.mItems.size();
            return results;
        }
        String query = constraint.toString().toLowerCase(Locale.getDefault());
        ArrayList matches = new ArrayList();
        // The loop walks a copy of mItems rather than the list itself; a job whose name is null
        // never matches.
        ArrayList all = new ArrayList(this.adapter.mItems);
        for (int i = 0; i < all.size(); i++) {
            QueuedJob job = (QueuedJob) all.get(i);
            String name = job.getDisplayName();
            if (name != null && name.toLowerCase(Locale.getDefault()).contains(query)) {
                matches.add(job);
            }
        }
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        this.adapter.filteredItems = (ArrayList) results.values;
        this.adapter.notifyDataSetChanged();
    }
}
