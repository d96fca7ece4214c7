package unnamed;

/**
 * Holds the job storage installed at start-up by BasePrintApp.
 */
public final class JobStorageHolder {
   private static DefaultJobStorage instance;

   public static void setStorage(DefaultJobStorage value) {
      if (value != null) {
         instance = value;
      }
   }
}
