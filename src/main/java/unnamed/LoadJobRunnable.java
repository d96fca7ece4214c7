/*
 * When the printer is reachable, fetches its capabilities into the activity's print job, sends to
 * the printer, then applies the current settings. Otherwise it does nothing.
 */
package unnamed;

import com.syveza.printPreview.PrintPreviewBaseActivity;

public final class LoadJobRunnable implements Runnable {
	
	final PrintPreviewBaseActivity activity;
	
	public LoadJobRunnable(PrintPreviewBaseActivity activity) {
		this.activity = activity;
	}
	
	public final void run() {
		if ( activity.isPrinterReachable() ) {
			activity.printJob = activity.printer.getPrinterCaps();
			activity.sendToPrinter();
			PrintPreviewBaseActivity.applyCurrentSettings(activity);
		}
	}
	
}
