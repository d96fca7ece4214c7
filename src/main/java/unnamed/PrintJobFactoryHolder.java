package unnamed;

/**
 * Holds the print job factory installed at start-up by BasePrintApp.
 */
public final class PrintJobFactoryHolder {
   private static PrintJobFactory instance;

   public static void setFactory(PrintJobFactory value) {
      if (value != null) {
         instance = value;
      }
   }
}
