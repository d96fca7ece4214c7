/*
 * Click handler holding an UnsupportedPrinterDialog. It launches the test-page activity for the
 * printer currently shown in the activity's printer view, then dismisses that dialog.
 */
package unnamed;

import android.view.View;

import com.syveza.PrintTestPage.ui.PrintTestPageActivity;
import com.syveza.printApp.PrinterSelectionActivity;
import com.syveza.printApp.ui.UnsupportedPrinterDialog;

public final class TestPageClickListener implements View.OnClickListener {
	final PrinterSelectionActivity activity;
	final UnsupportedPrinterDialog dialog;
	
	public TestPageClickListener (final PrinterSelectionActivity activity, final UnsupportedPrinterDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
    @Override
    public final void onClick(View v) {
    	// Request code 1 identifies this launch when its result returns to the activity's
    	// onActivityResult.
    	this.activity.startActivityForResult(PrintTestPageActivity.createIntent(activity, PrinterSelectionActivity.getCurrentPrinterView(activity).getPrinterConnection()), 1);
    	
    	dialog.dismiss();
    }
}
