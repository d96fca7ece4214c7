package unnamed;

import com.syveza.printPreview.PrintPreviewBaseActivity;

public final class ReloadSettingsRunnable implements Runnable {
	
	final PrintPreviewBaseActivity activity;
	
	public ReloadSettingsRunnable(PrintPreviewBaseActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The print filter is refreshed from the printer, when one is active, before the page list
	 * update runs.
	 */
	public final void run() {
		if (activity.printer != null)
			activity.printFilter = activity.printer.getPrinterSettings();
		activity.onPageListUpdated();
	}
}
