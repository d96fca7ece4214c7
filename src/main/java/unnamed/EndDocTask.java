/*
 * Deferred endDoc callback: when run on the listener's handler thread, it calls onDocEnded.
 */
package unnamed;

final class EndDocTask implements Runnable {
	final HandlerPreviewListener owner;

	EndDocTask(HandlerPreviewListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.onDocEnded();
	}
}
