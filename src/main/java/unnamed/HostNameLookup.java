package unnamed;

/**
 * Resolves host names through the printer name resolver installed at start-up.
 */
public final class HostNameLookup {
   private static PrinterNameResolver resolver;

   public static synchronized void setResolver(PrinterNameResolver newResolver) {
      resolver = newResolver;
   }
}
