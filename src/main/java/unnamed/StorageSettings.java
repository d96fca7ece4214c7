package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the job queue keeps its files: the app's private files directory.
 */
public final class StorageSettings {
   private final File directory;

   private StorageSettings(File directory) {
      this.directory = directory;
   }

   public static StorageSettings fromContext(Context context) {
      return new StorageSettings(context.getFilesDir());
   }
}
