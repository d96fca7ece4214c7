/*
 * Runs after discovery ends and tells the activity through printerCountChanged, on the handler's
 * thread.
 */
package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

final class SearchStartedRunnable implements Runnable {
    final PrinterSearchEventHandler owner;

    SearchStartedRunnable(PrinterSearchEventHandler printersearcheventhandler) {
        owner = printersearcheventhandler;
    }

    @Override
    public final void run() {
        PrinterSelectionActivity.printerCountChanged(owner.activity);
    }
}
