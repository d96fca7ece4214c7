package unnamed;

/**
 * Starts the drivers and their font engine for a process: the main process registers every
 * driver (phase 0), the preview process only the preview driver (phase 1). The re-init forms
 * start them again after the temporary store became available. The driver font lists
 * (DriverDataStore) are built once the drivers are registered.
 */
public final class DriverStartup {

   private DriverStartup() {
   }

   public static void init(FontManagerConfig config, boolean async) {
      PrinterInit.initDriver(async, config, 0);
      DriverDataStore.initialise(async);
   }

   public static void reinit(FontManagerConfig config, boolean async) {
      PrinterInit.resetDriver(async, config, 0);
      DriverDataStore.reset(async);
   }

   public static void initPreview(FontManagerConfig config) {
      PrinterInit.initDriver(false, config, 1);
      DriverDataStore.initialise(false);
   }

   public static void reinitPreview(FontManagerConfig config, boolean async) {
      PrinterInit.resetDriver(async, config, 1);
      DriverDataStore.reset(async);
   }
}
