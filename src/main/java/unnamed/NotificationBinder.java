/*
 * Binder subclass holding the PrintNotificationService passed at construction; it declares no
 * methods of its own.
 */
package unnamed;

import android.os.Binder;

import com.syveza.printApp.PrintNotificationService;

/**
 * Local binder of PrintNotificationService.
 */
public final class NotificationBinder extends Binder {
    private final PrintNotificationService service;

    public NotificationBinder(PrintNotificationService service) {
        this.service = service;
    }
}
