/*
 * Runnable that runs CacheIndex.loadIndex on the thread the CacheIndex constructor starts.
 */
package unnamed;

final class CacheLoader implements Runnable {
    final CacheIndex owner;

	CacheLoader(CacheIndex index) {
		this.owner = index;
	}

	@Override
	public final void run() {
		this.owner.loadIndex();
	}
}
