/*
 * Holds the page from an endPage callback and, when run on the listener's handler thread, passes
 * it to onPageEnded.
 */
package unnamed;

import com.syveza.printPreview.Page;

final class EndPageTask implements Runnable {
	final HandlerPreviewListener owner;
	final Page page;

	EndPageTask(HandlerPreviewListener owner, Page page) {
		this.owner = owner;
		this.page = page;
	}

	@Override
	public final void run() {
		owner.onPageEnded(page);
	}
}
