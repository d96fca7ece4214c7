/*
 * Background thread that replaces the on-device printer database with the copy bundled as a
 * classpath resource. run closes the current database, copies the resource to the app's database
 * path in 1 KB blocks, and opens the result with SQLiteDatabase into the PrinterDatabase. It then
 * records updateTime in the default shared preferences, notifies the listener if one was given,
 * and calls PrinterDatabase.open last. Errors are logged rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class PrinterDatabaseLoader extends Thread
{
  PrinterDatabaseLoader(PrinterDatabase db, Context ctx, DatabaseOpenListener listener, long updateTime)
  {
    database = db;
    mContext = ctx;
    this.listener = listener;
    this.updateTime = updateTime;
  }

  @Override
  public final void run()
  {
    try
    {
      String path = mContext.getDatabasePath("PrinterDatabase.db").getAbsolutePath();
      // Runs before the copy, so the old handle is already closed when the file at path is
      // overwritten.
      database.closeDatabase();
      InputStream input = getClass().getResourceAsStream("/com/syveza/printerdatabase/printer.db");
      if(input == null)
        throw new FileNotFoundException("Printer database not found.");
      File parent = (new File(path)).getParentFile();
      if(!parent.exists())
        parent.mkdirs();
      FileOutputStream output = new FileOutputStream(path);
      try
      {
        byte buffer[] = new byte[1024];
        do
        {
          int read = input.read(buffer);
          if(read <= 0)
            break;
          output.write(buffer, 0, read);
        } while(true);
        output.flush();
        IoUtil.closeQuietly(output);
        // Nulled after the explicit close, so the finally block passes null instead of the stream
        // a second time.
        output = null;
        // 16 = SQLiteDatabase.NO_LOCALIZED_COLLATORS
        database.database = SQLiteDatabase.openDatabase(path, null, 16);
        saveLastUpdateTime();
        if(listener != null)
          listener.onDatabaseOpened(database.database);
        database.open(path);
      }
      catch(IOException ioexception)
      {
        // An IOException from copying or opening closes the database; the update time is saved
        // only after a successful open.
        database.closeDatabase();
      }
      finally
      {
        IoUtil.closeQuietly(output);
        IoUtil.closeQuietly(input);
      }
    }
    catch(FileNotFoundException filenotfoundexception)
    {
      ApplicationLog.logException(filenotfoundexception);
    }
    catch(Exception exception)
    {
      ApplicationLog.logException(exception);
    }
  }

  private void saveLastUpdateTime()
  {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
    editor.putLong("LastUpdateTime", updateTime);
    editor.commit();
  }

  final PrinterDatabase database;
  private final Context mContext;
  private final DatabaseOpenListener listener;
  private final long updateTime;
}
