/*
 * Reacts to page generation events by updating or closing the activity's progress dialog.
 * onPageGenerated records the page total, so each later onPageRendered status reads as done of
 * total, for example 3 of 10. Cancel and error also release the print file, and error then shows a
 * message naming it. Retry closes the dialog and resubmits the pending settings.
 */
package unnamed;

import com.syveza.printPreview.PrintPreviewBaseActivity;

public final class DialogCallbacks implements GenerationListener {
	
	final PrintPreviewBaseActivity activity;
	/**
	 * Set only by onPageGenerated. Until that call it stays 0, so earlier onPageRendered statuses
	 * show a total of zero.
	 */
	private int pageCount;
	
	public DialogCallbacks(PrintPreviewBaseActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Cancel and failure both dismiss the progress dialog and release the print file.
	 */
	public final void onCancelled() {
		PrintPreviewBaseActivity.getProgressDialog(activity).dismiss();
		activity.printFile.release();
	}

	public final void onRetry() {
		//close current progressdialog
		PrintPreviewBaseActivity.getProgressDialog(activity).dismiss();
		PrintPreviewBaseActivity.submitJob(activity, PrintPreviewBaseActivity.getPendingSettings(activity));
	}

	public final void onError() {
		PrintPreviewBaseActivity.getProgressDialog(activity).dismiss();
		activity.printFile.release();
		PrintPreviewBaseActivity.showMessage(
			activity,
			activity.getString(R.string.message_title_error),
			activity.getString(R.string.message_pdf_generation_error, activity.printFile.getFileName(0))
		);
	}

	/**
	 * The first status always starts at 0 of nPages.
	 */
	public final void onPageGenerated(int nPages) {
		pageCount = nPages;
		PrintPreviewBaseActivity.showStatus(activity,
				activity.getString(R.string.status_generation_progress, 0, nPages, activity.printFile.getFileName(0)));
	}

	public final void onPageRendered(int nPages) {
		PrintPreviewBaseActivity.showStatus(
				activity,
				activity.getString(
						R.string.status_generation_progress,nPages, pageCount,
						activity.printFile.getFileName(0)
				));
	}

}
