/*
 * Finishes a manual printer add by hiding progress and calling onPrinterAdded. It then selects the
 * printer if its connection reports online, or shows the same failure toast as
 * AddPrinterFailedTask if not.
 */
package unnamed;

import android.widget.Toast;

import com.syveza.printApp.PrinterSelectionActivity;

public final class AddPrinterResultTask implements Runnable {
	final PrinterSelectionActivity activity;
	final PrinterSession printer;
	
	public AddPrinterResultTask (final PrinterSelectionActivity activity, final PrinterSession printer) {
		this.activity = activity;
		this.printer = printer;
	}
	
    @Override
    public final void run() {
        PrinterSelectionActivity.dismissProgress(this.activity);
        this.activity.onPrinterAdded();

        // onPrinterAdded has already run at this point, so it fires for offline printers too.
        if (this.printer.getPrinterConnection().isOnline()) {
            if (ApplicationLog.isDebugEnabled()) {
                // %S upper-cases the connection's string form in the log line.
                ApplicationLog.debug(String.format("Manually added printer: %S", this.printer.getPrinterConnection().toString()));
            }

            PrinterSelectionActivity.selectUpdatedPrinter(this.activity, this.printer);
        }
        else {
            Toast.makeText(this.activity.getBaseContext(), R.string.toast_addprinter_failed, Toast.LENGTH_LONG).show();
        }
    }
}
