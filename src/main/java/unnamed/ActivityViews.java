/*
 * Holds the test-page screen's widget references and manages one progress dialog, which
 * showProgress builds for the activity and dismissProgress closes.
 */
package unnamed;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syveza.PrintTestPage.ui.PrintTestPageActivity;
import com.syveza.PrintTestPage.ui.TestPageView;
import com.syveza.printApp.ui.CustomProgressDialog;

public final class ActivityViews {
	public CustomProgressDialog progressDialog;
	public RadioGroup printGroup;
	public RadioButton firstRadio;
	public RadioButton secondRadio;
	public TestPageView pageView;
	final PrintTestPageActivity activity;

	private ActivityViews(PrintTestPageActivity host) {
		this.activity = host;
	}

	public ActivityViews(PrintTestPageActivity host, byte unused) {
		this(host);
	}

	public final void dismissProgress() {
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
			// Cleared so that a second dismissProgress call does nothing.
			this.progressDialog = null;
		}
	}

	public final void showProgress() {
		// Sets the dialog's message and its owner activity but does not show it, and it overwrites
		// any earlier dialog reference.
		this.progressDialog = new CustomProgressDialog(this.activity);
		this.progressDialog.setMessage(this.activity.getString(2131296694));
		this.progressDialog.setOwnerActivity(this.activity);
	}
}
