/*
 * Hands a printer found by discovery to the activity's onPrinterUpdated on the handler's thread,
 * using the session captured at post time.
 */
package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

final class PrinterFoundRunnable implements Runnable {
    final PrinterSearchEventHandler owner;
    final PrinterSession printer;

    PrinterFoundRunnable(PrinterSearchEventHandler printersearcheventhandler, PrinterSession printersession) {
        owner = printersearcheventhandler;
        printer = printersession;
    }

    @Override
    public final void run() {
        PrinterSelectionActivity.onPrinterUpdated(owner.activity,printer);
    }
}
