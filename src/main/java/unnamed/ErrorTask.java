/*
 * Deferred error callback: when run on the listener's handler thread, it calls onDocError.
 */
package unnamed;

final class ErrorTask implements Runnable {
	final HandlerPreviewListener owner;

	ErrorTask(HandlerPreviewListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.onDocError();
	}
}
