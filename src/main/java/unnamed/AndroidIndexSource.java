package unnamed;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The memory the app may use, in bytes: the device's memory class for one app, or the VM's maximum
 * heap when that is smaller. Bitmap sizes are derived from it (BandBitmapUtils).
 */
public final class AndroidIndexSource implements IndexSource {
   private final Context context;

   public AndroidIndexSource(Context context) {
      this.context = context;
   }

   @Override
   public int getIndex() {
      long bytes = Runtime.getRuntime().maxMemory();
      ActivityManager manager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
      if (manager != null) {
         bytes = Math.min(bytes, manager.getMemoryClass() * 1024L * 1024L);
      }
      return (int) Math.min(bytes, Integer.MAX_VALUE);
   }
}
