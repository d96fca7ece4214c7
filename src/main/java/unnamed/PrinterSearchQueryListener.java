/*
 * Feeds the search text into the printer list adapter's filter both on submit and on every text
 * change, so the list follows the query as it is typed. Both callbacks return false.
 */
package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

public final class PrinterSearchQueryListener implements QueryTextListener {
	final PrinterSelectionActivity activity;
	
	public PrinterSearchQueryListener (PrinterSelectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onQueryTextSubmit(String query) {
		this.activity.getPrinterListAdapter().getFilter().filter(query);

		return false;
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		this.activity.getPrinterListAdapter().getFilter().filter(newText);

		return false;
	}
}
