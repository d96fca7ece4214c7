package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Appends the stack trace of each uncaught exception to a file. A relative path is taken inside
 * the app's files directory.
 */
public final class FileCrashReporter implements CrashReporter {
   private final File file;

   public FileCrashReporter(Context context, String path) {
      File f = new File(path);
      this.file = f.isAbsolute() ? f : new File(context.getFilesDir(), path);
   }

   /**
    * True when external storage is mounted, where crash reports are usually written.
    */
   public static boolean isAvailable() {
      return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
   }

   @Override
   public synchronized void report(Thread thread, Throwable error) {
      PrintWriter writer = null;
      try {
         File parent = this.file.getParentFile();
         if (parent != null) {
            parent.mkdirs();
         }
         writer = new PrintWriter(new FileWriter(this.file, true));
         writer.println(new Date() + " thread " + thread.getName());
         error.printStackTrace(writer);
      } catch (IOException e) {
         ApplicationLog.logException(e);
      } finally {
         if (writer != null) {
            writer.close();
         }
      }
   }
}
