package unnamed;

import android.os.Binder;

import com.syveza.printApp.PrintQueueNotificationService;

/**
 * Local binder of PrintQueueNotificationService: the app process reaches the service object
 * through it.
 */
public final class QueueNotificationBinder extends Binder {
    private final PrintQueueNotificationService service;

    public QueueNotificationBinder(PrintQueueNotificationService service) {
        this.service = service;
    }

    public final PrintQueueNotificationService getService() {
        return this.service;
    }
}
