/*
 * When search closes, drops the adapter's filter so that the full job list shows again.
 */
package unnamed;

import com.syveza.activities.PrintQueueActivity;

public final class SearchCloseListener implements CloseListener {
  final PrintQueueActivity activity;

  public SearchCloseListener(PrintQueueActivity queueActivity) {
    activity = queueActivity;
  }

  public final boolean onClose() {
    activity.getQueueAdapter().clearFilter();
    return false;
  }

}
