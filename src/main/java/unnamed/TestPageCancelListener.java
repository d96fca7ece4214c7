/*
 * Reacts to the cancel of the dialog it is set on. When logging is enabled it records that the
 * test page was taken as rejected, and then it always has the activity restore its current
 * printer.
 */
package unnamed;

import android.content.DialogInterface;

import com.syveza.printApp.PrinterSelectionActivity;

public final class TestPageCancelListener implements android.content.DialogInterface.OnCancelListener {
    final PrinterSelectionActivity activity;

    public TestPageCancelListener(PrinterSelectionActivity printerselectionactivity) {
        activity = printerselectionactivity;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        if (ApplicationLog.isLogEnabled())
            ApplicationLog.log("Print test page cancelled, assuming user has rejected the test page quality");
        PrinterSelectionActivity.restoreCurrentPrinter(activity);
    }
}
