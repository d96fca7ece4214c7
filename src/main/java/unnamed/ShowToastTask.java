/*
 * Runnable that shows a short toast with the select-printers text, using the activity as the
 * context.
 */
package unnamed;

import android.widget.Toast;

import com.syveza.printApp.PrinterSelectionActivity;

public final class ShowToastTask implements Runnable {
	final PrinterSelectionActivity activity;
	
	public ShowToastTask (PrinterSelectionActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void run() {
		Toast.makeText(this.activity, R.string.text_select_printers, Toast.LENGTH_SHORT).show();
    }
}
