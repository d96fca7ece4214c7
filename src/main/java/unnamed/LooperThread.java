/*
 * Handler thread that lets callers post work to its own looper, and to the thread that created it.
 * runOnLooper blocks until onLooperPrepared has built the looper handler, so a post right after
 * start is not lost.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public class LooperThread extends HandlerThread {
    private Handler handler;
    private final Object lock = new Object();
    /**
     * Bound to the creating thread's looper, so that thread must have one.
     */
    private final Handler mainHandler = new Handler();

    public LooperThread(String name) {
        super(name);
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        synchronized (this.lock) {
            // Created on this thread, so it is tied to this thread's looper.
            this.handler = new Handler();
            this.lock.notifyAll();
        }
    }

    protected final void runOnLooper(Runnable runnable) {
        synchronized (this.lock) {
            while (this.handler == null) {
                try {
                    this.lock.wait();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and drops the runnable without posting it.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
        if (this.handler != null) {
            this.handler.post(runnable);
        }
    }

    protected final void postToMain(Runnable task) {
        this.mainHandler.post(task);
    }
}
