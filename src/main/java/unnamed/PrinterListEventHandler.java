/*
 * Turns printer list events into tasks on the activity's handler. A refresh redraws all printer
 * views, a capabilities update redraws the current printer, and an item state change is forwarded
 * with its session and flag.
 */
package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

public final class PrinterListEventHandler implements PrinterEventListener {
    final PrinterSelectionActivity activity;

    private PrinterListEventHandler(PrinterSelectionActivity printerselectionactivity) {
        activity = printerselectionactivity;
    }

    public PrinterListEventHandler(PrinterSelectionActivity printerselectionactivity, byte byte0) {
        this(printerselectionactivity);
    }

    @Override
    public final void onRefresh() {
        PrinterSelectionActivity.getHandler(activity).post(new PrinterViewsRedrawRunnable(this));
    }

    @Override
    public final void onCapsUpdated(PrinterSession printersession) {
        // The session is not passed on; the runnable redraws only the activity's current printer.
        PrinterSelectionActivity.getHandler(activity).post(new CurrentPrinterRedrawRunnable(this));
    }

    @Override
    public final void onItemStateChanged(PrinterSession printersession, boolean flag) {
        PrinterSelectionActivity.getHandler(activity).post(new PrinterChangedRunnable(this, printersession, flag));
    }
}
