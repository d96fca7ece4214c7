/*
 * Reports a failed printer add that carries a reason code. It hides the progress indicator and
 * shows a short toast, but does not call onPrinterAdded as AddPrinterFailedTask does.
 */
package unnamed;

import android.widget.Toast;

import com.syveza.printApp.PrinterSelectionActivity;

public final class AddPrinterFailureTask implements Runnable {
	final PrinterSelectionActivity activity;
	final int reason;
	
	public AddPrinterFailureTask (final PrinterSelectionActivity activity, final int reason) {
		this.activity = activity;
		this.reason = reason;
	}
	
    @Override
    public final void run() {
        PrinterSelectionActivity.dismissProgress(this.activity);

        // Checked first so the String.format call is skipped when debug logging is off.
        if (ApplicationLog.isDebugEnabled()) {
        	ApplicationLog.debug(String.format("Failed to add printer with reason: %d", this.reason));
        }

        Toast.makeText(this.activity.getBaseContext(), 2131296676, Toast.LENGTH_SHORT).show();
    }
}
