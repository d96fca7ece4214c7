/*
 * Carries an attach callback's page list, page and index so HandlerPreviewListener can replay it
 * later on its handler's thread; run passes all three unchanged to onPagesAttached.
 */
package unnamed;

import com.syveza.printPreview.Page;

import java.util.List;

final class AttachTask implements Runnable {
	final HandlerPreviewListener owner;
	final List pages;
	final Page page;
	final int index;

	AttachTask(HandlerPreviewListener owner, List pages, Page page, int index) {
		this.owner = owner;
		this.pages = pages;
		this.page = page;
		this.index = index;
	}

	@Override
	public final void run() {
		owner.onPagesAttached(pages, page, index);
	}
}
