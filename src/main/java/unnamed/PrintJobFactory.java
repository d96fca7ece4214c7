package unnamed;

/**
 * Shared factory of print jobs installed through PrintJobFactoryHolder.
 */
public final class PrintJobFactory {
   private static final PrintJobFactory INSTANCE = new PrintJobFactory();

   private PrintJobFactory() {
   }

   public static PrintJobFactory getInstance() {
      return INSTANCE;
   }
}
