/*
 * Runnable that calls the cache's load with its saved argument, so the load can be posted to
 * another thread.
 */
package unnamed;

final class ValueTaskRunnable implements Runnable {
    final LoadingCache cache;
    final Object arg;

    ValueTaskRunnable(LoadingCache cache2, Object arg2) {
        this.cache = cache2;
        this.arg = arg2;
    }

    @Override
    public final void run() {
        this.cache.load(this.arg);
    }
}
