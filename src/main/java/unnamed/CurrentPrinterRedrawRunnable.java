package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

final class CurrentPrinterRedrawRunnable implements Runnable {
    final PrinterListEventHandler owner;

    CurrentPrinterRedrawRunnable(PrinterListEventHandler printereventhandler) {
        owner = printereventhandler;
    }

    /**
     * Posted from onCapsUpdated. Refreshes the current printer view on the handler thread.
     */
    @Override
    public final void run() {
        PrinterSelectionActivity.redrawCurrentPrinter(owner.activity);
    }
}
