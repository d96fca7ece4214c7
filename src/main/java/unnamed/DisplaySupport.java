package unnamed;

/**
 * Holds the platform's display support, installed once at start-up by BasePrintApp.
 */
public abstract class DisplaySupport {
   private static DisplaySupport implementation;

   public static void setImplementation(DisplaySupport newImplementation) {
      if (newImplementation != null) {
         implementation = newImplementation;
      }
   }
}
