/*
 * Cancels the page generation task when the dialog it listens to is cancelled, and does nothing if
 * no task was given. The activity is only stored.
 */
package unnamed;

import android.content.DialogInterface;

import com.syveza.printPreview.PrintPreviewBaseActivity;

public final class CancelListener implements DialogInterface.OnCancelListener {
	
	final PrintPreviewBaseActivity activity;
	final PageGenerator task;
	
	public CancelListener(
			PrintPreviewBaseActivity activity,
			PageGenerator task
	) {
		this.activity = activity;
		this.task = task;
	}
	
	public final void onCancel(DialogInterface dialog) {
		if (task != null)
			task.cancel();
	}
}
