/*
 * Holds the page from a startPage callback and, when run on the listener's handler thread, passes
 * it to onPageStarted.
 */
package unnamed;

import com.syveza.printPreview.Page;

final class StartPageTask implements Runnable {
	final HandlerPreviewListener owner;
	final Page page;

	StartPageTask(HandlerPreviewListener owner, Page page) {
		this.owner = owner;
		this.page = page;
	}

	@Override
	public final void run() {
		owner.onPageStarted(page);
	}
}
