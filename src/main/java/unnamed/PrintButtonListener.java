/*
 * Forwards every click to PrintTestPageActivity.performSelection for the activity given at
 * construction; the clicked view is ignored, so one instance can serve several buttons.
 */
package unnamed;

import android.view.View;

import com.syveza.PrintTestPage.ui.PrintTestPageActivity;

public final class PrintButtonListener implements View.OnClickListener {
	final PrintTestPageActivity activity;

	private PrintButtonListener(PrintTestPageActivity activity) {
		this.activity = activity;
	}

	public PrintButtonListener(PrintTestPageActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {
		PrintTestPageActivity.performSelection(this.activity);
	}
}
