/*
 * Wraps HitDispatcher.dispatch in a Runnable so the dispatcher can post it to a Handler.
 */
package unnamed;

final class DispatchTask implements Runnable {
    final HitDispatcher hitDispatcher;

    DispatchTask(HitDispatcher hitDispatcher) {
        this.hitDispatcher = hitDispatcher;
    }

    @Override
    public final void run() {
        hitDispatcher.dispatch();
    }
}
