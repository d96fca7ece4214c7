/*
 * Forwards action-bar navigation selections to the print queue activity. The selected position is
 * stored as the activity's sort type through a static setter, and then the activity re-applies its
 * sorting.
 */
package unnamed;

import android.app.ActionBar;

import com.syveza.activities.PrintQueueActivity;

//**********************************************************
//** ActionBarNavigationListener **
//**********************************************************/
public final class ActionBarNavigationListener implements ActionBar.OnNavigationListener {
  final PrintQueueActivity activity;

  public ActionBarNavigationListener(PrintQueueActivity queueActivity) {
    activity = queueActivity;
  }

  /**
   * Returning true reports the selection as handled.
   */
  public final boolean onNavigationItemSelected(int position, long id) {
    PrintQueueActivity.setSortType(activity, position);
    activity.applySortType();

    return true;
  }

}
