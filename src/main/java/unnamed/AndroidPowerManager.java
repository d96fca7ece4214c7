package unnamed;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the CPU awake while print jobs are queued: suspend() holds a partial wake lock (power
 * management is suspended), resume() lets it go. Repeated calls of either are harmless.
 */
public final class AndroidPowerManager implements PowerManagement {
   private final PowerManager.WakeLock wakeLock;

   public AndroidPowerManager(Context context) {
      PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
      if (manager != null) {
         this.wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PrintApp:jobs");
         this.wakeLock.setReferenceCounted(false);
      } else {
         this.wakeLock = null;
      }
   }

   @Override
   public synchronized void suspend() {
      if (this.wakeLock != null && !this.wakeLock.isHeld()) {
         this.wakeLock.acquire();
      }
   }

   @Override
   public synchronized void resume() {
      if (this.wakeLock != null && this.wakeLock.isHeld()) {
         this.wakeLock.release();
      }
   }
}
