/*
 * Receives a change notification and defers the printer list refresh to the activity's handler
 * instead of running it on the caller's thread.
 */
package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

public final class CurrentPrinterChangeHandler implements ChangeListener {
    final PrinterSelectionActivity activity;

    private CurrentPrinterChangeHandler(PrinterSelectionActivity printerselectionactivity) {
        activity = printerselectionactivity;
    }

    /**
     * The byte argument is ignored; it only selects this constructor.
     */
    public CurrentPrinterChangeHandler(PrinterSelectionActivity printerselectionactivity, byte byte0) {
        this(printerselectionactivity);
    }

    @Override
    public final void onChanged() {
        PrinterSelectionActivity.getHandler(activity).post(new CurrentPrinterChangeRunnable(this));
    }
}
