/*
 * Relays onChanged to the activity by posting a UiUpdateTask through runOnUiThread, so the
 * notification reaches the activity on its UI thread.
 */
package unnamed;

import com.syveza.PrintTestPage.ui.PrintTestPageActivity;

public final class ActivityCallback implements UiCallback {
	final PrintTestPageActivity activity;

	private ActivityCallback(PrintTestPageActivity printTestPageActivity) {
		this.activity = printTestPageActivity;
	}

	public ActivityCallback(PrintTestPageActivity printTestPageActivity, byte unused) {
		this(printTestPageActivity);
	}

	@Override
	public final void onChanged() {
		this.activity.runOnUiThread(new UiUpdateTask(this));
	}
}
