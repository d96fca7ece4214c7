/*
 * Passes a printer state change, with the flag from onItemStateChanged, to the activity on the
 * handler's thread.
 */
package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

final class PrinterChangedRunnable implements Runnable {
    final PrinterListEventHandler owner;
    final PrinterSession printer;
    /**
     * Forwarded unchanged to onPrinterStateChanged.
     */
    final boolean showDialog;

    PrinterChangedRunnable(PrinterListEventHandler printereventhandler, PrinterSession printersession, boolean flag) {
        owner = printereventhandler;
        printer = printersession;
        showDialog = flag;
    }

    @Override
    public final void run() {
        PrinterSelectionActivity.onPrinterStateChanged(owner.activity,printer,showDialog);
    }
}
