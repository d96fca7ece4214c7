/*
 * Marks the start of a manual printer add by showing the activity's progress indicator and logging
 * at info level; the add result and failure tasks call dismissProgress to hide it.
 */
package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

public final class ManualPrinterAddTask implements Runnable {
	final PrinterSelectionActivity activity;
	
	public ManualPrinterAddTask (final PrinterSelectionActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void run() {
        PrinterSelectionActivity.showProgress(this.activity);

        if (ApplicationLog.isInfoEnabled()) {
        	ApplicationLog.info("Manually added printer started");
        }
    }
}
