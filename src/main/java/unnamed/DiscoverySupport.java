package unnamed;

/**
 * Holds the platform's printer discovery support, installed once at start-up by BasePrintApp.
 */
public abstract class DiscoverySupport {
   private static DiscoverySupport implementation;

   public static void setImplementation(DiscoverySupport newImplementation) {
      if (newImplementation != null) {
         implementation = newImplementation;
      }
   }
}
