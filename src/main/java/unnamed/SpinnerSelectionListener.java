/*
 * Maps spinner positions to adapter sorts: 0 sorts by name, 1 by date, and every other position by
 * size.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syveza.activities.PrintQueueActivity;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
  final PrintQueueActivity activity;

  public SpinnerSelectionListener(PrintQueueActivity queueActivity) {
    activity = queueActivity;
  }

  public final void onItemSelected(AdapterView parent, View view, int position,
      long id) {
    // This order differs from the adapter's sortMode numbers, where 2 is size and 3 is date.
    int selected = position;
    if (selected == 0) {
      activity.getQueueAdapter().sortByName();
    } else {
      if (selected == 1) {
        activity.getQueueAdapter().sortByDate();
      } else {
        activity.getQueueAdapter().sortBySize();
      }
    }
  }

  public final void onNothingSelected(AdapterView parent) {

  }

}
