/*
 * Maps the sort spinner's selection onto the printer list's sort mode; when nothing is selected,
 * the current mode stays unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syveza.printApp.PrinterSelectionActivity;

public final class PrinterSpinnerListener implements AdapterView.OnItemSelectedListener {
	final PrinterSelectionActivity activity;

	public PrinterSpinnerListener (PrinterSelectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position is passed unchanged, so the spinner's entries must follow the adapter's
		// mode numbering; the third entry selects mode 2.
		activity.getPrinterListAdapter().setSortMode(position);
	}

	// Ignore this.
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {}
}
