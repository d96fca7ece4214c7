package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage of the drivers' font engine for this app: the platform's font directory is scanned
 * for font files, and the font cache lives in the app's cache directory.
 */
public final class StorageSettings {

   private StorageSettings() {
   }

   public static FontManagerConfig fromContext(Context context) {
      List directories = new ArrayList();
      directories.add(new File(Environment.getRootDirectory(), "fonts").getPath() + File.separator);
      // FontManager appends file names to the cache directory, so it ends with a separator.
      String cacheDir = new File(context.getCacheDir(), "fonts").getPath() + File.separator;
      return new FontManagerConfig(directories, cacheDir, null, new FamilyRankTable(), new FontPatcher());
   }
}
