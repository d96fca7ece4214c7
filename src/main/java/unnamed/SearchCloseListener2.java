package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

public final class SearchCloseListener2 implements CloseListener {
	final PrinterSelectionActivity activity;

	public SearchCloseListener2(PrinterSelectionActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Closing search clears the filter so the full printer list shows again.
	 */
	@Override
	public final boolean onClose() {
		activity.getPrinterListAdapter().resetFilter();
		return false;
	}
}
