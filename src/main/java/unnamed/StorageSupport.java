package unnamed;

/**
 * Holds the platform's storage support, installed once at start-up by BasePrintApp.
 */
public abstract class StorageSupport {
   private static StorageSupport implementation;

   public static void setImplementation(StorageSupport newImplementation) {
      if (newImplementation != null) {
         implementation = newImplementation;
      }
   }
}
