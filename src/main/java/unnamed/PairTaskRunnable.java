/*
 * Runnable that passes its two saved objects to the cache's store method when run, so that call
 * can be posted to another thread.
 */
package unnamed;

final class PairTaskRunnable implements Runnable {
    final LoadingCache cache;
    final Object first;
    final Object second;

    PairTaskRunnable(LoadingCache cache2, Object first2, Object second2) {
        this.cache = cache2;
        this.first = first2;
        this.second = second2;
    }

    @Override
    public final void run() {
        this.cache.store(this.first, this.second);
    }
}
