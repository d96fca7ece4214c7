/*
 * Refreshes the activity's preview each time the preview it waits on reports it has finished.
 */
package unnamed;

import com.syveza.printPreview.PrintPreviewBaseActivity;

public final class PreviewRefreshCallback implements PreviewCallback {
	
	final PrintPreviewBaseActivity activity;

	public PreviewRefreshCallback(PrintPreviewBaseActivity activity) {
		this.activity = activity;
	}
	
	public final void onFinished() {
		activity.refreshPreview();
	}
}
