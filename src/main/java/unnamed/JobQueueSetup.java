package unnamed;

/**
 * Records where the job queue keeps its files, for the main process (init, reinit) and for the
 * preview process (initPreview, reinitPreview). The re-init forms replace the settings only when
 * forced or when none are set yet.
 */
public final class JobQueueSetup {
   private static StorageSettings mainSettings;
   private static StorageSettings previewSettings;

   public static synchronized void init(StorageSettings settings, boolean force) {
      if (force || mainSettings == null) {
         mainSettings = settings;
      }
   }

   public static synchronized void reinit(StorageSettings settings, boolean force) {
      init(settings, force);
   }

   public static synchronized void initPreview(StorageSettings settings) {
      previewSettings = settings;
   }

   public static synchronized void reinitPreview(StorageSettings settings, boolean force) {
      if (force || previewSettings == null) {
         previewSettings = settings;
      }
   }
}
