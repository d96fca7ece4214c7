/*
 * Forwards printer discovery events to the activity's handler: each found printer goes to
 * onPrinterUpdated, and the end of discovery goes to printerCountChanged.
 */
package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

public final class PrinterSearchEventHandler implements PrinterSearchListener {
    final PrinterSelectionActivity activity;

    private PrinterSearchEventHandler(PrinterSelectionActivity printerselectionactivity) {
        activity = printerselectionactivity;
    }

    public PrinterSearchEventHandler(PrinterSelectionActivity printerselectionactivity, byte byte0) {
        this(printerselectionactivity);
    }

    @Override
    public final void onPrinterFound(PrinterSession printersession) {
        // The session is captured in the runnable, so the handler later delivers this exact
        // printer.
        PrinterSelectionActivity.getHandler(activity).post(new PrinterFoundRunnable(this, printersession));
    }

    @Override
    public final void onDiscoveryDone() {
        PrinterSelectionActivity.getHandler(activity).post(new SearchStartedRunnable(this));
    }
}
