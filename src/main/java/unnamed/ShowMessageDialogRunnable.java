/*
 * Shows a cancelable two-button dialog, owned by the activity, with the given title and message,
 * but only while the activity has a page list. Otherwise the message is dropped.
 */
package unnamed;

import com.syveza.printApp.ui.TwoButtonMessageDialog;
import com.syveza.printPreview.PrintPreviewBaseActivity;

public final class ShowMessageDialogRunnable implements Runnable {

	final PrintPreviewBaseActivity activity;
	final CharSequence title;
	final CharSequence message;
	
	public ShowMessageDialogRunnable(
			PrintPreviewBaseActivity activity,
			CharSequence title,
			CharSequence message
	) {
		this.activity = activity;
		this.title = title;
		this.message = message;
	}
	
	public final void run() {
		if (activity.hasPageList()) {
			TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(activity);
			dialog.setOwnerActivity(activity);
			dialog.setTitle(title);
			dialog.setMessage(message);
			dialog.setCancelable(true);
			dialog.show();
		}
	}
}
