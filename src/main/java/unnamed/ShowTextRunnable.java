/*
 * When run, replaces the text of the activity's progress dialog with the given message, for
 * example after being posted from a worker.
 */
package unnamed;

import com.syveza.printPreview.PrintPreviewBaseActivity;

public final class ShowTextRunnable implements Runnable {
	
	final PrintPreviewBaseActivity activity;
	final String text;
	
	public ShowTextRunnable(PrintPreviewBaseActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}
	
	public void run() {
		PrintPreviewBaseActivity.getProgressDialog(activity).setMessage(text);
	}

}
