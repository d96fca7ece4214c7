/*
 * Calls the client's stop when run, so a separate thread can perform it.
 */
package unnamed;

final class StopTask implements Runnable {
	final NbStatClient cache;
	
	StopTask(final NbStatClient cache) {
		this.cache = cache;
	}

	@Override
	public final void run() {
		cache.stop();
	}
}
