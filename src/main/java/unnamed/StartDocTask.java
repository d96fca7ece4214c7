/*
 * Deferred startDoc callback posted by HandlerPreviewListener; when run on the handler's thread,
 * it calls onDocStarted.
 */
package unnamed;

final class StartDocTask implements Runnable {
	final HandlerPreviewListener owner;
	final String docName;
	final int docType;

	StartDocTask(HandlerPreviewListener owner, String docName, int docType) {
		this.owner = owner;
		this.docName = docName;
		this.docType = docType;
	}

	@Override
	public final void run() {
		HandlerPreviewListener handler = owner;
		String str = docName;
		int type = docType;
		handler.onDocStarted();
	}
}
