/*
 * Filters the print queue adapter on every query change as well as on submit. Each call uses a new
 * QueryFilter from getFilter, and both callbacks return false.
 */
package unnamed;

import com.syveza.activities.PrintQueueActivity;

public final class SearchQueryListener implements QueryTextListener {
  final PrintQueueActivity activity;

  public SearchQueryListener(PrintQueueActivity queueActivity) {
    activity = queueActivity;
  }

  public final boolean onQueryTextSubmit(String query) {
    PrintQueueAdapter queueAdapter = activity.getQueueAdapter();
    queueAdapter.getFilter().filter(query);
    return false;
  }

  public final boolean onQueryTextChange(String query) {
    PrintQueueAdapter adapter = activity.getQueueAdapter();
    adapter.getFilter().filter(query);
    return false;
  }

}
