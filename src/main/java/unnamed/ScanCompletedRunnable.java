package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

final class ScanCompletedRunnable implements Runnable {
    final PrinterAddEventHandler owner;

    ScanCompletedRunnable(PrinterAddEventHandler printerupdateeventhandler) {
        owner = printerupdateeventhandler;
    }

    /**
     * Posted from onUnsupported. The activity's status UI update runs on its handler.
     */
    @Override
    public final void run() {
        PrinterSelectionActivity.postPrinterStatus(owner.activity);
    }
}
