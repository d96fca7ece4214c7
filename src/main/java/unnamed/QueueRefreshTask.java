/*
 * Runnable that reloads the print queue through the activity's static reloadQueue when run.
 */
package unnamed;

import com.syveza.activities.PrintQueueActivity;

public final class QueueRefreshTask implements Runnable {
  final PrintQueueActivity activity;

  public QueueRefreshTask(PrintQueueActivity queueActivity) {
    activity = queueActivity;
  }

  public final void run() {
    PrintQueueActivity.reloadQueue(activity);
  }

}
