/*
 * Runs on the activity's handler and refreshes its printer list after a change reported to the
 * owning handler.
 */
package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

final class CurrentPrinterChangeRunnable implements Runnable {
    final CurrentPrinterChangeHandler owner;

    CurrentPrinterChangeRunnable(CurrentPrinterChangeHandler scanfinishedhandler) {
        owner = scanfinishedhandler;
    }

    @Override
    public final void run() {
        PrinterSelectionActivity.refreshList(owner.activity);
    }
}
