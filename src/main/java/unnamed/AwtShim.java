package unnamed;

/**
 * Android has no AWT: code that asks java.awt for graphics must run headless.
 */
public final class AwtShim {
   private static boolean initialized;

   public static synchronized void initAndroidAWTShim() {
      if (!initialized) {
         System.setProperty("java.awt.headless", "true");
         initialized = true;
      }
   }
}
