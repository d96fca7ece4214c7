package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

final class ScanFailedRunnable implements Runnable {
    final PrinterAddEventHandler owner;

    ScanFailedRunnable(PrinterAddEventHandler printerupdateeventhandler) {
        owner = printerupdateeventhandler;
    }

    /**
     * Posted from onStart, so this update runs when an add attempt begins.
     */
    @Override
    public final void run() {
        PrinterSelectionActivity.postPrintersUpdated(owner.activity);
    }
}
