/*
 * Moves preview document callbacks onto one thread. Each PreviewDocumentListener method, which may
 * be called from any thread, wraps its arguments in a small Runnable and posts it to a Handler.
 * That task later calls the matching abstract on... method, so subclasses implement only those
 * methods, and they run in posting order on the handler's thread.
 */
package unnamed;

import android.os.Handler;

import com.syveza.printPreview.Page;

import java.util.List;

public abstract class HandlerPreviewListener implements PreviewDocumentListener {
	private final Handler mHandler;

	public HandlerPreviewListener() {
		// The no-argument Handler binds to the Looper of the thread that constructs it, so the
		// listener must be built on a thread that has one.
		mHandler = new Handler();
	}

	@Override
	public final void startDoc(String docName, int docType) {
		mHandler.post(new StartDocTask(this, docName, docType));
	}

	@Override
	public final void startPage(Page page) {
		mHandler.post(new StartPageTask(this, page));
	}

	@Override
	public final void endPage(Page page) {
		mHandler.post(new EndPageTask(this, page));
	}

	@Override
	public final void endDoc() {
		mHandler.post(new EndDocTask(this));
	}

	@Override
	public final void error() {
		mHandler.post(new ErrorTask(this));
	}

	@Override
	public final void attach(List pages, Page page, int index) {
		mHandler.post(new AttachTask(this, pages, page, index));
	}

	public abstract void onDocStarted();

	public abstract void onPageStarted(Page page);

	public abstract void onPageEnded(Page page);

	public abstract void onDocEnded();

	public abstract void onDocError();

	public abstract void onPagesAttached(List pages, Page page, int index);
}
