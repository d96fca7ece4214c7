package unnamed;

/**
 * Holds the platform's locale support, installed once at start-up by BasePrintApp.
 */
public abstract class LocaleSupport {
   private static LocaleSupport implementation;

   public static void setImplementation(LocaleSupport newImplementation) {
      if (newImplementation != null) {
         implementation = newImplementation;
      }
   }
}
