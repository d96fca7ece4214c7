package unnamed;

/**
 * The app's native support. The app loads no native library of its own, so there is one shared
 * instance.
 */
public final class NativeSupport {
   private static final NativeSupport INSTANCE = new NativeSupport();

   private NativeSupport() {
   }

   public static NativeSupport getInstance() {
      return INSTANCE;
   }
}
