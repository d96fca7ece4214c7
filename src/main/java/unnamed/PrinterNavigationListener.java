/*
 * Switches the adapter's sort mode when an action bar navigation item is chosen.
 */
package unnamed;

import android.app.ActionBar;

import com.syveza.printApp.PrinterSelectionActivity;

public final class PrinterNavigationListener implements ActionBar.OnNavigationListener {
    final PrinterSelectionActivity activity;

    public PrinterNavigationListener(PrinterSelectionActivity printerselectionactivity) {
        activity = printerselectionactivity;
    }

    @Override
    public final boolean onNavigationItemSelected(int i, long l) {
        // The item position is used directly as the index into sortComparators, so the items must
        // be in comparator order.
        activity.getPrinterListAdapter().setSortMode(i);
        return true;
    }
}
