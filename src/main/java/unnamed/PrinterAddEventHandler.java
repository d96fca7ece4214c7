/*
 * Turns printer-add events into tasks posted on the activity's handler, so every outcome (start,
 * success, unsupported, failure) is handled on that handler's thread in the order posted. Each
 * method only posts; none touches the activity directly.
 */
package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

public final class PrinterAddEventHandler implements PrinterAddListener {
    final PrinterSelectionActivity activity;

    private PrinterAddEventHandler(PrinterSelectionActivity printerselectionactivity) {
        activity = printerselectionactivity;
    }

    public PrinterAddEventHandler(PrinterSelectionActivity printerselectionactivity, byte byte0) {
        this(printerselectionactivity);
    }

    @Override
    public final void onAdded(PrinterSession printersession) {
        PrinterSelectionActivity.getHandler(activity).post(new PrinterUpdatedRunnable(this, printersession));
    }

    @Override
    public final void onUnsupported() {
        PrinterSelectionActivity.getHandler(activity).post(new PrinterUnsupportedRunnable(this));
    }

    @Override
    public final void onFailed(int i) {
        // The failure int is passed through unchanged and stored in the runnable's position field.
        PrinterSelectionActivity.getHandler(activity).post(new PrinterAddFailedRunnable(this,i));
    }

    @Override
    public final void onStart() {
        PrinterSelectionActivity.getHandler(activity).post(new PrinterAddStartedRunnable(this));
    }
}
