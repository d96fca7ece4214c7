package unnamed;

/**
 * Holds the native support installed at start-up by BasePrintApp.
 */
public final class NativeSupportHolder {
   private static NativeSupport instance;

   public static void setSupport(NativeSupport value) {
      if (value != null) {
         instance = value;
      }
   }
}
