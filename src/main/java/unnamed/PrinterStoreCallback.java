/*
 * Receives the two load callbacks and logs a fixed message for each, only when info logging is
 * enabled. Neither callback changes any state.
 */
package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

public final class PrinterStoreCallback implements LoadCallbacks {
    final PrinterSelectionActivity activity;

    public PrinterStoreCallback(PrinterSelectionActivity printerselectionactivity) {
        activity = printerselectionactivity;
    }

    @Override
    public final void onLoadStart() {
        // The check skips building the message when logging is off.
        if (ApplicationLog.isInfoEnabled())
            ApplicationLog.logInfo((new StringBuilder()).append("Printers stored").toString());
    }

    @Override
    public final void onLoadEnd() {
        if (ApplicationLog.isInfoEnabled())
            ApplicationLog.log((new StringBuilder()).append("Failed to store printers").toString());
        return;
    }
}
