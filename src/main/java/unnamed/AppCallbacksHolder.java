package unnamed;

/**
 * Holds the application callbacks installed at start-up by BasePrintApp.
 */
public final class AppCallbacksHolder {
   private static PrintAppCallbacks instance;

   public static void setCallbacks(PrintAppCallbacks value) {
      if (value != null) {
         instance = value;
      }
   }
}
