package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

final class PrinterRemovedRunnable implements Runnable {
    final PrinterListEventHandler owner;

    PrinterRemovedRunnable(PrinterListEventHandler printereventhandler) {
        owner = printereventhandler;
    }

    /**
     * Posted from onItemSelected. Refreshes the current printer view on the handler thread.
     */
    @Override
    public final void run() {
        PrinterSelectionActivity.redrawCurrentPrinter(owner.activity);
    }
}
