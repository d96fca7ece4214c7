/*
 * When the search closes, resets the printer list adapter's filter and returns false from onClose.
 */
package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

public final class PrinterSearchCloseListener implements CloseListener {
	final PrinterSelectionActivity activity;

	public PrinterSearchCloseListener(PrinterSelectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onClose() {
		activity.getPrinterListAdapter().resetFilter();
		return false;
	}
}
