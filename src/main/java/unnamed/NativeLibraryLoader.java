/*
 * Loads the bitmaputils native library at most once; each call reports whether it has been loaded.
 */
package unnamed;

public final class NativeLibraryLoader {
   static boolean libraryLoaded;

   public static synchronized boolean loadBitmapUtils() {
      try {
         if(!libraryLoaded) {
            System.loadLibrary("bitmaputils");
            // Set only after a successful load, so a failed load is retried by the next call.
            libraryLoaded = true;
         }
      } catch (Exception e) {
         ApplicationLog.error("Failed to load bitmaputils.so", e);
      } catch (UnsatisfiedLinkError e) {
         ApplicationLog.error("Failed to load bitmaputils.so", new Exception(e));
      }

      return libraryLoaded;
   }
}
