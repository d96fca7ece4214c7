/*
 * Reports the start of a printer add to the activity through postPrintersUpdated, on the handler's
 * thread.
 */
package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

final class PrinterAddStartedRunnable implements Runnable {
    final PrinterAddEventHandler owner;

    PrinterAddStartedRunnable(PrinterAddEventHandler printerupdateeventhandler) {
        owner = printerupdateeventhandler;
    }

    @Override
    public final void run() {
        PrinterSelectionActivity.postPrintersUpdated(owner.activity);
    }
}
