/*
 * Wraps the activity's onPreviewReady call in a Runnable so it can be posted and run later.
 */
package unnamed;

import com.syveza.printPreview.PrintPreviewBaseActivity;

public final class UpdateViewRunnable implements Runnable {

	final PrintPreviewBaseActivity activity;
	
	public UpdateViewRunnable(PrintPreviewBaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.onPreviewReady();
	}
	
}
