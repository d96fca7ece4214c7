/*
 * Turns print preview job events into updates of the activity's page list and preview view. Each
 * page start adds a pending entry and raises the activity's page count. The matching page end, or
 * the document end, replaces that entry with the job's image, or drops the entry when the job has
 * no image. onPagesAttached replays pages a job has already produced, then applies the job's
 * position result. Every event handler returns at once when the activity has no page list.
 */
package unnamed;

import com.syveza.printPreview.Page;
import com.syveza.printPreview.PrintPreviewBaseActivity;
import com.syveza.printPreview.SkiaImage;
import com.syveza.printPreview.ui.PrintPreviewImage;

import java.util.List;

/**
 * Receives page notifications and forwards them to the activity.
 */
public final class PreviewJobListener extends HandlerPreviewListener {
	
	/**
	 * Set by onPageStarted and cleared by finishPage, so a page is finished at most once even when
	 * both page end and document end arrive. onDocError reads it to tell whether a page was left
	 * open.
	 */
	private boolean pageStarted;
	final PrintPreviewBaseActivity activity;

	public PreviewJobListener(PrintPreviewBaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDocStarted() {
		if (!activity.hasPageList())
			return;
		
		if(ApplicationLog.isDebugEnabled())
			ApplicationLog.debug("PreviewJobListenerAdapter_docStart()");
		
		activity.setProgressBarIndeterminateVisibility(true);
		activity.pageCount = 0;
		activity.isFinished = false;
	}

	@Override
	public final void onPageStarted(Page mPage) {
		if (!activity.hasPageList())
			return;
		
		if ( ApplicationLog.isDebugEnabled() )
			ApplicationLog.debug("PreviewJobListenerAdapter_pageStart()");
		
		activity.pageListView.addPendingPage(mPage.getPageSize());
		activity.pageCount++;
		pageStarted = true;
	}
	
	@Override
	public final void onPageEnded(Page page) {
		if (!activity.hasPageList())
			return;

		if ( ApplicationLog.isDebugEnabled() )
			ApplicationLog.debug("PreviewJobListenerAdapter_pageEnd()");
		
		finishPage();
	}
	
	@Override
	public final void onDocEnded() {
		if (!activity.hasPageList())
			return;

		if ( ApplicationLog.isDebugEnabled() )
			ApplicationLog.debug("PreviewJobListenerAdapter_docEnd()");
		
		finishPage();

		// The job's own count replaces the tally that onPageStarted kept.
		activity.previewPageView.setTotalPages(activity.retainedState.getJob().getCount());
		activity.pageCount = activity.retainedState.getJob().getCount();
		
		activity.isFinished = true;
		activity.previewPageView.invalidate();
		activity.validatePageRange();
		activity.setProgressBarIndeterminateVisibility(false);
	}

	@Override
	public final void onDocError() {
		if ( !activity.hasPageList() )
			return;

		if ( ApplicationLog.isDebugEnabled() )
			ApplicationLog.debug("PreviewJobListenerAdapter_docError()");
		
		activity.setProgressBarIndeterminateVisibility(false);
		// With no page open, the content view is hidden and the error flag is set. An open page
		// leaves the shown content in place.
		if ( !pageStarted ) {
			activity.previewPageView.hideContent();
			activity.hasError = true;
		} 
		activity.isFinished = true;
		
		// check if the last page image is null and remove the entry
		int idx = activity.pageListView.getPageCount();
		SkiaImage lastImg = activity.retainedState.getJob().getImageAt(idx);
		if(lastImg == null)
			activity.pageListView.removePendingImage();
		
		PrintPreviewBaseActivity.showMessage(
				activity,
				activity.getString(R.string.message_title_error),
				activity.getText(R.string.message_printing_failed)
		);
	}

	private void finishPage() {
		if(pageStarted) {
			pageStarted = false;
			// The list's current page count serves as the job image index of the page that just
			// ended.
			int idx = activity.pageListView.getPageCount();
			
			SkiaImage image = activity.retainedState.getJob().getImageAt(idx);
			if(image != null) {
				activity.pageListView.addImage(
					new PrintPreviewImage(image, idx)
				);
			}
			else {
				activity.pageListView.removePendingImage();
			}
			
			// check if selected pages have arrived
			switch (activity.pageRangeType) {
				case 2:
					if (activity.pageRangeDialog.hasValidRange()) {
						activity.pageListView.setSelectedRange(activity.pageRangeDialog.getPageNumbers());
						break;
					}
					activity.pageListView.selectAll();
					activity.pageRangeType = 0;
					activity.refreshRangeView();
					break;
			}
		}
	}
	
	@Override
	public final void onPagesAttached(List pages, Page currentPage, int posResult) {
		// Replays only while the activity has a page list and the job has not yet finished.
		if (!(activity.hasPageList() && !activity.isFinished))
			return;

		PreviewPageAdapter retainedList = activity.retainedState.getLayout();
		
		// Saved before the replay and restored after it.
		int selIdx = retainedList.getSelectedIndex();
		
		// Resets the activity's page count and finished flag before the pages are replayed.
		onDocStarted();
		
		int n = pages.size();
		for (int i = 0; i < n; i++) {
			int count = retainedList.getCount();
			Page p = (Page) pages.get(i);
			// Existing entries are kept unless they are pending or lack an image; those are
			// removed and rebuilt from the page. Pages past the end of the list are appended.
			if( i < count ) {
				//remove intermediate entry and re-add the page..
				PrintPreviewImage img = (PrintPreviewImage) retainedList.getItem(i);
				if (img.pending || img.skiaImage == null) {
					retainedList.remove(img);
					onPageStarted(p);
					onPageEnded(p);
				}
			}
			else {
				onPageStarted(p);
				onPageEnded(p);
			}
		}
		
		// Restore selected item
		retainedList.setSelectedPage(selIdx, false);
		
		// 0 reopens currentPage as pending when there is one, 1 runs the document end, 2 runs the
		// error handling, and any other value changes nothing.
		switch(posResult){
		case 0:
			if(currentPage != null)
				onPageStarted(currentPage);
			break;
		case 1:
			onDocEnded();
			break;
		case 2:
			onDocError();
			break;
		default:
			break;
		}
		retainedList.notifyDataSetChanged();
		activity.previewPageView.invalidate();
	}

}
