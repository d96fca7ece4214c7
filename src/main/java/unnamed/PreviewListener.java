/*
 * Reacts to preview events for the test page. Each ended page starts a new PageRenderTask on that
 * page, and both document end and document error release the view's job. All other events are
 * ignored.
 */
package unnamed;

import com.syveza.PrintTestPage.ui.TestPageView;
import com.syveza.printPreview.Page;

import java.util.List;

/**
 * Hands each finished page to PageRenderTask and releases the preview when
 * the document ends or fails.
 * 
 */
public final class PreviewListener extends HandlerPreviewListener {
	final TestPageView view;

	public PreviewListener(TestPageView view) {
		this.view = view;
	}

	@Override
	public final void onPageStarted(Page page) {
	}

	@Override
	public final void onPageEnded(Page page) {
		// A fresh task is created for each page because an AsyncTask instance can run only once.
		PageRenderTask renderTask = new PageRenderTask(this.view, (byte) 0);
		Page[] pages = new Page[] { page };
		renderTask.execute(pages);
	}

	@Override
	public final void onDocStarted() {
	}

	@Override
	public final void onDocEnded() {
		TestPageView.releaseJob(this.view);
	}

	@Override
	public final void onDocError() {
		TestPageView.releaseJob(this.view);
	}

	@Override
	public final void onPagesAttached(List pages, Page parent, int pageCount) {
	}
}
