/*
 * Reports an unsupported printer to the activity through postPrinterStatus, on the handler's
 * thread.
 */
package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

final class PrinterUnsupportedRunnable implements Runnable {
    final PrinterAddEventHandler owner;

    PrinterUnsupportedRunnable(PrinterAddEventHandler printerupdateeventhandler) {
        owner = printerupdateeventhandler;
    }

    @Override
    public final void run() {
        PrinterSelectionActivity.postPrinterStatus(owner.activity);
    }
}
