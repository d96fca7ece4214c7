/*
 * Hands the bound queue notification service to PrintAppImpl. On connect it stores the service
 * only when the binder is a QueueNotificationBinder; on disconnect it clears the field, so job
 * events stop being forwarded.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PrintQueueServiceConnection implements ServiceConnection {

   final PrintAppImpl app;

   PrintQueueServiceConnection(PrintAppImpl app) {
      this.app = app;
   }

   @Override
   public final void onServiceDisconnected(ComponentName name) {
      this.app.notificationService = null;
   }

   @Override
   public final void onServiceConnected(ComponentName name, IBinder service) {
      if(service instanceof QueueNotificationBinder) {
         QueueNotificationBinder binder = (QueueNotificationBinder)service;
         this.app.notificationService = binder.getService();
      }
   }
}
