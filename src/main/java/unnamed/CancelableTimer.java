package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One-shot timer: calls listener.timedOut() once, after delayMillis, unless cancel() came first.
 * Runs on its own daemon thread.
 */
public final class CancelableTimer {
    private final Timer timer = new Timer("CancelableTimer", true);

    public CancelableTimer(final ConnectionListener listener, long delayMillis) {
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                listener.timedOut();
            }
        }, Math.max(0, delayMillis));
    }

    public void cancel() {
        this.timer.cancel();
    }
}
