/*
 * Posted when adding a printer fails: hides the activity's progress indicator, calls the same
 * onPrinterAdded hook as AddPrinterResultTask, then shows a long failure toast.
 */
package unnamed;

import android.widget.Toast;

import com.syveza.printApp.PrinterSelectionActivity;

public final class AddPrinterFailedTask implements Runnable {
	final PrinterSelectionActivity activity;
	
	public AddPrinterFailedTask (final PrinterSelectionActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void run() {
        PrinterSelectionActivity.dismissProgress(this.activity);
        this.activity.onPrinterAdded();
        Toast.makeText(this.activity.getBaseContext(),
                R.string.toast_addprinter_failed, Toast.LENGTH_LONG).show();
    }
}
