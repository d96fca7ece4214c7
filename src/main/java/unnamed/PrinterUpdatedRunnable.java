package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

final class PrinterUpdatedRunnable implements Runnable {
    final PrinterUpdateEventHandler owner;
    final PrinterSession printer;

    PrinterUpdatedRunnable(PrinterUpdateEventHandler printerupdateeventhandler, PrinterSession printersession) {
        owner = printerupdateeventhandler;
        printer = printersession;
    }

    /**
     * Runs on the activity's handler with the session reported by onAdded.
     */
    @Override
    public final void run() {
        PrinterSelectionActivity.postPrinterChanged(owner.activity,printer);
    }
}
