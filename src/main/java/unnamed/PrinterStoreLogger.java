/*
 * Load callbacks that only write info-level log lines: onLoadStart logs "Printers stored" and
 * onLoadEnd logs "Failed to store printers", each skipped when info logging is off.
 */
package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

public final class PrinterStoreLogger implements LoadCallbacks {
	final PrinterSelectionActivity activity;
	
	public PrinterStoreLogger (final PrinterSelectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onLoadStart() {
		if (ApplicationLog.isInfoEnabled()) {
			ApplicationLog.info("Printers stored");
		}
	}

	@Override
	public final void onLoadEnd() {
		if (ApplicationLog.isInfoEnabled()) {
			ApplicationLog.info("Failed to store printers");
		}
	}
}
