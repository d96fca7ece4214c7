/*
 * Passes a newly added printer session to the activity's postPrinterChanged, on the handler's
 * thread.
 */
package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

final class PrinterUpdatedRunnable implements Runnable {
    final PrinterAddEventHandler owner;
    /**
     * Set when onAdded posts this task.
     */
    final PrinterSession printer;

    PrinterUpdatedRunnable(PrinterAddEventHandler printerupdateeventhandler, PrinterSession printersession) {
        owner = printerupdateeventhandler;
        printer = printersession;
    }

    @Override
    public final void run() {
        PrinterSelectionActivity.postPrinterChanged(owner.activity,printer);
    }
}
