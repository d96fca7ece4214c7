package unnamed;

/**
 * Holds the platform's rendering support, installed once at start-up by BasePrintApp.
 */
public abstract class RenderSupport {
   private static RenderSupport implementation;

   public static void setImplementation(RenderSupport newImplementation) {
      if (newImplementation != null) {
         implementation = newImplementation;
      }
   }
}
