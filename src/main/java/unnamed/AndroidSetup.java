package unnamed;

import android.content.Context;

/**
 * Last step of the Android start-up: the Android-specific statics that need the application
 * context.
 */
public final class AndroidSetup {
   private static Context appContext;

   public static synchronized void init(Context context) {
      appContext = context.getApplicationContext();
   }
}
